package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidSegmentedTabs
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
private fun FileTransferBulkAction(
    icon: DrawableResource,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Icon and label share one color, so a disabled action dims both together while the background
    // stays the same.
    val contentColor = if (enabled) UnraidTheme.colors.textPrimary else UnraidTheme.colors.textTertiary

    Row(
        modifier =
            Modifier
                .height(42.dp)
                .clip(CircleShape)
                .background(UnraidTheme.colors.cardSubtle)
                .clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick,
                ).padding(horizontal = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = contentColor,
        )
        Spacer(Modifier.width(7.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = contentColor,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun FileTransferDirectionTabs(
    selected: FileTransferDirection,
    onSelected: (FileTransferDirection) -> Unit,
    modifier: Modifier = Modifier,
    liquid: Boolean,
) {
    AppLiquidSegmentedTabs(
        selected = selected,
        options = FileTransferDirection.entries,
        label = { direction -> direction.tabLabel() },
        onSelected = onSelected,
        modifier = modifier,
        liquid = liquid,
    )
}

@Composable
fun FileTransferDirectionOverlay(
    state: FileTransferPresentationState,
    modifier: Modifier = Modifier,
) {
    // The tabs appear only while directionTabsPinned is true, fading in over 160ms and out over
    // 140ms.
    AnimatedVisibility(
        visible = state.directionTabsPinned,
        modifier = modifier,
        enter = fadeIn(tween(160)),
        exit = fadeOut(tween(140)),
    ) {
        FileTransferDirectionTabs(
            selected = state.direction,
            onSelected = remember(state) { { direction -> state.direction = direction } },
            modifier = Modifier.widthIn(max = 360.dp),
            liquid = true,
        )
    }
}
