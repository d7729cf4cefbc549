package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_terminal_keyboard
import melnoto.composeapp.generated.resources.terminal_restore

private val TerminalChrome = Color(0xFF151B24)

private val TerminalMuted = Color(0xFF96A0AE)

@Composable
private fun TerminalKeyboardKey(
    selected: Boolean,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. Padding comes before clip so the 1.dp gap sits outside the
    // circle, and background follows clip so the selection tint is drawn circular.
    AppIconButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 1.dp)
            .clip(CircleShape)
            .background(
                if (selected) {
                    // Selected keys get an 18% brand tint behind the brand-coloured icon.
                    // Unselected keys add no tint.
                    UnraidTheme.colors.brandPrimary.copy(alpha = 0.18f)
                } else {
                    Color.Transparent
                },
            )
            .semantics { contentDescription = description },
        containerColor = TerminalChrome,
    ) {
        // The icon has no description of its own because the button's semantics already carry it,
        // so the label is exposed once.
        Icon(
            painter = painterResource(Res.drawable.ic_terminal_keyboard),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = if (selected) UnraidTheme.colors.brandPrimary else TerminalMuted,
        )
    }
}

@Composable
private fun TerminalMinimizedLauncher(
    state: TerminalWorkspaceState,
    onRestore: () -> Unit,
    position: Offset,
    onPositionChanged: (Offset) -> Unit,
    modifier: Modifier = Modifier,
) {
    val restoreDescription = stringResource(Res.string.terminal_restore)
    val launcherSize = 58.dp
    val horizontalMargin = 12.dp
    val topMargin = 12.dp
    val bottomClearance = 94.dp
    val autoHideDelayMillis = 2_500L
    val dockAnimationMillis = 180
    // The drag flag survives recomposition and starts false each time the launcher enters
    // composition.
    var isDragging by remember { mutableStateOf(false) }

    // The safe-drawing inset is applied before the constraints are measured, so the box's max
    // width and height exclude system bars and display cutouts.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
    }
}
