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
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionTarget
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
    // Authorization is needed if the session is flagged expired from outside or if the current
    // error itself signals it. Either source is enough.
    val requiresAuthorization = authorizationExpired || uiState.error?.requiresAuthorization() == true
    // Being busy authorizing blocks interaction just like needing authorization does. This keeps
    // VM controls and the confirm button inert until the session settles.
    val interactionBlocked = isAuthorizationBusy || requiresAuthorization
    // Both pending fields are keyed on the summary's server id, so switching servers (or the
    // summary becoming null) discards a confirmation that was opened for another server's VM.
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
            uiState.activeServer == null -> {
                Text(
                    text = stringResource(Res.string.vm_empty_body),
                    color = MaterialTheme.colorScheme.secondary,
                )
            }

            // Branch order matters. While loading with no summary, the loading text wins even if
            // an error from a previous attempt is still present.
            uiState.summary == null && uiState.isLoading -> {
                Text(
                    text = stringResource(Res.string.vm_loading),
                    color = MaterialTheme.colorScheme.secondary,
                )
            }

            // With no summary and no error, the only way to need authorization is the external
            // expired flag. Otherwise the empty body is shown.
            uiState.summary == null && uiState.error == null -> {
                if (requiresAuthorization) {
                    AuthorizationRequiredNotice(
                        message = stringResource(Res.string.vm_authorize_required),
                        activeServer = uiState.activeServer,
                        isAuthorizationBusy = isAuthorizationBusy,
                        onAuthorize = onAuthorize,
                    )
                } else {
                    Text(
                        text = stringResource(Res.string.vm_empty_body),
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            }

            // This must come before the generic error branch so that an auth-type error shows the
            // authorize notice rather than a retry notice.
            uiState.summary == null && requiresAuthorization -> {
                AuthorizationRequiredNotice(
                    message = stringResource(Res.string.vm_authorize_required),
                    activeServer = uiState.activeServer,
                    isAuthorizationBusy = isAuthorizationBusy,
                    onAuthorize = onAuthorize,
                )
            }

            // Capability errors get a dedicated notice. Any other error falls back to a plain
            // retry. Retry stays disabled while authorization is in progress.
            uiState.summary == null && uiState.error != null -> {
                if (uiState.error.isServerCapabilityIssue()) {
                    ServerCapabilitySupportNotice(
                        featureLabel = stringResource(Res.string.vm_title),
                        activeServer = uiState.activeServer,
                        error = uiState.error,
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy,
                    )
                } else {
                    ErrorRetryNotice(
                        message = uiState.error.resolveAuthErrorMessage(),
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy,
                    )
                }
            }

            // A loaded summary is always kept on screen. Loading and error states are appended
            // below it instead of replacing it.
            uiState.summary != null -> {
                uiState.summary.VmSummaryContent(
                    actionInProgress = uiState.actionInProgress,
                    actionTargetVmId = uiState.actionTargetVmId,
                    actionTargetAction = uiState.actionTargetAction,
                    interactionBlocked = interactionBlocked,
                    isPageVisible = isPageVisible,
                    onOpenVm = onOpenVm,
                    onOpenVmConsole = onOpenVmConsole,
                    onControlVm = { vmId, action ->
                        if (onRequestActionConfirmation != null) {
                            onRequestActionConfirmation(
                                action.toActionConfirmationRequest(vmId),
                            )
                        } else {
                            pendingConfirmationVmId = vmId
                            pendingConfirmationAction = action
                        }
                    },
                )

                // A refresh over existing data only adds a small hint and does not hide the list.
                if (uiState.isLoading) {
                    Text(
                        text = stringResource(Res.string.vm_refreshing),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // Every error shown over existing data carries the stale-data notice, because the
                // summary above it may be out of date.
                uiState.error?.let { error ->
                    if (requiresAuthorization) {
                        AuthorizationRequiredNotice(
                            message = error.resolveAuthErrorMessage(),
                            activeServer = uiState.activeServer,
                            isAuthorizationBusy = isAuthorizationBusy,
                            onAuthorize = onAuthorize,
                            detailMessage = stringResource(Res.string.section_stale_data_notice),
                        )
                    } else if (error.isServerCapabilityIssue()) {
                        ServerCapabilitySupportNotice(
                            featureLabel = stringResource(Res.string.vm_title),
                            activeServer = uiState.activeServer,
                            error = error,
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            detailMessage = stringResource(Res.string.section_stale_data_notice),
                        )
                    } else {
                        ErrorRetryNotice(
                            message = error.resolveAuthErrorMessage(),
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            detailMessage = stringResource(Res.string.section_stale_data_notice),
                        )
                    }
                }
            }
        }
    }

    // The local dialog is only used when no external confirmation handler is supplied.
    if (onRequestActionConfirmation == null && pendingConfirmationVmId != null && pendingConfirmationAction != null) {
        // The dialog needs both pending fields set. Any clear, whether from confirm, dismiss, a
        // hidden page or a server change, removes it on the next recomposition.
        VmActionConfirmationDialog(
            action = pendingConfirmationAction!!,
            confirmEnabled = !interactionBlocked && !uiState.actionInProgress,
            onConfirm = {
                val targetVmId = pendingConfirmationVmId
                val targetAction = pendingConfirmationAction
                pendingConfirmationVmId = null
                pendingConfirmationAction = null
                if (targetVmId != null && targetAction != null) {
                    // This is the only path that invokes onControlVm in local-dialog mode, and it
                    // runs exactly once per confirmation.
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

@Composable
fun VmActionConfirmationDialog(
    action: VmControlAction,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside or pressing back routes to onDismiss, which drops the pending action without
    // running it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(action.displayLabel) },
        text = { Text(action.confirmationMessage) },
        confirmButton = {
            Button(
                onClick = onConfirm,
                enabled = confirmEnabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (action.isDestructive) {
                        MaterialTheme.colorScheme.error
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                ),
            ) { Text(action.displayLabel) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(Res.string.common_cancel))
            }
        },
    )
}

/**
 * This builds the external confirmation request with the same label for the title and the confirm
 * button. The target carries the VM id and the action, so the handler can dispatch it after the
 * user confirms.
 */
private fun VmControlAction.toActionConfirmationRequest(vmId: String): AppActionConfirmationRequest {
    val actionLabel = displayLabel
    return AppActionConfirmationRequest(
        title = actionLabel,
        message = confirmationMessage,
        confirmLabel = actionLabel,
        isDestructive = isDestructive,
        target = AppActionTarget.VmControl(vmId = vmId, action = this),
    )
}
