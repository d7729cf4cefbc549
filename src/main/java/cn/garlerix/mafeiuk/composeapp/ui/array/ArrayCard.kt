package cn.garlerix.mafeiuk.composeapp.ui.array

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatTemperatureCelsius
import cn.garlerix.mafeiuk.composeapp.ui.common.resolveArrayDiskStatus
import cn.garlerix.mafeiuk.composeapp.ui.common.resolveArrayDiskType
import cn.garlerix.mafeiuk.composeapp.ui.common.resolveArrayState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ArrayDiskDetails
import com.talmeza.shared.domain.array.ArrayState
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.server.ServerProfile
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.array_authorize_required
import melnoto.composeapp.generated.resources.array_devices_title
import melnoto.composeapp.generated.resources.array_disk_detail_capacity
import melnoto.composeapp.generated.resources.array_disk_detail_device
import melnoto.composeapp.generated.resources.array_disk_detail_errors
import melnoto.composeapp.generated.resources.array_disk_detail_filesystem
import melnoto.composeapp.generated.resources.array_disk_detail_model
import melnoto.composeapp.generated.resources.array_disk_detail_serial
import melnoto.composeapp.generated.resources.array_disk_detail_smart
import melnoto.composeapp.generated.resources.array_disk_detail_temperature
import melnoto.composeapp.generated.resources.array_disk_details_title
import melnoto.composeapp.generated.resources.array_disk_serial_hide
import melnoto.composeapp.generated.resources.array_disk_serial_reveal
import melnoto.composeapp.generated.resources.array_empty_body
import melnoto.composeapp.generated.resources.array_loading
import melnoto.composeapp.generated.resources.array_metric_free
import melnoto.composeapp.generated.resources.array_no_server
import melnoto.composeapp.generated.resources.array_parity_action_cancel
import melnoto.composeapp.generated.resources.array_parity_action_pause
import melnoto.composeapp.generated.resources.array_parity_action_resume
import melnoto.composeapp.generated.resources.array_parity_action_start
import melnoto.composeapp.generated.resources.array_parity_action_start_correcting
import melnoto.composeapp.generated.resources.array_parity_confirm_button
import melnoto.composeapp.generated.resources.array_parity_confirm_title
import melnoto.composeapp.generated.resources.array_parity_errors_label
import melnoto.composeapp.generated.resources.array_parity_history_empty
import melnoto.composeapp.generated.resources.array_parity_history_title
import melnoto.composeapp.generated.resources.array_parity_progress_label
import melnoto.composeapp.generated.resources.array_parity_speed_label
import melnoto.composeapp.generated.resources.array_parity_success_cancel
import melnoto.composeapp.generated.resources.array_parity_success_pause
import melnoto.composeapp.generated.resources.array_parity_success_resume
import melnoto.composeapp.generated.resources.array_parity_success_start
import melnoto.composeapp.generated.resources.array_parity_success_start_correcting
import melnoto.composeapp.generated.resources.array_parity_title
import melnoto.composeapp.generated.resources.array_refreshing
import melnoto.composeapp.generated.resources.array_title
import melnoto.composeapp.generated.resources.array_value_unknown
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.common_close
import melnoto.composeapp.generated.resources.home_array_action_confirm_start
import melnoto.composeapp.generated.resources.home_array_action_confirm_stop
import melnoto.composeapp.generated.resources.home_array_action_start
import melnoto.composeapp.generated.resources.home_array_action_stop

/**
 * Array page body: state and capacity with start/stop, the parity check with its controls and
 * history, and the disk list whose rows open the disk details.
 */
