/*
 * Renders the virtual machine section from a VmUiState. VmCard picks one display state: no server,
 * loading, authorization needed, error, or a summary. With a summary it hands off to
 * VmSummaryContent, which groups domains by state, shows the counts in an overview card and lists
 * one VmDomainRow per visible domain. Each row offers a quick action button and an overflow menu,
 * and every control action chosen there is passed upward as a request rather than run directly.
 * VmCard either forwards that request to an external confirmation handler or holds it in local
 * state until its own dialog confirms and calls onControlVm. Open menus and pending confirmations
 * are Compose state that is cleared when the page becomes hidden, and the top-level mappers turn
 * VmState and VmControlAction values into labels, colors, icons and allowed actions.
 */
package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ServerCapabilitySupportNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.isServerCapabilityIssue
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.section_stale_data_notice
import melnoto.composeapp.generated.resources.vm_active_server
import melnoto.composeapp.generated.resources.vm_authorize_required
import melnoto.composeapp.generated.resources.vm_empty_body
import melnoto.composeapp.generated.resources.vm_loading
import melnoto.composeapp.generated.resources.vm_no_server
import melnoto.composeapp.generated.resources.vm_refreshing
import melnoto.composeapp.generated.resources.vm_title
import com.talmeza.shared.domain.vm.VmState
import com.talmeza.shared.domain.vm.VmSummary
import melnoto.composeapp.generated.resources.vm_empty_filter_body
import melnoto.composeapp.generated.resources.vm_empty_list
import melnoto.composeapp.generated.resources.vm_list_title
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.style.TextOverflow
import melnoto.composeapp.generated.resources.vm_metric_paused
import melnoto.composeapp.generated.resources.vm_metric_running
import melnoto.composeapp.generated.resources.vm_metric_stopped
import melnoto.composeapp.generated.resources.vm_metric_total
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import com.talmeza.shared.domain.vm.VmDomainSummary
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.controller.isBrowserConsoleAvailable
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.ic_docker_more
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_monitor
import melnoto.composeapp.generated.resources.vm_console_action_title
import melnoto.composeapp.generated.resources.vm_item_more_actions
import melnoto.composeapp.generated.resources.vm_list_open_details
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import melnoto.composeapp.generated.resources.vm_action_cancel_button
import melnoto.composeapp.generated.resources.vm_action_confirm_button
import melnoto.composeapp.generated.resources.vm_action_confirm_force_stop
import melnoto.composeapp.generated.resources.vm_action_confirm_reset
import melnoto.composeapp.generated.resources.vm_action_confirm_title
import melnoto.composeapp.generated.resources.vm_state_crashed
import melnoto.composeapp.generated.resources.vm_state_idle
import melnoto.composeapp.generated.resources.vm_state_nostate
import melnoto.composeapp.generated.resources.vm_state_paused
import melnoto.composeapp.generated.resources.vm_state_pmsuspended
import melnoto.composeapp.generated.resources.vm_state_running
import melnoto.composeapp.generated.resources.vm_state_shutdown
import melnoto.composeapp.generated.resources.vm_state_shutoff
import melnoto.composeapp.generated.resources.vm_state_unknown
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors
import melnoto.composeapp.generated.resources.vm_item_id_short
import melnoto.composeapp.generated.resources.vm_item_unknown_id
import melnoto.composeapp.generated.resources.vm_item_unknown_name
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmActionSuccess
import org.jetbrains.compose.resources.DrawableResource
import melnoto.composeapp.generated.resources.vm_action_start
import melnoto.composeapp.generated.resources.vm_action_stop
import melnoto.composeapp.generated.resources.vm_action_pause
import melnoto.composeapp.generated.resources.vm_action_resume
import melnoto.composeapp.generated.resources.vm_action_reboot
import melnoto.composeapp.generated.resources.vm_action_force_stop
import melnoto.composeapp.generated.resources.vm_action_reset
import melnoto.composeapp.generated.resources.vm_action_success
import melnoto.composeapp.generated.resources.ic_array_start
import melnoto.composeapp.generated.resources.ic_array_stop
import melnoto.composeapp.generated.resources.ic_vm_pause
import melnoto.composeapp.generated.resources.ic_docker_resume
import melnoto.composeapp.generated.resources.ic_home_refresh

