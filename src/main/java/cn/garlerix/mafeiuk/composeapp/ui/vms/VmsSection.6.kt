package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.controller.isBrowserConsoleAvailable
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmDomainSummary
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_docker_more
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_monitor
import melnoto.composeapp.generated.resources.vm_console_action_title
import melnoto.composeapp.generated.resources.vm_item_more_actions
import melnoto.composeapp.generated.resources.vm_list_open_details

// Overflow button of a VM row together with the action menu it opens.
@Composable
private fun BoxScope.vmDomainActionMenu(
    menuExpanded: MutableState<Boolean>,
    interactionEnabled: Boolean,
    colors: cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors,
    onOpenVm: (String) -> Unit,
    domain: VmDomainSummary,
    onOpenVmConsole: (String) -> Unit,
    secondaryActions: List<VmControlAction>,
    actionInProgress: Boolean,
    onRequestAction: (String, VmControlAction) -> Unit,
) {
    AppIconButton(
        onClick = remember(menuExpanded) { { menuExpanded.value = true } },
        modifier = Modifier.size(44.dp),
        enabled = interactionEnabled,
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_docker_more),
            contentDescription = stringResource(Res.string.vm_item_more_actions),
            modifier = Modifier.size(19.dp),
            tint = colors.textSecondary,
        )
    }
    // Read once here so the menu and its dismiss handler see the same expanded value within this
    // composition.
    val expanded = menuExpanded.value
    val closeMenu = remember(menuExpanded) { { menuExpanded.value = false } }
    // Rebuilt on every recomposition; each onClick is wrapped in remember keyed on its captured
    // values, so entries keep stable lambdas while the menu stays open.
    val menuEntries = buildList {
        add(
            AppActionMenuEntry.Action(
                key = "details",
                label = stringResource(Res.string.vm_list_open_details),
                leadingIcon = Res.drawable.ic_home_info,
                onClick = remember(menuExpanded, onOpenVm, domain) {
                    {
                        openVmAndCollapse(
                            onOpenVm = onOpenVm,
                            domain = domain,
                            menuExpanded = menuExpanded,
                        )
                    }
                },
            ),
        )
        // The console entry is listed only when a browser console can be opened for this domain.
        if (domain.isBrowserConsoleAvailable) {
            add(
                AppActionMenuEntry.Action(
                    key = "console",
                    label = stringResource(Res.string.vm_console_action_title),
                    leadingIcon = Res.drawable.ic_home_monitor,
                    onClick = remember(menuExpanded, onOpenVmConsole, domain) {
                        {
                            openConsoleAndCollapse(
                                onOpenVmConsole = onOpenVmConsole,
                                domain = domain,
                                menuExpanded = menuExpanded,
                            )
                        }
                    },
                ),
            )
        }
        // The divider separates navigation entries from control actions and appears only when at
        // least one action follows it, so an empty action list leaves no trailing divider.
        if (secondaryActions.isNotEmpty()) {
            add(AppActionMenuEntry.Divider)
        }
        secondaryActions.forEach { action ->
            add(
                AppActionMenuEntry.Action(
                    key = "action:${action.name}",
                    label = resolveVmActionLabel(action),
                    leadingIcon = resolveVmActionIcon(action),
                    enabled = interactionEnabled && !actionInProgress,
                    destructive = action.requiresVmConfirmation(),
                    onClick = remember(menuExpanded, onRequestAction, domain, action) {
                        {
                            requestActionAndCollapse(
                                onRequestAction = onRequestAction,
                                domain = domain,
                                action = action,
                                menuExpanded = menuExpanded,
                            )
                        }
                    },
                ),
            )
        }
    }

    AppActionMenu(
        expanded = expanded,
        onDismiss = closeMenu,
        entries = menuEntries,
    )
}

private fun openVmAndCollapse(
    onOpenVm: (String) -> Unit,
    domain: VmDomainSummary,
    menuExpanded: MutableState<Boolean>,
) {
    // The menu closes before the callback runs, so it is already collapsed if the callback
    // navigates away.
    menuExpanded.value = false
    onOpenVm(domain.id)
}

private fun openConsoleAndCollapse(
    onOpenVmConsole: (String) -> Unit,
    domain: VmDomainSummary,
    menuExpanded: MutableState<Boolean>,
) {
    menuExpanded.value = false
    onOpenVmConsole(domain.id)
}

private fun requestActionAndCollapse(
    onRequestAction: (String, VmControlAction) -> Unit,
    domain: VmDomainSummary,
    action: VmControlAction,
    menuExpanded: MutableState<Boolean>,
) {
    // Collapse first, then forward; the row passes only the domain id, never the whole summary.
    menuExpanded.value = false
    onRequestAction(domain.id, action)
}

@Composable
private fun VmQuickActionButton(
    action: VmControlAction,
    busy: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    AppIconButton(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.size(44.dp),
    ) {
        // While busy, the spinner replaces the icon, so the button has no content description
        // during that time.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = colors.brandPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                painter = painterResource(resolveVmActionIcon(action)),
                contentDescription = resolveVmActionLabel(action),
                modifier = Modifier.size(19.dp),
                tint = colors.textPrimary.copy(alpha = if (enabled) 1f else 0.4f),
            )
        }
    }
}
