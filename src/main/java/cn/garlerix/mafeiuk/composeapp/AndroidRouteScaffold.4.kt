package cn.garlerix.mafeiuk.composeapp

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_bell
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_search
import melnoto.composeapp.generated.resources.ic_home_terminal
import melnoto.composeapp.generated.resources.home_global_search_title
import melnoto.composeapp.generated.resources.nav_notifications
import melnoto.composeapp.generated.resources.terminal_top_action

/**
 * Shared height so the centered selector's touch target lines up with the top bar icon buttons.
 */
private val AndroidTopBarActionHitSize = 43.dp

// Action buttons shown at the end of the Android route top bar, followed by any extra actions.
@Composable
private fun RowScope.AndroidRouteTopBarRowContent(
    onOpenSearch: (() -> Unit)?,
    onOpenNotifications: (() -> Unit)?,
    onOpenTerminal: (() -> Unit)?,
    extraActions: @Composable RowScope.(Backdrop) -> Unit,
    controlsBackdrop: Backdrop,
    unreadCount: Int,
    terminalSessionCount: Int,
) {
    // Each action is shown only when its callback is non-null, so callers hide a button by passing
    // null rather than a flag.
    if (onOpenSearch != null) {
        AndroidTopBarIconButton(
            icon = Res.drawable.ic_home_search,
            contentDescription = stringResource(Res.string.home_global_search_title),
            onClick = onOpenSearch,
            controlsBackdrop = controlsBackdrop,
        )
    }
    // The dot marks unread notifications and is shown only for a count above zero; a negative or
    // zero count shows nothing.
    if (onOpenNotifications != null) {
        AndroidTopBarIconButton(
            icon = Res.drawable.ic_home_bell,
            contentDescription = stringResource(Res.string.nav_notifications),
            showDot = unreadCount > 0,
            onClick = onOpenNotifications,
            controlsBackdrop = controlsBackdrop,
        )
    }
    // The session count is handed through unchanged, so how zero is shown is left to the icon
    // button.
    if (onOpenTerminal != null) {
        AndroidTopBarIconButton(
            icon = Res.drawable.ic_home_terminal,
            contentDescription = stringResource(Res.string.terminal_top_action),
            badgeCount = terminalSessionCount,
            onClick = onOpenTerminal,
            controlsBackdrop = controlsBackdrop,
        )
    }
    // Extra actions always come after the built-in ones and receive the same backdrop, so they
    // draw over the same blurred surface.
    extraActions(controlsBackdrop)
}

@Composable
fun AndroidTopBarCenteredSelector(
    label: String,
    onClick: () -> Unit,
) {
    // The view is captured during composition because the click lambda runs outside composition,
    // where LocalView cannot be read.
    val view = LocalView.current
    // The whole row is one button, so tapping the label or the chevron both fire the haptic tick
    // and then the callback.
    Row(
        modifier = Modifier
            .height(AndroidTopBarActionHitSize)
            .clickable(
                role = Role.Button,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    onClick()
                },
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Kept to one line with an ellipsis so a long label cannot grow the bar past the fixed
        // height.
        Text(
            text = label,
            color = UnraidTheme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Right chevron turned to point downward
        Icon(
            painter = painterResource(Res.drawable.ic_home_chevron_right),
            contentDescription = null,
            tint = UnraidTheme.colors.textSecondary,
            modifier = Modifier
                .size(12.dp)
                .graphicsLayer { rotationZ = 90f },
        )
    }
}