/**
 * Entry composable for the section. Row controls never call onControlVm themselves: it is reached
 * only through the local confirmation dialog's confirm button. When onRequestActionConfirmation is
 * supplied, the request goes out to that handler and onControlVm is not called from here at all.
 */
@Composable
fun VmCard(
    uiState: VmUiState,
    isAuthorizationBusy: Boolean,
    authorizationExpired: Boolean,
    isPageVisible: Boolean = true,
    onRefresh: () -> Unit,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    onControlVm: (String, VmControlAction) -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    showPageHeader: Boolean = false,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
) {
    // Authorization is required either because the caller says it expired or because the current
    // error reports it. Either way, interactionBlocked disables the row controls below.
    val requiresAuthorization = authorizationExpired || uiState.error?.requiresAuthorization() == true
    val interactionBlocked = isAuthorizationBusy || requiresAuthorization
    // Both pending values are remembered per server id, so switching to another server, or the
    // summary turning null, recreates them as null and discards a confirmation aimed at the
    // previous server's VM.
    var pendingConfirmationVmId by remember(uiState.summary?.serverId) { mutableStateOf<String?>(null) }
    var pendingConfirmationAction by remember(uiState.summary?.serverId) { mutableStateOf<VmControlAction?>(null) }

    // A hidden page drops any confirmation that is still pending.
    LaunchedEffect(isPageVisible) {
        if (!isPageVisible) {
            pendingConfirmationVmId = null
            pendingConfirmationAction = null
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (showPageHeader) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        text = stringResource(Res.string.vm_title),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        color = UnraidTheme.colors.textPrimary,
                    )
                    // Falls back to the no-server text when activeServer is null. In that case the
                    // when below also takes its first branch.
                    Text(
                        text = uiState.activeServer?.let { stringResource(Res.string.vm_active_server, it.name) }
                            ?: stringResource(Res.string.vm_no_server),
                        style = MaterialTheme.typography.bodyMedium,
                        color = UnraidTheme.colors.textSecondary,
                    )
                }
            }
        }

        when {
            // Branches are tried top to bottom, and only the first match renders. No server wins
            // over everything, and loading without data wins over any error. For example, with
            // summary null, isLoading false, authorizationExpired false and an error that
            // requiresAuthorization: the third branch is skipped because error is non-null, and
            // the fourth branch shows the authorization notice.
            uiState.activeServer == null -> {
                Text(
                    text = stringResource(Res.string.vm_empty_body),
                    color = MaterialTheme.colorScheme.secondary,
                )
            }

            uiState.summary == null && uiState.isLoading -> {
                Text(
                    text = stringResource(Res.string.vm_loading),
                    color = MaterialTheme.colorScheme.secondary,
                )
            }

            // With no data and no error, the only way to need authorization is
            // authorizationExpired. Otherwise nothing has been fetched yet, so the empty body is
            // shown.
            uiState.summary == null && uiState.error == null -> {
                if (requiresAuthorization) {
                    AuthorizationRequiredNotice(
                        message = stringResource(Res.string.vm_authorize_required),
                        activeServer = uiState.activeServer,
                        authorizationBusy = isAuthorizationBusy,
                        onAuthorize = onAuthorize,
                    )
                } else {
                    Text(
                        text = stringResource(Res.string.vm_empty_body),
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            }

            // Reached only with a non-null error, because the previous branch took every
            // null-error case.
            uiState.summary == null && requiresAuthorization -> {
                AuthorizationRequiredNotice(
                    message = stringResource(Res.string.vm_authorize_required),
                    activeServer = uiState.activeServer,
                    authorizationBusy = isAuthorizationBusy,
                    onAuthorize = onAuthorize,
                )
            }

            // Last branch for missing data. Errors that isServerCapabilityIssue reports get the
            // capability notice; everything else gets a generic retry message. Retry stays
            // disabled while authorization is busy.
            uiState.summary == null && uiState.error != null -> {
                if (uiState.error.isServerCapabilityIssue()) {
                    ServerCapabilitySupportNotice(
                        featureName = stringResource(Res.string.vm_title),
                        activeServer = uiState.activeServer,
                        error = uiState.error,
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy,
                    )
                } else {
                    ErrorRetryNotice(
                        message = resolveAuthErrorMessage(uiState.error),
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy,
                    )
                }
            }

            // Existing data stays visible while refreshing or after a failure. The refreshing hint
            // and any error notice are added below the list, and each error notice carries the
            // stale-data supporting message.
            uiState.summary != null -> {
                VmSummaryContent(
                    summary = uiState.summary,
                    actionInProgress = uiState.actionInProgress,
                    actionTargetVmId = uiState.actionTargetVmId,
                    actionTargetAction = uiState.actionTargetAction,
                    interactionBlocked = interactionBlocked,
                    isPageVisible = isPageVisible,
                    onOpenVm = onOpenVm,
                    onOpenVmConsole = onOpenVmConsole,
                    onRequestAction = { vmId, action ->
                        if (onRequestActionConfirmation != null) {
                            // An external handler receives the request wrapped as
                            // AppActionConfirmationRequest.Vm, and the local pending state stays
                            // untouched, so the local dialog below never opens in that mode.
                            onRequestActionConfirmation(
                                action.toActionConfirmationRequest(vmId),
                            )
                        } else {
                            // Setting both values is what opens the local dialog. A second request
                            // before confirming simply overwrites the first.
                            pendingConfirmationVmId = vmId
                            pendingConfirmationAction = action
                        }
                    },
                )

                if (uiState.isLoading) {
                    Text(
                        text = stringResource(Res.string.vm_refreshing),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // The error notice follows the same priority as the data-less branches:
                // authorization first, then capability issues, then the generic retry notice.
                uiState.error?.let { error ->
                    if (requiresAuthorization) {
                        AuthorizationRequiredNotice(
                            message = resolveAuthErrorMessage(error),
                            activeServer = uiState.activeServer,
                            authorizationBusy = isAuthorizationBusy,
                            onAuthorize = onAuthorize,
                            supportingMessage = stringResource(Res.string.section_stale_data_notice),
                        )
                    } else if (error.isServerCapabilityIssue()) {
                        ServerCapabilitySupportNotice(
                            featureName = stringResource(Res.string.vm_title),
                            activeServer = uiState.activeServer,
                            error = error,
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            supportingMessage = stringResource(Res.string.section_stale_data_notice),
                        )
                    } else {
                        ErrorRetryNotice(
                            message = resolveAuthErrorMessage(error),
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            supportingMessage = stringResource(Res.string.section_stale_data_notice),
                        )
                    }
                }
            }
        }
    }

    // The local dialog is only used when no external confirmation handler is supplied.
    if (onRequestActionConfirmation == null && pendingConfirmationVmId != null && pendingConfirmationAction != null) {
        // The dialog only renders while both pending values are set. Confirm is disabled while
        // interaction is blocked or another action is running, so a second control cannot start
        // until the first finishes.
        VmActionConfirmationDialog(
            action = pendingConfirmationAction!!,
            confirmEnabled = !interactionBlocked && !uiState.actionInProgress,
            onConfirm = {
                val targetVmId = pendingConfirmationVmId
                val targetAction = pendingConfirmationAction
                pendingConfirmationVmId = null
                pendingConfirmationAction = null
                if (targetVmId != null && targetAction != null) {
                    // onConfirm copies both values into locals before clearing the state. Reading
                    // the delegated vars after setting them to null would give null and skip this
                    // call.
                    onControlVm(targetVmId, targetAction)
                }
            },
            onDismiss = {
                pendingConfirmationVmId = null
                pendingConfirmationAction = null
            },
        )
    }
}

/**
 * Pairs the action with its VM id in the shape the external confirmation handler expects.
 */
private fun VmControlAction.toActionConfirmationRequest(vmId: String): AppActionConfirmationRequest {
    return AppActionConfirmationRequest.Vm(vmId = vmId, action = this)
}

/**
 * Splits domains into running, paused and stopped lists. The overview card shows their counts, and
 * the concatenated lists form the visible rows. actionTargetVmId and actionTargetAction identify
 * the in-flight action so that only its row stays enabled and shows a spinner.
 */
@Composable
private fun VmSummaryContent(
    summary: VmSummary,
    actionInProgress: Boolean,
    actionTargetVmId: String?,
    actionTargetAction: VmControlAction?,
    interactionBlocked: Boolean,
    isPageVisible: Boolean,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    onRequestAction: (String, VmControlAction) -> Unit,
) {
    // IDLE counts as running. A domain whose state falls into no bucket is still counted in the
    // total but gets no row.
    val runningCards = summary.domains.filter { it.state == VmState.RUNNING || it.state == VmState.IDLE }
    val pausedCards = summary.domains.filter { it.state == VmState.PAUSED }
    // isStoppedState covers SHUTDOWN, SHUTOFF, CRASHED, NOSTATE and UNKNOWN, but not PMSUSPENDED.
    // For example, domains in states RUNNING, PMSUSPENDED and SHUTOFF give total 3, running 1,
    // paused 0, stopped 1, and two visible rows.
    val stoppedCards = summary.domains.filter { it.state.isStoppedState() }
    val runningCount = runningCards.size
    val pausedCount = pausedCards.size
    val stoppedCount = stoppedCards.size
    // Running first, then paused, then stopped.
    val visibleEntries = runningCards + pausedCards + stoppedCards

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Total comes from all domains, not from the visible entries, so it can exceed running
        // plus paused plus stopped.
        VmOverviewCard(
            totalCount = summary.domains.size,
            runningCount = runningCount,
            pausedCount = pausedCount,
            stoppedCount = stoppedCount,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The list title is formatted with the number of visible rows, which can be
                // smaller than the total shown above it.
                Text(
                    text = stringResource(Res.string.vm_list_title, visibleEntries.size),
                    style = MaterialTheme.typography.titleMedium,
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
            }
            when {
                // An empty domain list shows the empty-list text. A non-empty list whose domains
                // all fall outside the three buckets, for example only PMSUSPENDED domains, shows
                // the filter-empty text instead.
                summary.domains.isEmpty() -> VmEmptyCard(
                    text = stringResource(Res.string.vm_empty_list)
                )

                visibleEntries.isEmpty() -> VmEmptyCard(
                    text = stringResource(Res.string.vm_empty_filter_body)
                )

                else -> visibleEntries.forEach { domain ->
                    val targeted = actionTargetVmId == domain.id
                    // While an action runs, only its target VM stays interactive.
                    val enabled = !interactionBlocked && (!actionInProgress || actionTargetVmId == domain.id)
                    // Row enablement example: with actionInProgress true and actionTargetVmId "a",
                    // row "a" stays enabled and row "b" is disabled. With interactionBlocked true,
                    // every row is disabled regardless. Rows are emitted without keys, so per-row
                    // remembered state relies on the row's own remember keys.
                    VmDomainRow(
                        domain,
                        actionInProgress,
                        targeted,
                        actionTargetAction,
                        enabled,
                        isPageVisible,
                        onOpenVm,
                        onOpenVmConsole,
                        onRequestAction,
                    )
                }
            }
        }
    }
}

/**
 * Four equally weighted stats separated by three dividers, laid out in a single row.
 */
@Composable
private fun VmOverviewCard(
    totalCount: Int,
    runningCount: Int,
    pausedCount: Int,
    stoppedCount: Int
) {
    // Uses no vertical spacing because the content is one Row. The padding is tighter horizontally
    // than VmSurface's default of 16dp all round.
    VmSurface(Modifier, PaddingValues(horizontal = 12.dp, vertical = 16.dp), 0.dp) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = totalCount.toString(),
                label = stringResource(Res.string.vm_metric_total)
            )
            VmOverviewDivider()
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = runningCount.toString(),
                label = stringResource(Res.string.vm_metric_running)
            )
            VmOverviewDivider()
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = pausedCount.toString(),
                label = stringResource(Res.string.vm_metric_paused)
            )
            VmOverviewDivider()
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = stoppedCount.toString(),
                label = stringResource(Res.string.vm_metric_stopped)
            )
        }
    }
}

