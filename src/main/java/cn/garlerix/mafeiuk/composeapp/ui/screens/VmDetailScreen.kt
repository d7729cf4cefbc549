package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import cn.garlerix.mafeiuk.composeapp.ui.controller.isBrowserConsoleAvailable
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import cn.garlerix.mafeiuk.composeapp.ui.vms.VmActionConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.vms.availableActions
import cn.garlerix.mafeiuk.composeapp.ui.vms.requiresVmConfirmation
import cn.garlerix.mafeiuk.composeapp.ui.vms.resolveVmActionLabel
import cn.garlerix.mafeiuk.composeapp.ui.vms.resolveVmActionSuccessMessage
import cn.garlerix.mafeiuk.composeapp.ui.vms.resolveVmState
import cn.garlerix.mafeiuk.composeapp.ui.vms.resolveVmStateTint
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_back
import melnoto.composeapp.generated.resources.vm_authorize_required
import melnoto.composeapp.generated.resources.vm_console_action_title
import melnoto.composeapp.generated.resources.vm_detail_actions_title
import melnoto.composeapp.generated.resources.vm_detail_fallback_title
import melnoto.composeapp.generated.resources.vm_detail_id
import melnoto.composeapp.generated.resources.vm_detail_missing_body
import melnoto.composeapp.generated.resources.vm_detail_missing_title
import melnoto.composeapp.generated.resources.vm_detail_server
import melnoto.composeapp.generated.resources.vm_loading

/**
 * One VM: its state, id and server, the actions its state allows (destructive ones confirmed
 * first) and the console entry when a browser console can be opened.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VmDetailScreen(
    vmState: VmUiState,
    authState: AuthState,
    vmId: String,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onLoadDetail: (String) -> Unit,
    onOpenConsole: (String) -> Unit,
    onControlVm: (String, VmControlAction) -> Unit,
    onFeedbackConsumed: () -> Unit,
    onOpenAuth: (ServerProfile) -> Unit,
    topContentPadding: Dp = 0.dp,
) {
    val colors = UnraidTheme.colors
    val authBusy = authState.isAuthorizationBusy()
    val requiresAuthorization = authState == AuthState.Expired || vmState.error?.requiresAuthorization() == true
    val interactionEnabled = !authBusy && !requiresAuthorization && !vmState.actionInProgress
    val domain = vmState.summary?.domains?.firstOrNull { it.id == vmId }
    var pendingAction by remember(vmId) { mutableStateOf<VmControlAction?>(null) }

    LaunchedEffect(vmId) { onLoadDetail(vmId) }

    AppScreenLayout(
        topNavigationPadding = topContentPadding,
        isLoading = vmState.isLoading,
        refreshEnabled = vmState.activeServer != null && !vmState.isLoading && !authBusy,
        onRefresh = onRefresh,
    ) {
        item(key = "vm-detail") {
            Column(
                modifier = Modifier.fillMaxWidth().appOpaqueSurface(RoundedCornerShape(18.dp), colors.card).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                when {
                    domain == null && vmState.isLoading -> Text(stringResource(Res.string.vm_loading), color = colors.textSecondary)
                    domain == null && requiresAuthorization -> AuthorizationRequiredNotice(
                        message = stringResource(Res.string.vm_authorize_required),
                        activeServer = vmState.activeServer,
                        authorizationBusy = authBusy,
                        onAuthorize = onOpenAuth,
                    )
                    domain == null -> {
                        Text(stringResource(Res.string.vm_detail_missing_title), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(Res.string.vm_detail_missing_body), color = colors.textSecondary)
                        TextButton(onClick = onBack) { Text(stringResource(Res.string.common_back)) }
                    }
                    else -> {
                        Text(
                            domain.name.ifBlank { stringResource(Res.string.vm_detail_fallback_title) },
                            color = colors.textPrimary,
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(resolveVmState(domain.state), color = resolveVmStateTint(domain.state), style = MaterialTheme.typography.labelLarge)
                        Text("${stringResource(Res.string.vm_detail_id)}: ${domain.id}", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                        vmState.activeServer?.let {
                            Text("${stringResource(Res.string.vm_detail_server)}: ${it.name}", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                        }
                        Text(stringResource(Res.string.vm_detail_actions_title), color = colors.textPrimary, style = MaterialTheme.typography.titleSmall)
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            domain.availableActions().forEach { action ->
                                TextButton(
                                    enabled = interactionEnabled,
                                    onClick = {
                                        if (action.requiresVmConfirmation()) pendingAction = action else onControlVm(domain.id, action)
                                    },
                                ) { Text(resolveVmActionLabel(action)) }
                            }
                            if (domain.isBrowserConsoleAvailable()) {
                                TextButton(enabled = !authBusy, onClick = { onOpenConsole(domain.id) }) {
                                    Text(stringResource(Res.string.vm_console_action_title))
                                }
                            }
                        }
                        vmState.error?.let { error ->
                            Text(resolveAuthErrorMessage(error), color = colors.statusWarning, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }

    pendingAction?.let { action ->
        VmActionConfirmationDialog(
            action = action,
            confirmEnabled = interactionEnabled,
            onConfirm = {
                pendingAction = null
                onControlVm(vmId, action)
            },
            onDismiss = { pendingAction = null },
        )
    }
    if (vmState.actionError != null) {
        AppOperationResultDialog(errorMessage = resolveAuthErrorMessage(vmState.actionError), onDismiss = onFeedbackConsumed)
    } else if (vmState.actionSuccess != null) {
        AppOperationResultDialog(successMessage = resolveVmActionSuccessMessage(vmState.actionSuccess), onDismiss = onFeedbackConsumed)
    }
}
