package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmDomainSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.vm_item_id_short
import melnoto.composeapp.generated.resources.vm_item_unknown_id
import melnoto.composeapp.generated.resources.vm_item_unknown_name

@Composable
private fun VmDomainRow(
    domain: VmDomainSummary,
    secondaryActions: List<VmControlAction>,
    quickActionBusy: Boolean,
    actionInProgress: Boolean,
    interactionEnabled: Boolean,
    onOpenVm: (VmDomainSummary) -> Unit,
    onOpenVmConsole: (VmDomainSummary) -> Unit,
    onRequestAction: (VmDomainSummary, VmControlAction) -> Unit
) {
    val colors = AppColors.current
    val quickAction = domain.quickVmAction()
    val accent = Color(domain.state.accentHex())
    // Menu state is remembered per row position in composition, not per domain id.
    var menuExpanded by remember { mutableStateOf(false) }
    VmSurface {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VmIcon(domain.iconUrl, colors.textSecondary, Modifier.size(38.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Blank names, including whitespace-only, fall back to the unknown-name label and
                // are cut to one ellipsized line.
                Text(
                    text = domain.name.ifBlank { stringResource(Res.string.vm_item_unknown_name) },
                    color = colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VmStatePill(resolveVmState(domain.state), accent)
                    // Blank ids fall back to the "unknown id" label; otherwise the last 6 characters are shown.
                    Text(
                        text = domain.id.takeUnless { it.isBlank() }
                            ?.let { stringResource(Res.string.vm_item_id_short, it.takeLast(6)) }
                            ?: stringResource(Res.string.vm_item_unknown_id),
                        color = colors.textSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            quickAction?.let { action ->
                VmQuickActionButton(
                    action = action,
                    busy = quickActionBusy,
                    enabled = interactionEnabled && !actionInProgress,
                    onClick = { onRequestAction(domain, action) }
                )
            }
            // Overflow menu: open, console and the remaining actions.
            AppActionMenuAnchor {
                // The menu itself stays openable during an action in progress so open and console
                // remain reachable; only the action items below are disabled.
                IconButton(
                    onClick = { menuExpanded = true },
                    enabled = interactionEnabled
                ) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null, tint = colors.textSecondary)
                }
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    // Uses the raw name, so a blank name gives an empty menu item, unlike the
                    // title above which falls back to the unknown-name label.
                    DropdownMenuItem(
                        text = { Text(domain.name) },
                        onClick = {
                            menuExpanded = false
                            onOpenVm(domain)
                        }
                    )
                    DropdownMenuItem(
                        text = { Text(vmControlActionLabel(VmControlAction.CONSOLE)) },
                        onClick = {
                            menuExpanded = false
                            onOpenVmConsole(domain)
                        }
                    )
                    // Secondary actions are disabled while another action runs, matching the quick
                    // button's rule.
                    secondaryActions.forEach { action ->
                        DropdownMenuItem(
                            text = { Text(vmControlActionLabel(action)) },
                            enabled = !actionInProgress,
                            onClick = {
                                menuExpanded = false
                                onRequestAction(domain, action)
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun VmQuickActionButton(
    action: VmControlAction,
    busy: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val colors = AppColors.current
    val label = vmControlActionLabel(action)
    // Disabled buttons always use textSecondary, so the action colour only appears when the button
    // can be pressed.
    val foreground = if (enabled) vmQuickActionForeground(action, colors) else colors.textSecondary
    // The 2dp x offset shifts the drawn circle without changing its measured slot, so the row's
    // 12dp spacing is computed as if unshifted.
    BoxWithConstraints(
        modifier = Modifier
            .size(36.dp)
            .offset(x = 2.dp)
            .clip(CircleShape)
            .background(if (enabled) colors.elevatedSurface else colors.elevatedSurface.copy(alpha = 0.58f), CircleShape)
            .alpha(if (enabled) 1f else 0.7f),
        contentAlignment = Alignment.Center
    ) {
        IconButton(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.size(36.dp),
            shape = CircleShape,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = foreground,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = foreground.copy(alpha = if (busy) 0.86f else 0.54f)
            )
        ) {
            // Fixed 16dp box keeps spinner and icon the same size, so toggling busy does not shift
            // the layout.
            Box(
                modifier = Modifier.size(16.dp),
                contentAlignment = Alignment.Center
            ) {
                if (busy) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 1.8.dp,
                        color = foreground
                    )
                } else {
                    appIcon(action.controlActionIcon(), foreground, label)
                }
            }
        }
    }
}

@Composable
private fun VmStatePill(text: String, accent: Color) {
    // RoundedCornerShape(50) is a percentage, giving fully rounded pill ends at any height.
    Surface(
        color = accent.copy(alpha = 0.14f),
        shape = RoundedCornerShape(50)
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
            text = text,
            color = accent,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Only STOPPED, SHUTDOWN, PAUSED and RUNNING get an inline button; any other state returns null
 * and the row shows just the overflow menu.
 */
private fun VmDomainSummary.quickVmAction(): VmControlAction? {
    return when (state) {
        VmState.STOPPED,
        VmState.SHUTDOWN -> VmControlAction.START
        VmState.PAUSED -> VmControlAction.RESUME
        VmState.RUNNING -> VmControlAction.STOP
        else -> null
    }
}

/**
 * Exhaustive over VmState with no else, so adding a state fails to compile here; ARGB values, e.g.
 * 0xFF20C997 is fully opaque (alpha FF) with RGB 20C997.
 */
private fun VmState.accentHex(): Long = when (this) {
    VmState.RUNNING -> 0xFF20C997L
    VmState.STOPPED,
    VmState.SHUTDOWN -> 0xFFFF7B72L
    VmState.PAUSED -> 0xFFE25822L
    VmState.UNKNOWN -> 0xFFFFB86CL
}

private fun VmControlAction.controlActionIcon(): AppIcon = when (this) {
    VmControlAction.START -> AppIcon.Play
    VmControlAction.STOP -> AppIcon.Stop
    VmControlAction.FORCE_STOP -> AppIcon.StopForce
    // RESUME uses the Refresh icon and SUSPEND shares Pause with PAUSE.
    VmControlAction.RESUME -> AppIcon.Refresh
    VmControlAction.PAUSE -> AppIcon.Pause
    VmControlAction.SUSPEND -> AppIcon.Pause
    VmControlAction.CONSOLE -> AppIcon.Monitor
}

/**
 * Colours here must stay in step with vmControlAccent and accentHex where they share values, e.g.
 * START and RUNNING both use 0xFF20C997.
 */
private fun vmQuickActionForeground(action: VmControlAction, colors: UnraidColors): Color {
    return when (action) {
        VmControlAction.START -> Color(0xFF20C997L)
        VmControlAction.PAUSE -> Color(0xFF58A6FFL)
        VmControlAction.RESUME -> Color(0xFF58A6FFL)
        VmControlAction.SUSPEND -> Color(0xFF58A6FFL)
        VmControlAction.STOP,
        VmControlAction.FORCE_STOP -> Color(0xFFFF7B72L)
        else -> colors.textPrimary
    }
}

/**
 * Lowercase fixed labels per state, mirroring quickVmAction; UNKNOWN maps to a generic label
 * rather than null.
 */
private fun VmDomainSummary.quickVmActionLabel(): String = when (state) {
    VmState.STOPPED,
    VmState.SHUTDOWN -> "start"
    VmState.PAUSED -> "resume"
    VmState.RUNNING -> "stop"
    VmState.UNKNOWN -> "manage VM"
}

/**
 * Returns a raw ARGB Long; actions not listed, such as RESUME, SUSPEND and CONSOLE, fall to the
 * neutral grey.
 */
private fun vmControlAccent(action: VmControlAction): Long {
    return when (action) {
        VmControlAction.START -> 0xFF20C997L
        VmControlAction.PAUSE -> 0xFF58A6FFL
        VmControlAction.STOP, VmControlAction.FORCE_STOP -> 0xFFFF7B72L
        else -> 0xFF9DA7B3L
    }
}
