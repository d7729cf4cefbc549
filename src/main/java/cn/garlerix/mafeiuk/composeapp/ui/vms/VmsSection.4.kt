package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.vm.VmState

/**
 * Full-width opaque card with 16dp corners, shared by the VM rows; padding is applied inside the
 * surface so the card background covers the padded area.
 */
@Composable
private fun VmSurface(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    verticalSpacing: Dp = 12.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = UnraidTheme.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .appOpaqueSurface(
                shape = RoundedCornerShape(16.dp),
                color = colors.card,
            )
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

@Composable
private fun VmDomainRow(
    domain: VmDomainSummary,
    actionInProgress: Boolean,
    isActionTarget: Boolean,
    actionTargetAction: VmControlAction?,
    interactionEnabled: Boolean,
    isPageVisible: Boolean,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    onRequestAction: (String, VmControlAction) -> Unit,
) {
    val colors = UnraidTheme.colors
    // The when is exhaustive over VmState, so adding a state forces a colour choice here.
    val stateColor = when (domain.state) {
        VmState.RUNNING, VmState.IDLE -> colors.statusNormal
        VmState.PAUSED -> colors.statusWarning
        VmState.SHUTDOWN, VmState.SHUTOFF, VmState.CRASHED -> colors.statusCritical
        VmState.PMSUSPENDED, VmState.NOSTATE, VmState.UNKNOWN -> colors.statusNeutral
    }
    val actions = availableActions(domain)
    val quickAction = preferredQuickAction(domain)
    // Secondary actions exclude the quick action so it is not offered twice; if
    // preferredQuickAction returns null, nothing is filtered out.
    val secondaryActions = actions.filterNot { it == quickAction }
    // The spinner shows on the quick-action button only when this row is the target and the
    // running action is the quick action; an in-progress secondary action on the same row does not
    // mark it.
    val quickActionLoading = isActionTarget && actionInProgress && actionTargetAction == quickAction
    // Keyed on domain.id so the menu state resets when the row is reused for a different VM
    // instead of carrying over an open menu.
    var expanded by remember(domain.id) { mutableStateOf(false) }

    // Close the action menu once the page is no longer visible.
    LaunchedEffect(isPageVisible) {
        if (!isPageVisible) expanded = false
    }

    // The whole card opens the VM detail; verticalSpacing is 0 because the row content handles its
    // own spacing.
    VmSurface(
        modifier = Modifier.clickable { onOpenVm(domain.id) },
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 13.dp),
        verticalSpacing = 0.dp,
    ) {
        vmDomainRowContent(
            domain = domain,
            colors = colors,
            quickAction = quickAction,
            stateColor = stateColor,
            quickActionLoading = quickActionLoading,
            interactionEnabled = interactionEnabled,
            actionInProgress = actionInProgress,
            onRequestAction = onRequestAction,
            expanded = expanded,
            isExpandedController = { expanded = it },
            onOpenVm = onOpenVm,
            onOpenVmConsole = onOpenVmConsole,
            secondaryActions = secondaryActions,
        )
    }
}