@Composable
fun ArrayCard(
    uiState: ArrayUiState,
    dashboardUiState: DashboardUiState,
    isBusy: Boolean,
    needsReauthorization: Boolean,
    onRefresh: () -> Unit,
    onSetArrayState: (ArrayDesiredState) -> Unit,
    onArrayActionFeedbackConsumed: () -> Unit,
    onSelectDisk: (String) -> Unit,
    onDismissDiskDetails: () -> Unit,
    onSetDiskSerialVisible: (Boolean) -> Unit,
    onControlParityCheck: (ParityCheckAction) -> Unit,
    onParityActionFeedbackConsumed: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
) {
    val colors = UnraidTheme.colors
    val requiresAuthorization = needsReauthorization || uiState.error?.requiresAuthorization() == true
    val controlsEnabled = !isBusy && !requiresAuthorization
    var pendingArrayState by remember { mutableStateOf<ArrayDesiredState?>(null) }
    var pendingParityAction by remember { mutableStateOf<ParityCheckAction?>(null) }
    val summary = uiState.summary
    // Start/stop runs through the dashboard, which reloads only its own array summary: when that
    // reports another state than this page shows, the page reloads its array.
    val dashboardArrayState = dashboardUiState.summary?.arrayState
    LaunchedEffect(dashboardArrayState) {
        if (dashboardArrayState != null && summary != null && dashboardArrayState.name != summary.state.name) onRefresh()
    }

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(Res.string.array_title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = colors.textPrimary,
        )
        when {
            uiState.activeServer == null -> Text(stringResource(Res.string.array_no_server), color = colors.textSecondary)
            summary == null && uiState.isLoading -> Text(stringResource(Res.string.array_loading), color = colors.textSecondary)
            summary == null && requiresAuthorization -> AuthorizationRequiredNotice(
                message = stringResource(Res.string.array_authorize_required),
                activeServer = uiState.activeServer,
                authorizationBusy = isBusy,
                onAuthorize = onAuthorize,
            )
            summary == null && uiState.error != null -> ErrorRetryNotice(
                message = resolveAuthErrorMessage(uiState.error),
                onRetry = onRefresh,
                retryEnabled = !isBusy,
            )
            summary == null -> Text(stringResource(Res.string.array_empty_body), color = colors.textSecondary)
            else -> {
                // State, capacity and the start/stop control.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(resolveArrayState(summary.state), style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                        Text(
                            "${summary.usedCapacity} / ${summary.totalCapacity} · ${stringResource(Res.string.array_metric_free)} ${summary.freeCapacity}",
                            style = MaterialTheme.typography.bodySmall,
                            color = colors.textSecondary,
                        )
                    }
                    val desired = if (summary.state == ArrayState.STARTED) ArrayDesiredState.STOP else ArrayDesiredState.START
                    TextButton(
                        enabled = controlsEnabled && !dashboardUiState.arrayActionInProgress,
                        onClick = {
                            if (onRequestActionConfirmation != null) {
                                onRequestActionConfirmation(AppActionConfirmationRequest.Array(desired))
                            } else {
                                pendingArrayState = desired
                            }
                        },
                    ) {
                        Text(
                            if (desired == ArrayDesiredState.STOP) stringResource(Res.string.home_array_action_stop)
                            else stringResource(Res.string.home_array_action_start),
                        )
                    }
                }
                HorizontalDivider(color = colors.cardBorder)

                // Parity check.
                Text(stringResource(Res.string.array_parity_title), style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                val parity = summary.parityCheck
                val running = parity?.running == true
                val paused = parity?.status?.contains("pause", ignoreCase = true) == true
                parity?.let { check ->
                    check.status?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = colors.textSecondary) }
                    check.progress?.let { progress ->
                        Text("${stringResource(Res.string.array_parity_progress_label)}: $progress%", style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
                        LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                    }
                    check.speed?.let { Text("${stringResource(Res.string.array_parity_speed_label)}: $it", style = MaterialTheme.typography.bodySmall, color = colors.textSecondary) }
                    check.errorCount?.let { Text("${stringResource(Res.string.array_parity_errors_label)}: $it", style = MaterialTheme.typography.bodySmall, color = colors.textSecondary) }
                }
                val parityActions = when {
                    running && paused -> listOf(ParityCheckAction.RESUME, ParityCheckAction.CANCEL)
                    running -> listOf(ParityCheckAction.PAUSE, ParityCheckAction.CANCEL)
                    else -> listOf(ParityCheckAction.START, ParityCheckAction.START_CORRECTING)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    parityActions.forEach { action ->
                        TextButton(
                            enabled = controlsEnabled && !uiState.parityActionInProgress,
                            onClick = { pendingParityAction = action },
                        ) { Text(parityActionLabel(action)) }
                    }
                }
                Text(stringResource(Res.string.array_parity_history_title), style = MaterialTheme.typography.titleSmall, color = colors.textPrimary)
                if (uiState.parityHistory.isEmpty()) {
                    Text(stringResource(Res.string.array_parity_history_empty), style = MaterialTheme.typography.bodySmall, color = colors.textTertiary)
                } else {
                    uiState.parityHistory.forEach { entry ->
                        Text(
                            listOfNotNull(entry.date, entry.duration, entry.speed, entry.status, entry.errors?.let { "${stringResource(Res.string.array_parity_errors_label)}: $it" })
                                .joinToString(" · "),
                            style = MaterialTheme.typography.bodySmall,
                            color = colors.textSecondary,
                        )
                    }
                }
                HorizontalDivider(color = colors.cardBorder)

                // Disks.
                Text(stringResource(Res.string.array_devices_title), style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
                summary.disks.forEach { disk ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelectDisk(disk.id) }
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(disk.name, color = colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            Text(
                                listOfNotNull(resolveArrayDiskType(disk.type), resolveArrayDiskStatus(disk.status), disk.device).joinToString(" · "),
                                style = MaterialTheme.typography.bodySmall,
                                color = colors.textSecondary,
                            )
                        }
                        Text(
                            disk.temperatureCelsius?.let { formatTemperatureCelsius(it) } ?: stringResource(Res.string.array_value_unknown),
                            style = MaterialTheme.typography.bodySmall,
                            color = colors.textSecondary,
                        )
                    }
                }
                if (uiState.isLoading) {
                    Text(stringResource(Res.string.array_refreshing), style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
                }
                uiState.error?.let { error ->
                    ErrorRetryNotice(message = resolveAuthErrorMessage(error), onRetry = onRefresh, retryEnabled = !isBusy)
                }
            }
        }
    }

    pendingArrayState?.let { desired ->
        AppConfirmationDialog(
            title = if (desired == ArrayDesiredState.STOP) stringResource(Res.string.home_array_action_stop) else stringResource(Res.string.home_array_action_start),
            message = if (desired == ArrayDesiredState.STOP) stringResource(Res.string.home_array_action_confirm_stop) else stringResource(Res.string.home_array_action_confirm_start),
            confirmLabel = if (desired == ArrayDesiredState.STOP) stringResource(Res.string.home_array_action_stop) else stringResource(Res.string.home_array_action_start),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = controlsEnabled,
            onConfirm = {
                pendingArrayState = null
                onSetArrayState(desired)
            },
            onDismiss = { pendingArrayState = null },
        )
    }
    pendingParityAction?.let { action ->
        AppConfirmationDialog(
            title = stringResource(Res.string.array_parity_confirm_title),
            message = parityActionLabel(action),
            confirmLabel = stringResource(Res.string.array_parity_confirm_button),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = controlsEnabled,
            onConfirm = {
                pendingParityAction = null
                onControlParityCheck(action)
            },
            onDismiss = { pendingParityAction = null },
        )
    }

    if (uiState.selectedDiskId != null) {
        ArrayDiskDetailsDialog(
            details = uiState.diskDetails,
            loading = uiState.diskDetailsLoading,
            serialVisible = uiState.diskSerialVisible,
            onSetSerialVisible = onSetDiskSerialVisible,
            onDismiss = onDismissDiskDetails,
        )
    }

    dashboardUiState.arrayActionError?.let { error ->
        AppOperationResultDialog(errorMessage = resolveAuthErrorMessage(error), onDismiss = onArrayActionFeedbackConsumed)
    }
    if (uiState.parityActionError != null) {
        AppOperationResultDialog(errorMessage = resolveAuthErrorMessage(uiState.parityActionError), onDismiss = onParityActionFeedbackConsumed)
    } else if (uiState.parityActionSuccess != null) {
        AppOperationResultDialog(successMessage = parityActionSuccessMessage(uiState.parityActionSuccess), onDismiss = onParityActionFeedbackConsumed)
    }
}