/**
 * Value over label, centered. The label is cut to one line with an ellipsis; the value is capped
 * at one line without one.
 */
@Composable
private fun VmOverviewStat(
    modifier: Modifier = Modifier,
    value: String,
    label: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = UnraidTheme.colors.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Thin vertical rule between stats, drawn with the theme's card border color.
 */
@Composable
private fun VmOverviewDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(34.dp)
            .background(UnraidTheme.colors.cardBorder)
    )
}

/**
 * Shared card container for the overview, the rows and the empty state. The caller's modifier is
 * applied first, so a clickable passed in covers the whole card including its padding. Padding
 * comes after appOpaqueSurface, so it insets the content inside the rounded card color.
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

/**
 * One card per domain. It derives the state color, the single quick action and the remaining menu
 * actions, then delegates layout to vmDomainRowContent. Tapping anywhere on the card outside its
 * buttons opens the VM through onOpenVm.
 */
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
    // An exhaustive when over VmState without an else, so adding a state constant forces a choice
    // here. The grouping matches resolveVmStateTint, but these colors come from the theme.
    val stateColor = when (domain.state) {
        VmState.RUNNING, VmState.IDLE -> colors.statusNormal
        VmState.PAUSED -> colors.statusWarning
        VmState.SHUTDOWN, VmState.SHUTOFF, VmState.CRASHED -> colors.statusCritical
        VmState.PMSUSPENDED, VmState.NOSTATE, VmState.UNKNOWN -> colors.statusNeutral
    }
    // Worked example. For RUNNING, actions are PAUSE, REBOOT, STOP, FORCE_STOP and RESET; the
    // quick action is REBOOT and the menu gets PAUSE, STOP, FORCE_STOP and RESET. For PAUSED, the
    // quick action is RESUME and the menu gets STOP, FORCE_STOP and RESET. For any stopped state,
    // START is the quick action and the menu has no control actions.
    val actions = domain.availableActions()
    val quickAction = domain.preferredQuickAction()
    val secondaryActions = actions.filterNot { it == quickAction }
    // The spinner shows only when the running action is this row's quick action. A secondary
    // action in flight on this VM leaves the quick button showing its icon, though disabled.
    val quickActionLoading = isActionTarget && actionInProgress && actionTargetAction == quickAction
    // Keyed by domain id, so a row slot that now shows a different VM starts with its menu closed.
    // The MutableState itself is passed down so nested menu code can both read and close it.
    val expandedState = remember(domain.id) { mutableStateOf(false) }
    var expanded by expandedState

    // Close the action menu once the page is no longer visible.
    LaunchedEffect(isPageVisible) {
        if (!isPageVisible) expanded = false
    }

    // No vertical spacing, because the card's content is a single Row.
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
            menuExpanded = expandedState,
            onOpenVm = onOpenVm,
            onOpenVmConsole = onOpenVmConsole,
            secondaryActions = secondaryActions,
        )
    }
}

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
    // The overflow button only opens the menu. It is disabled when interaction is blocked, or when
    // another VM's action is running, because interactionEnabled already folds that in.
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
    val expanded = menuExpanded.value
    // The close and open lambdas are remembered per MutableState, so AppActionMenu and
    // AppIconButton receive the same instances across recompositions.
    val closeMenu = remember(menuExpanded) { { menuExpanded.value = false } }
    // Menu order is fixed: details first, then console when available, then a divider and the
    // secondary control actions. Entry ids are "details", "console" and "action:" plus the enum
    // name, so they are unique within one menu.
    val menuEntries = buildList {
        add(
            AppActionMenuEntry.Action(
                id = "details",
                text = stringResource(Res.string.vm_list_open_details),
                icon = Res.drawable.ic_home_info,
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
        // The console entry appears only when isBrowserConsoleAvailable reports true for this
        // domain.
        if (domain.isBrowserConsoleAvailable()) {
            add(
                AppActionMenuEntry.Action(
                    id = "console",
                    text = stringResource(Res.string.vm_console_action_title),
                    icon = Res.drawable.ic_home_monitor,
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
        // The divider is added only when control actions follow, so a stopped VM's menu ends after
        // details or console.
        if (secondaryActions.isNotEmpty()) {
            add(AppActionMenuEntry.Divider)
        }
        // Control entries are disabled while any action is in progress, even on the targeted VM.
        // STOP, FORCE_STOP and RESET are flagged destructive through requiresVmConfirmation.
        // Choosing any entry still routes through onRequestAction, which leads to confirmation.
        secondaryActions.forEach { action ->
            add(
                AppActionMenuEntry.Action(
                    id = "action:${action.name}",
                    text = resolveVmActionLabel(action),
                    icon = resolveVmActionIcon(action),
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

    // Visibility is driven by the shared MutableState. Dismissing the menu and choosing an entry
    // both set it back to false.
    AppActionMenu(
        expanded = expanded,
        onDismissRequest = closeMenu,
        entries = menuEntries,
    )
}

/**
 * Each of these helpers closes the menu before invoking its callback, so the menu state is already
 * cleared when the callback navigates or opens a dialog.
 */
private fun openVmAndCollapse(
    onOpenVm: (String) -> Unit,
    domain: VmDomainSummary,
    menuExpanded: MutableState<Boolean>,
) {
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
    menuExpanded.value = false
    onRequestAction(domain.id, action)
}

/**
 * 44dp icon button for the row's quick action. Its click is wired by the caller to
 * onRequestAction, so it asks for confirmation rather than running the action.
 */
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
        // While busy, a small spinner replaces the icon, so the action's label no longer serves as
        // content description.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = colors.brandPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            // The disabled look comes from dimming the tint to 40% alpha on top of whatever
            // AppIconButton does with enabled.
            Icon(
                painter = painterResource(resolveVmActionIcon(action)),
                contentDescription = resolveVmActionLabel(action),
                modifier = Modifier.size(19.dp),
                tint = colors.textPrimary.copy(alpha = if (enabled) 1f else 0.4f),
            )
        }
    }
}

/**
 * Exhaustive over VmState, so a new state constant fails to compile here until it gets a string.
 */
@Composable
fun resolveVmState(state: VmState): String = when (state) {
    VmState.RUNNING -> stringResource(Res.string.vm_state_running)
    VmState.IDLE -> stringResource(Res.string.vm_state_idle)
    VmState.PAUSED -> stringResource(Res.string.vm_state_paused)
    VmState.SHUTDOWN -> stringResource(Res.string.vm_state_shutdown)
    VmState.SHUTOFF -> stringResource(Res.string.vm_state_shutoff)
    VmState.CRASHED -> stringResource(Res.string.vm_state_crashed)
    VmState.PMSUSPENDED -> stringResource(Res.string.vm_state_pmsuspended)
    VmState.NOSTATE -> stringResource(Res.string.vm_state_nostate)
    VmState.UNKNOWN -> stringResource(Res.string.vm_state_unknown)
}

/**
 * Same grouping as the theme-based colors in VmDomainRow, but with fixed colors that do not follow
 * the theme.
 */
fun resolveVmStateTint(state: VmState): Color = when (state) {
    VmState.RUNNING,
    VmState.IDLE -> Color(0xFF2FBC83)

    VmState.PAUSED -> Color(0xFFD89236)

    VmState.SHUTDOWN,
    VmState.SHUTOFF,
    VmState.CRASHED -> Color(0xFFD95F4E)

    VmState.PMSUSPENDED,
    VmState.NOSTATE,
    VmState.UNKNOWN -> Color(0xFF6E8FFF)
}

/**
 * Defines the stopped bucket used for counting and ordering rows. PMSUSPENDED is excluded, and
 * NOSTATE and UNKNOWN are included even though they get neutral colors.
 */
fun VmState.isStoppedState(): Boolean = when (this) {
    VmState.SHUTDOWN,
    VmState.SHUTOFF,
    VmState.CRASHED,
    VmState.NOSTATE,
    VmState.UNKNOWN -> true

    else -> false
}

/**
 * Returns the first match in a fixed priority order. With the lists from availableActions, every
 * state yields START, RESUME or REBOOT, so the result is non-null for all current states.
 */
private fun VmDomainSummary.preferredQuickAction(): VmControlAction? {
    val availableActions = availableActions()
    return when {
        VmControlAction.START in availableActions -> VmControlAction.START
        VmControlAction.RESUME in availableActions -> VmControlAction.RESUME
        VmControlAction.REBOOT in availableActions -> VmControlAction.REBOOT
        VmControlAction.STOP in availableActions -> VmControlAction.STOP
        VmControlAction.PAUSE in availableActions -> VmControlAction.PAUSE
        else -> null
    }
}

/**
 * Allowed actions by state. Running and idle domains can pause, reboot, stop, force stop or reset.
 * Paused domains can resume or stop in either way, or reset. Every other state, including
 * PMSUSPENDED, offers only START.
 */
fun VmDomainSummary.availableActions(): List<VmControlAction> = when (state) {
    VmState.RUNNING,
    VmState.IDLE -> listOf(
        VmControlAction.PAUSE,
        VmControlAction.REBOOT,
        VmControlAction.STOP,
        VmControlAction.FORCE_STOP,
        VmControlAction.RESET
    )

    VmState.PAUSED -> listOf(
        VmControlAction.RESUME,
        VmControlAction.STOP,
        VmControlAction.FORCE_STOP,
        VmControlAction.RESET
    )

    VmState.SHUTDOWN,
    VmState.SHUTOFF,
    VmState.CRASHED,
    VmState.PMSUSPENDED,
    VmState.NOSTATE,
    VmState.UNKNOWN -> listOf(VmControlAction.START)
}

/**
 * Used by VmCard when no external confirmation handler is given. It only formats text; clearing
 * the pending state on confirm or dismiss is left to the callbacks.
 */
@Composable
fun VmActionConfirmationDialog(
    action: VmControlAction,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(Res.string.vm_action_confirm_title)
    // FORCE_STOP and RESET get dedicated warning texts. Every other action uses its own label as
    // the message.
    val message = when (action) {
        VmControlAction.FORCE_STOP -> stringResource(Res.string.vm_action_confirm_force_stop)
        VmControlAction.RESET -> stringResource(Res.string.vm_action_confirm_reset)
        else -> resolveVmActionLabel(action)
    }
    AppConfirmationDialog(
        title = title,
        message = message,
        confirmLabel = stringResource(Res.string.vm_action_confirm_button),
        dismissLabel = stringResource(Res.string.vm_action_cancel_button),
        confirmEnabled = confirmEnabled,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

/**
 * The pill's fill is the accent at 14% alpha and its text is the full accent.
 * RoundedCornerShape(50) is a percentage, giving fully rounded ends.
 */
@Composable
private fun VmStatePill(text: String, accent: Color) {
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
 * Chooses by state alone, without consulting availableActions. IDLE, CRASHED, PMSUSPENDED, NOSTATE
 * and UNKNOWN all give null.
 */
private fun VmDomainSummary.quickVmAction(): VmControlAction? {
    return when (state) {
        VmState.SHUTOFF,
        VmState.SHUTDOWN -> VmControlAction.START
        VmState.PAUSED -> VmControlAction.RESUME
        VmState.RUNNING -> VmControlAction.STOP
        else -> null
    }
}

private fun VmState.accentHex(): Long = when (this) {
    VmState.RUNNING -> 0xFF20C997L
    VmState.SHUTOFF,
    VmState.SHUTDOWN -> 0xFFFF7B72L
    VmState.PAUSED -> 0xFFE25822L
    else -> 0xFFFFB86CL
}

private fun vmQuickActionForeground(action: VmControlAction, colors: UnraidColors): Color {
    return when (action) {
        VmControlAction.START -> Color(0xFF20C997L)
        VmControlAction.PAUSE -> Color(0xFF58A6FFL)
        VmControlAction.RESUME -> Color(0xFF58A6FFL)
        VmControlAction.STOP,
        VmControlAction.FORCE_STOP -> Color(0xFFFF7B72L)
        else -> colors.textPrimary
    }
}

/**
 * Fixed lowercase text rather than a string resource. It uses the same state grouping as
 * quickVmAction, with a generic fallback for the other states.
 */
private fun VmDomainSummary.quickVmActionLabel(): String = when (state) {
    VmState.SHUTOFF,
    VmState.SHUTDOWN -> "start"
    VmState.PAUSED -> "resume"
    VmState.RUNNING -> "stop"
    else -> "manage VM"
}

private fun vmControlAccent(action: VmControlAction): Long {
    return when (action) {
        VmControlAction.START -> 0xFF20C997L
        VmControlAction.PAUSE -> 0xFF58A6FFL
        VmControlAction.STOP, VmControlAction.FORCE_STOP -> 0xFFFF7B72L
        else -> 0xFF9DA7B3L
    }
}

// Body of one VM row: icon, name, state pill and short id, the quick action and the overflow menu.
@Composable
private fun ColumnScope.vmDomainRowContent(
    domain: VmDomainSummary,
    colors: UnraidColors,
    quickAction: VmControlAction?,
    stateColor: Color,
    quickActionLoading: Boolean,
    interactionEnabled: Boolean,
    actionInProgress: Boolean,
    onRequestAction: (String, VmControlAction) -> Unit,
    menuExpanded: MutableState<Boolean>,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    secondaryActions: List<VmControlAction>,
) {
    // Layout from left to right: icon, a weighted text column that takes the spare width, the
    // optional quick action, then the overflow menu. Only the text column shrinks when space is
    // short.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VmIcon(domain.iconUrl, colors.textSecondary, Modifier.size(38.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // A blank name falls back to the unknown-name string. Long names are cut to one line
            // with an ellipsis.
            Text(
                text = domain.name.ifBlank { stringResource(Res.string.vm_item_unknown_name) },
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VmStatePill(resolveVmState(domain.state), stateColor)
                // Shows only the last six characters of the id, or the whole id when it is
                // shorter. For example, "abcdef123456" is passed to the format as "123456". A
                // blank id shows the unknown-id string instead.
                Text(
                    text = domain.id.takeUnless { it.isBlank() }
                        ?.let { stringResource(Res.string.vm_item_id_short, it.takeLast(6)) }
                        ?: stringResource(Res.string.vm_item_unknown_id),
                    color = colors.textSecondary,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // No button is emitted when quickAction is null. It is disabled during any running action,
        // including one on this VM.
        quickAction?.let { action ->
            VmQuickActionButton(
                action = action,
                busy = quickActionLoading,
                enabled = interactionEnabled && !actionInProgress,
                onClick = { onRequestAction(domain.id, action) },
            )
        }
        // The overflow button and its menu are placed inside AppActionMenuAnchor, which supplies
        // the BoxScope the menu function extends.
        AppActionMenuAnchor {
            vmDomainActionMenu(
                menuExpanded = menuExpanded,
                interactionEnabled = interactionEnabled,
                colors = colors,
                onOpenVm = onOpenVm,
                domain = domain,
                onOpenVmConsole = onOpenVmConsole,
                secondaryActions = secondaryActions,
                actionInProgress = actionInProgress,
                onRequestAction = onRequestAction,
            )
        }
    }
}

/**
 * Used for both empty cases in the list. It relies on VmSurface's default 16dp padding.
 */
@Composable
internal fun VmEmptyCard(text: String) {
    VmSurface {
        Text(
            text = text,
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Exhaustive over VmControlAction. Besides menus and buttons, these labels also serve as
 * confirmation messages and in success messages.
 */
@Composable
fun resolveVmActionLabel(action: VmControlAction): String = when (action) {
    VmControlAction.START -> stringResource(Res.string.vm_action_start)
    VmControlAction.STOP -> stringResource(Res.string.vm_action_stop)
    VmControlAction.PAUSE -> stringResource(Res.string.vm_action_pause)
    VmControlAction.RESUME -> stringResource(Res.string.vm_action_resume)
    VmControlAction.REBOOT -> stringResource(Res.string.vm_action_reboot)
    VmControlAction.FORCE_STOP -> stringResource(Res.string.vm_action_force_stop)
    VmControlAction.RESET -> stringResource(Res.string.vm_action_reset)
}

/**
 * STOP and FORCE_STOP share one icon, as do REBOOT and RESET, so in menus the labels are what tell
 * them apart.
 */
fun resolveVmActionIcon(action: VmControlAction): DrawableResource = when (action) {
    VmControlAction.START -> Res.drawable.ic_array_start
    VmControlAction.STOP, VmControlAction.FORCE_STOP -> Res.drawable.ic_array_stop
    VmControlAction.PAUSE -> Res.drawable.ic_vm_pause
    VmControlAction.RESUME -> Res.drawable.ic_docker_resume
    VmControlAction.REBOOT, VmControlAction.RESET -> Res.drawable.ic_home_refresh
}

/**
 * Produces the success string, then the VM name after a colon, then a middle dot and the action
 * label. For example, the result has the form "<success>: vm1 · <stop label>".
 */
@Composable
fun resolveVmActionSuccessMessage(success: VmActionSuccess): String =
    "${stringResource(Res.string.vm_action_success)}: ${success.vmName} · ${resolveVmActionLabel(success.action)}"

/**
 * The destructive actions (stop, force stop, reset) are the ones asked about before they run.
 */
fun VmControlAction.requiresVmConfirmation(): Boolean =
    this == VmControlAction.STOP || this == VmControlAction.FORCE_STOP || this == VmControlAction.RESET