@Composable
private fun ArrayDiskDetailsDialog(
    details: ArrayDiskDetails?,
    loading: Boolean,
    serialVisible: Boolean,
    onSetSerialVisible: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val unknown = stringResource(Res.string.array_value_unknown)
    val lines = if (details == null) {
        listOf(if (loading) stringResource(Res.string.array_loading) else unknown)
    } else {
        listOf(
            "${stringResource(Res.string.array_disk_detail_device)}: ${details.device ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_model)}: ${details.model ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_filesystem)}: ${details.fsType ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_smart)}: ${details.smartStatus ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_temperature)}: ${details.temperatureCelsius?.let { formatTemperatureCelsius(it) } ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_capacity)}: ${details.totalBytes?.let { formatBytes(it) } ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_errors)}: ${details.numErrors ?: unknown}",
            "${stringResource(Res.string.array_disk_detail_serial)}: ${if (serialVisible) details.serialNumber ?: unknown else "••••••"}",
        )
    }
    AppConfirmationDialog(
        title = details?.name ?: stringResource(Res.string.array_disk_details_title),
        message = lines.joinToString("\n"),
        confirmLabel = if (serialVisible) stringResource(Res.string.array_disk_serial_hide) else stringResource(Res.string.array_disk_serial_reveal),
        dismissLabel = stringResource(Res.string.common_close),
        confirmEnabled = details != null,
        dismissOnConfirm = false,
        onConfirm = { onSetSerialVisible(!serialVisible) },
        onDismiss = onDismiss,
    )
}

@Composable
private fun parityActionLabel(action: ParityCheckAction): String = when (action) {
    ParityCheckAction.START -> stringResource(Res.string.array_parity_action_start)
    ParityCheckAction.START_CORRECTING -> stringResource(Res.string.array_parity_action_start_correcting)
    ParityCheckAction.PAUSE -> stringResource(Res.string.array_parity_action_pause)
    ParityCheckAction.RESUME -> stringResource(Res.string.array_parity_action_resume)
    ParityCheckAction.CANCEL -> stringResource(Res.string.array_parity_action_cancel)
}

@Composable
private fun parityActionSuccessMessage(action: ParityCheckAction): String = when (action) {
    ParityCheckAction.START -> stringResource(Res.string.array_parity_success_start)
    ParityCheckAction.START_CORRECTING -> stringResource(Res.string.array_parity_success_start_correcting)
    ParityCheckAction.PAUSE -> stringResource(Res.string.array_parity_success_pause)
    ParityCheckAction.RESUME -> stringResource(Res.string.array_parity_success_resume)
    ParityCheckAction.CANCEL -> stringResource(Res.string.array_parity_success_cancel)
}
