package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppFormDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppResolution
import com.talmeza.shared.domain.docker.nativeapp.NativeAppAvailability
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.docker_action_confirm_button
import melnoto.composeapp.generated.resources.docker_action_confirm_pause
import melnoto.composeapp.generated.resources.docker_action_confirm_restart
import melnoto.composeapp.generated.resources.docker_action_confirm_start
import melnoto.composeapp.generated.resources.docker_action_confirm_stop
import melnoto.composeapp.generated.resources.docker_action_confirm_title
import melnoto.composeapp.generated.resources.docker_action_confirm_unpause
import melnoto.composeapp.generated.resources.docker_action_confirm_update
import melnoto.composeapp.generated.resources.docker_action_edit
import melnoto.composeapp.generated.resources.docker_action_in_progress
import melnoto.composeapp.generated.resources.docker_action_pause
import melnoto.composeapp.generated.resources.docker_action_remove
import melnoto.composeapp.generated.resources.docker_action_restart
import melnoto.composeapp.generated.resources.docker_action_start
import melnoto.composeapp.generated.resources.docker_action_stop
import melnoto.composeapp.generated.resources.docker_action_success
import melnoto.composeapp.generated.resources.docker_action_unpause
import melnoto.composeapp.generated.resources.docker_action_update
import melnoto.composeapp.generated.resources.docker_action_view_details
import melnoto.composeapp.generated.resources.docker_authorize_required
import melnoto.composeapp.generated.resources.docker_batch_confirm_all_count
import melnoto.composeapp.generated.resources.docker_batch_confirm_button
import melnoto.composeapp.generated.resources.docker_batch_confirm_selected_count
import melnoto.composeapp.generated.resources.docker_batch_confirm_title
import melnoto.composeapp.generated.resources.docker_batch_dismiss_result
import melnoto.composeapp.generated.resources.docker_batch_result_remaining
import melnoto.composeapp.generated.resources.docker_batch_result_server_error
import melnoto.composeapp.generated.resources.docker_batch_result_title
import melnoto.composeapp.generated.resources.docker_batch_result_unknown
import melnoto.composeapp.generated.resources.docker_batch_result_updated
import melnoto.composeapp.generated.resources.docker_batch_retry_remaining
import melnoto.composeapp.generated.resources.docker_batch_select_all
import melnoto.composeapp.generated.resources.docker_batch_select_updates
import melnoto.composeapp.generated.resources.docker_batch_update_all
import melnoto.composeapp.generated.resources.docker_batch_update_selected
import melnoto.composeapp.generated.resources.docker_containers_title
import melnoto.composeapp.generated.resources.docker_detail_actions_title
import melnoto.composeapp.generated.resources.docker_detail_field_command
import melnoto.composeapp.generated.resources.docker_detail_field_id
import melnoto.composeapp.generated.resources.docker_detail_field_image
import melnoto.composeapp.generated.resources.docker_detail_field_network_mode
import melnoto.composeapp.generated.resources.docker_detail_field_status
import melnoto.composeapp.generated.resources.docker_detail_mount_access_ro
import melnoto.composeapp.generated.resources.docker_detail_mount_access_rw
import melnoto.composeapp.generated.resources.docker_detail_mounts_title
import melnoto.composeapp.generated.resources.docker_detail_no_mounts
import melnoto.composeapp.generated.resources.docker_detail_no_ports
import melnoto.composeapp.generated.resources.docker_detail_ports_title
import melnoto.composeapp.generated.resources.docker_logs_action
import melnoto.composeapp.generated.resources.docker_native_app_choose_other
import melnoto.composeapp.generated.resources.docker_native_app_not_installed
import melnoto.composeapp.generated.resources.docker_native_app_open
import melnoto.composeapp.generated.resources.docker_native_app_picker_title
import melnoto.composeapp.generated.resources.docker_native_app_set_default
import melnoto.composeapp.generated.resources.docker_open_web_ui
import melnoto.composeapp.generated.resources.docker_remove_confirm
import melnoto.composeapp.generated.resources.docker_remove_message
import melnoto.composeapp.generated.resources.docker_remove_preserves_data
import melnoto.composeapp.generated.resources.docker_remove_progress
import melnoto.composeapp.generated.resources.docker_remove_success
import melnoto.composeapp.generated.resources.docker_segment_compose
import melnoto.composeapp.generated.resources.docker_state_exited
import melnoto.composeapp.generated.resources.docker_state_paused
import melnoto.composeapp.generated.resources.docker_state_running
import melnoto.composeapp.generated.resources.docker_state_unknown
import melnoto.composeapp.generated.resources.docker_title

/**
 * Owns the container page's dialogs (action confirmation, removal, batch update and native app
 * picker) and hands the list content the callbacks that open them.
 */
@Composable
fun DockerCard(
    uiState: DockerUiState,
    isAuthorizationBusy: Boolean,
    isSessionExpired: Boolean,
    isPageVisible: Boolean,
    onRefresh: () -> Unit,
    onOpenContainer: (String) -> Unit,
    onEditContainer: (String) -> Unit,
    onOpenWebUi: (String) -> Unit,
    onOpenLogs: (String) -> Unit,
    onControlContainer: (String, DockerControlAction) -> Unit,
    onRemoveContainer: (String, Boolean) -> Unit,
    onOpenNativeApp: (String) -> Unit,
    onChooseOtherNativeApp: (String) -> Unit,
    onSelectNativeApp: (String) -> Unit,
    onSetNativeAppAsDefault: (Boolean) -> Unit,
    onSubmitNativeAppPicker: () -> Unit,
    onDismissNativeAppPicker: () -> Unit,
    onEnterUpdateSelection: () -> Unit,
    onExitUpdateSelection: () -> Unit,
    onToggleUpdateSelection: (String) -> Unit,
    onSelectAllUpdateableContainers: () -> Unit,
    onUpdateSelectedContainers: () -> Unit,
    onUpdateAllContainers: () -> Unit,
    onRetryRemainingUpdates: () -> Unit,
    onDismissBatchUpdateResult: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    content: @Composable (DockerCardActions, Boolean, Boolean) -> Unit,
) {
    val serverId = uiState.summary?.serverId
    var pendingAction by remember(serverId) { mutableStateOf<Pair<String, DockerControlAction>?>(null) }
    var pendingRemoval by remember(serverId) { mutableStateOf<DockerContainerSummary?>(null) }
    var deleteImage by remember(serverId) { mutableStateOf(true) }
    var removalSubmitted by remember(serverId) { mutableStateOf(false) }
    var pendingBatch by remember(serverId) { mutableStateOf<Pair<DockerBatchUpdateScope, List<String>>?>(null) }
    val requiresAuthorization = isSessionExpired || uiState.error?.requiresAuthorization() == true
    val interactionBlocked = isAuthorizationBusy || requiresAuthorization ||
        uiState.actionInProgress || uiState.batchUpdate.inProgress

    // A finished removal (success or error) closes the removal dialog.
    LaunchedEffect(removalSubmitted, uiState.actionInProgress, uiState.actionError, uiState.actionSuccess) {
        if (removalSubmitted && !uiState.actionInProgress &&
            (uiState.actionError != null || uiState.actionSuccess is DockerActionSuccess.Removal)
        ) {
            pendingRemoval = null
            removalSubmitted = false
        }
    }

    val actions = remember(onRequestActionConfirmation, serverId) {
        DockerCardActions(
            onRequestAction = { containerId, action ->
                if (onRequestActionConfirmation != null) {
                    onRequestActionConfirmation(AppActionConfirmationRequest.Docker(containerId, action))
                } else {
                    pendingAction = containerId to action
                }
            },
            onRequestRemoval = { container ->
                pendingRemoval = container
                deleteImage = true
                removalSubmitted = false
            },
            onRequestBatchUpdate = { scope, ids -> pendingBatch = scope to ids },
        )
    }

    content(actions, interactionBlocked, requiresAuthorization)

    pendingAction?.let { (containerId, action) ->
        DockerActionConfirmationDialog(
            action = action,
            enabled = !interactionBlocked,
            onConfirm = {
                onControlContainer(containerId, action)
                pendingAction = null
            },
            onDismiss = { pendingAction = null },
        )
    }

    pendingRemoval?.let { container ->
        DockerRemoveContainerDialog(
            containerName = container.name,
            deleteImage = deleteImage,
            isSubmitting = removalSubmitted && uiState.actionInProgress,
            enabled = !removalSubmitted && !interactionBlocked,
            onDeleteImageChange = { checked -> if (!removalSubmitted) deleteImage = checked },
            onConfirm = {
                removalSubmitted = true
                onRemoveContainer(container.id, deleteImage)
            },
            onDismiss = { if (!removalSubmitted) pendingRemoval = null },
        )
    }

    pendingBatch?.let { (scope, ids) ->
        AppFormDialog(
            onDismissRequest = { pendingBatch = null },
            title = { Text(stringResource(Res.string.docker_batch_confirm_title)) },
            confirmButton = {
                AppPrimaryButton(
                    onClick = {
                        pendingBatch = null
                        when (scope) {
                            DockerBatchUpdateScope.All -> onUpdateAllContainers()
                            is DockerBatchUpdateScope.Selected -> onUpdateSelectedContainers()
                        }
                    },
                    enabled = !interactionBlocked,
                ) { Text(stringResource(Res.string.docker_batch_confirm_button)) }
            },
            dismissButton = {
                AppSecondaryButton(onClick = { pendingBatch = null }) {
                    Text(stringResource(Res.string.common_cancel))
                }
            },
        ) {
            Text(
                text = if (scope == DockerBatchUpdateScope.All) {
                    stringResource(Res.string.docker_batch_confirm_all_count, ids.size.toString())
                } else {
                    stringResource(Res.string.docker_batch_confirm_selected_count, ids.size.toString())
                },
                color = UnraidTheme.colors.textSecondary,
            )
        }
    }

    uiState.nativeApps.picker?.let { picker ->
        AppFormDialog(
            onDismissRequest = onDismissNativeAppPicker,
            title = { Text(stringResource(Res.string.docker_native_app_picker_title)) },
            confirmButton = {
                AppPrimaryButton(onClick = onSubmitNativeAppPicker) {
                    Text(stringResource(Res.string.docker_native_app_open))
                }
            },
            dismissButton = {
                AppSecondaryButton(onClick = onDismissNativeAppPicker) {
                    Text(stringResource(Res.string.common_cancel))
                }
            },
        ) {
            Column {
                picker.candidates.forEach { candidate ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelectNativeApp(candidate.catalogId) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = candidate.catalogId == picker.selectedCatalogId,
                            onClick = { onSelectNativeApp(candidate.catalogId) },
                        )
                        Column {
                            Text(candidate.catalogId, color = UnraidTheme.colors.textPrimary)
                            if (candidate.availability == NativeAppAvailability.NOT_INSTALLED) {
                                Text(
                                    stringResource(Res.string.docker_native_app_not_installed),
                                    color = UnraidTheme.colors.textTertiary,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = picker.saveAsDefault, onCheckedChange = onSetNativeAppAsDefault)
                    Text(stringResource(Res.string.docker_native_app_set_default), color = UnraidTheme.colors.textSecondary)
                }
            }
        }
    }
}

/**
 * Adds the container list to the page: status notices, the batch update result, the update
 * selection header and one card per container.
 */
fun LazyListScope.dockerCardContent(
    uiState: DockerUiState,
    dockerStatsUiState: StateFlow<DockerStatsUiState>,
    isAuthorizationBusy: Boolean,
    requiresAuthorization: Boolean,
    interactionBlocked: Boolean,
    isPageVisible: Boolean,
    onRefresh: () -> Unit,
    onOpenContainer: (String) -> Unit,
    onEditContainer: (String) -> Unit,
    onOpenWebUi: (String) -> Unit,
    onOpenLogs: (String) -> Unit,
    onOpenNativeApp: (String) -> Unit,
    onChooseOtherNativeApp: (String) -> Unit,
    onEnterUpdateSelection: () -> Unit,
    onExitUpdateSelection: () -> Unit,
    onToggleUpdateSelection: (String) -> Unit,
    onSelectAllUpdateableContainers: () -> Unit,
    onRetryRemainingUpdates: () -> Unit,
    onDismissBatchUpdateResult: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    actions: DockerCardActions,
    showTitle: Boolean,
) {
    if (showTitle) {
        item { Text(stringResource(Res.string.docker_containers_title), style = MaterialTheme.typography.titleMedium) }
    }
    val summary = uiState.summary
    when {
        summary == null && uiState.isLoading -> {
            item(content = ComposableSingletonsDockerSectionKt.loadingSkeletonItem)
            return
        }
        uiState.activeServer == null -> {
            item(content = ComposableSingletonsDockerSectionKt.emptyBodyItem)
            return
        }
        summary == null && requiresAuthorization -> {
            item {
                AuthorizationRequiredNotice(
                    message = stringResource(Res.string.docker_authorize_required),
                    activeServer = uiState.activeServer,
                    authorizationBusy = isAuthorizationBusy,
                    onAuthorize = onAuthorize,
                )
            }
            return
        }
        summary == null && uiState.error != null -> {
            item {
                ErrorRetryNotice(
                    message = uiState.error.resolveAuthErrorMessage(),
                    onRetry = onRefresh,
                    retryEnabled = !isAuthorizationBusy,
                )
            }
            return
        }
        summary == null -> {
            item(content = ComposableSingletonsDockerSectionKt.emptyBodyItem)
            return
        }
    }
    val containers = summary!!.containers
    if (uiState.isLoading) {
        item(content = ComposableSingletonsDockerSectionKt.refreshingItem)
    }
    uiState.error?.let { error ->
        item {
            if (requiresAuthorization) {
                AuthorizationRequiredNotice(
                    message = error.resolveAuthErrorMessage(),
                    activeServer = uiState.activeServer,
                    authorizationBusy = isAuthorizationBusy,
                    onAuthorize = onAuthorize,
                )
            } else {
                ErrorRetryNotice(
                    message = error.resolveAuthErrorMessage(),
                    onRetry = onRefresh,
                    retryEnabled = !isAuthorizationBusy,
                )
            }
        }
    }
    uiState.batchUpdate.result?.let { result ->
        item {
            DockerSurface(contentPadding = PaddingValues(16.dp)) {
                Text(
                    stringResource(Res.string.docker_batch_result_title),
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
                Text("${stringResource(Res.string.docker_batch_result_updated)}: ${result.updatedIds.size}", color = UnraidTheme.colors.textSecondary)
                if (result.remainingIds.isNotEmpty()) {
                    Text("${stringResource(Res.string.docker_batch_result_remaining)}: ${result.remainingIds.size}", color = UnraidTheme.colors.statusWarning)
                }
                if (result.unknownIds.isNotEmpty()) {
                    Text("${stringResource(Res.string.docker_batch_result_unknown)}: ${result.unknownIds.size}", color = UnraidTheme.colors.textSecondary)
                }
                result.serverError?.let {
                    Text(stringResource(Res.string.docker_batch_result_server_error), color = UnraidTheme.colors.statusCritical)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (result.remainingIds.isNotEmpty()) {
                        AppPrimaryButton(onClick = onRetryRemainingUpdates, enabled = !interactionBlocked) {
                            Text(stringResource(Res.string.docker_batch_retry_remaining))
                        }
                    }
                    AppSecondaryButton(onClick = onDismissBatchUpdateResult) {
                        Text(stringResource(Res.string.docker_batch_dismiss_result))
                    }
                }
            }
        }
    }
    val updateableIds = containers.filter { it.isUpdateAvailable == true }.map { it.id }
    if (updateableIds.isNotEmpty() && !uiState.selection.enabled) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AppTextButton(onClick = onEnterUpdateSelection, enabled = !interactionBlocked) {
                    Text(stringResource(Res.string.docker_batch_select_updates))
                }
                AppTextButton(
                    onClick = { actions.onRequestBatchUpdate(DockerBatchUpdateScope.All, updateableIds) },
                    enabled = !interactionBlocked,
                ) {
                    Text(stringResource(Res.string.docker_batch_update_all))
                }
            }
        }
    }
    if (uiState.batchUpdate.inProgress) {
        item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = UnraidTheme.colors.brandPrimary) }
    }
    if (containers.isEmpty()) {
        item(content = ComposableSingletonsDockerSectionKt.resultsEmptyItem)
    }
    items(containers, key = { it.id }) { container ->
        DockerContainerCard(
            container = container,
            uiState = uiState,
            dockerStatsUiState = dockerStatsUiState,
            isPageVisible = isPageVisible,
            interactionBlocked = interactionBlocked,
            onOpenContainer = onOpenContainer,
            onEditContainer = onEditContainer,
            onOpenWebUi = onOpenWebUi,
            onOpenLogs = onOpenLogs,
            onOpenNativeApp = onOpenNativeApp,
            onChooseOtherNativeApp = onChooseOtherNativeApp,
            onToggleUpdateSelection = onToggleUpdateSelection,
            actions = actions,
        )
    }
}

@Composable
private fun DockerContainerCard(
    container: DockerContainerSummary,
    uiState: DockerUiState,
    dockerStatsUiState: StateFlow<DockerStatsUiState>,
    isPageVisible: Boolean,
    interactionBlocked: Boolean,
    onOpenContainer: (String) -> Unit,
    onEditContainer: (String) -> Unit,
    onOpenWebUi: (String) -> Unit,
    onOpenLogs: (String) -> Unit,
    onOpenNativeApp: (String) -> Unit,
    onChooseOtherNativeApp: (String) -> Unit,
    onToggleUpdateSelection: (String) -> Unit,
    actions: DockerCardActions,
) {
    val selectionEnabled = uiState.selection.enabled
    val busy = uiState.actionInProgress && uiState.actionTargetContainerId == container.id
    DockerSurface(
        modifier = Modifier.clickable {
            if (selectionEnabled) {
                if (container.isUpdateAvailable == true) onToggleUpdateSelection(container.id)
            } else {
                onOpenContainer(container.id)
            }
        },
        contentPadding = PaddingValues(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (selectionEnabled) {
                Checkbox(
                    checked = container.id in uiState.selection.selectedIds,
                    onCheckedChange = { onToggleUpdateSelection(container.id) },
                    enabled = container.isUpdateAvailable == true && !interactionBlocked,
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    container.name,
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    container.image,
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Text(
                if (busy) stringResource(Res.string.docker_action_in_progress) else container.state.label(),
                color = container.state.color(),
                style = MaterialTheme.typography.labelMedium,
            )
        }
        if (isPageVisible && container.state == DockerContainerState.RUNNING) {
            DockerContainerStatsLine(container.id, dockerStatsUiState)
        }
        if (!selectionEnabled) {
            DockerContainerActionRow(
                container = container,
                enabled = !interactionBlocked,
                nativeApp = uiState.nativeApps.resolutionsByContainerId[container.id],
                onEditContainer = onEditContainer,
                onOpenWebUi = onOpenWebUi,
                onOpenLogs = onOpenLogs,
                onOpenNativeApp = onOpenNativeApp,
                onChooseOtherNativeApp = onChooseOtherNativeApp,
                onRequestAction = { action -> actions.onRequestAction(container.id, action) },
                onRequestRemoval = { actions.onRequestRemoval(container) },
                onViewDetails = null,
            )
        }
    }
}

@Composable
private fun DockerContainerStatsLine(containerId: String, dockerStatsUiState: StateFlow<DockerStatsUiState>) {
    val statsFlow = remember(containerId, dockerStatsUiState) { dockerStatsUiState.observeContainerStats(containerId) }
    val stats by statsFlow.collectAsState(initial = DockerContainerStatsUiState())
    val text = compactDockerStatsText(stats.sample, "CPU", "MEM")
    if (text != null) {
        Text(text, color = UnraidTheme.colors.textTertiary, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun DockerContainerActionRow(
    container: DockerContainerSummary,
    enabled: Boolean,
    nativeApp: DockerNativeAppResolution?,
    onEditContainer: ((String) -> Unit)?,
    onOpenWebUi: (String) -> Unit,
    onOpenLogs: (String) -> Unit,
    onOpenNativeApp: ((String) -> Unit)?,
    onChooseOtherNativeApp: ((String) -> Unit)?,
    onRequestAction: (DockerControlAction) -> Unit,
    onRequestRemoval: () -> Unit,
    onViewDetails: (() -> Unit)?,
) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        container.availableControlActions().forEach { action ->
            AppTextButton(onClick = { onRequestAction(action) }, enabled = enabled) { Text(action.label()) }
        }
        if (container.webUiUrl != null) {
            AppTextButton(onClick = { onOpenWebUi(container.id) }) { Text(stringResource(Res.string.docker_open_web_ui)) }
        }
        AppTextButton(onClick = { onOpenLogs(container.id) }) { Text(stringResource(Res.string.docker_logs_action)) }
        if (onOpenNativeApp != null && nativeApp != null && nativeApp != DockerNativeAppResolution.None) {
            AppTextButton(onClick = { onOpenNativeApp(container.id) }, enabled = enabled) {
                Text(stringResource(Res.string.docker_native_app_open))
            }
            if (nativeApp is DockerNativeAppResolution.Multiple && onChooseOtherNativeApp != null) {
                AppTextButton(onClick = { onChooseOtherNativeApp(container.id) }, enabled = enabled) {
                    Text(stringResource(Res.string.docker_native_app_choose_other))
                }
            }
        }
        if (onEditContainer != null) {
            AppTextButton(onClick = { onEditContainer(container.id) }, enabled = enabled) {
                Text(stringResource(Res.string.docker_action_edit))
            }
        }
        if (onViewDetails != null) {
            AppTextButton(onClick = onViewDetails) { Text(stringResource(Res.string.docker_action_view_details)) }
        }
        AppTextButton(onClick = onRequestRemoval, enabled = enabled) {
            Text(stringResource(Res.string.docker_action_remove), color = UnraidTheme.colors.statusCritical)
        }
    }
}

/** Control actions offered for the container's current state; UPDATE only when one is available. */
private fun DockerContainerSummary.availableControlActions(): List<DockerControlAction> {
    val base = when (state) {
        DockerContainerState.RUNNING -> listOf(DockerControlAction.STOP, DockerControlAction.RESTART, DockerControlAction.PAUSE)
        DockerContainerState.PAUSED -> listOf(DockerControlAction.UNPAUSE, DockerControlAction.STOP)
        else -> listOf(DockerControlAction.START)
    }
    return if (isUpdateAvailable == true) base + DockerControlAction.UPDATE else base
}

@Composable
private fun DockerControlAction.label(): String = stringResource(
    when (this) {
        DockerControlAction.START -> Res.string.docker_action_start
        DockerControlAction.STOP -> Res.string.docker_action_stop
        DockerControlAction.RESTART -> Res.string.docker_action_restart
        DockerControlAction.PAUSE -> Res.string.docker_action_pause
        DockerControlAction.UNPAUSE -> Res.string.docker_action_unpause
        DockerControlAction.UPDATE -> Res.string.docker_action_update
    },
)

@Composable
private fun DockerContainerState.label(): String = stringResource(
    when (this) {
        DockerContainerState.RUNNING -> Res.string.docker_state_running
        DockerContainerState.PAUSED -> Res.string.docker_state_paused
        DockerContainerState.EXITED -> Res.string.docker_state_exited
        else -> Res.string.docker_state_unknown
    },
)

@Composable
private fun DockerContainerState.color() = when (this) {
    DockerContainerState.RUNNING -> UnraidTheme.colors.statusNormal
    DockerContainerState.PAUSED -> UnraidTheme.colors.statusWarning
    else -> UnraidTheme.colors.textTertiary
}

/** Rounded card surface used by the Docker list items. */
@Composable
fun DockerSurface(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(UnraidTheme.colors.card)
            .then(modifier)
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

/** Placeholder blocks shown while the first container list loads. */
@Composable
fun DockerLoadingSkeleton() {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        repeat(3) {
            DockerSurface {
                Box(
                    Modifier
                        .fillMaxWidth(0.6f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(UnraidTheme.colors.cardSubtle),
                )
                Box(
                    Modifier
                        .fillMaxWidth(0.4f)
                        .height(10.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(UnraidTheme.colors.cardSubtle),
                )
            }
        }
    }
}

/**
 * Floating controls over the Docker page: the section switcher on top and, while selecting
 * containers to update, the selection bar at the bottom.
 */
@Composable
fun DockerLiquidOverlays(
    uiState: DockerUiState,
    selectedSection: DockerSection,
    isAuthorizationBusy: Boolean,
    isSessionExpired: Boolean,
    onSelectSection: (DockerSection) -> Unit,
    onSelectAllUpdateableContainers: () -> Unit,
    onExitUpdateSelection: () -> Unit,
    onUpdateSelectedContainers: () -> Unit,
    topContentModifier: Modifier = Modifier,
    bottomContentModifier: Modifier = Modifier,
) {
    val blocked = isAuthorizationBusy || isSessionExpired || uiState.actionInProgress || uiState.batchUpdate.inProgress
    DockerRootSegmentedControl(
        selectedSection = selectedSection,
        onSectionSelected = onSelectSection,
        modifier = topContentModifier,
    )
    if (selectedSection == DockerSection.Containers && uiState.selection.enabled) {
        Row(
            modifier = bottomContentModifier
                .clip(RoundedCornerShape(24.dp))
                .background(UnraidTheme.colors.elevatedSurface)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppTextButton(onClick = onExitUpdateSelection, content = ComposableSingletonsDockerSectionKt.cancelButtonContent)
            AppTextButton(onClick = onSelectAllUpdateableContainers, enabled = !blocked) {
                Text(stringResource(Res.string.docker_batch_select_all))
            }
            AppPrimaryButton(
                onClick = onUpdateSelectedContainers,
                enabled = !blocked && uiState.selection.selectedIds.isNotEmpty(),
            ) {
                Text("${stringResource(Res.string.docker_batch_update_selected)} (${uiState.selection.selectedIds.size})")
            }
        }
    }
}

/** Two-segment switch between the container list and the Compose stacks. */
@Composable
fun DockerRootSegmentedControl(
    selectedSection: DockerSection,
    onSectionSelected: (DockerSection) -> Unit,
    modifier: Modifier = Modifier,
    showDockerListTitle: Boolean = true,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(UnraidTheme.colors.cardSubtle)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        DockerSection.entries.forEach { section ->
            val selected = section == selectedSection
            Text(
                text = when (section) {
                    DockerSection.Containers -> stringResource(
                        if (showDockerListTitle) Res.string.docker_title else Res.string.docker_containers_title,
                    )
                    DockerSection.Compose -> stringResource(Res.string.docker_segment_compose)
                },
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (selected) UnraidTheme.colors.card else UnraidTheme.colors.cardSubtle)
                    .clickable { if (!selected) onSectionSelected(section) }
                    .padding(vertical = 8.dp),
                color = if (selected) UnraidTheme.colors.textPrimary else UnraidTheme.colors.textSecondary,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
        }
    }
}

/** Detail of one container: fields, live stats, ports, mounts and its actions. */
@Composable
fun DockerContainerDetailCard(
    container: DockerContainerSummary,
    statsUiState: StateFlow<DockerStatsUiState>,
    activeServer: ServerProfile?,
    authorizationBusy: Boolean,
    actionInProgress: Boolean,
    activeAction: DockerControlAction?,
    removalInProgress: Boolean,
    onBack: () -> Unit,
    onOpenWebUi: () -> Unit,
    onViewLogs: () -> Unit,
    onRequestAction: (DockerControlAction) -> Unit,
    onRequestRemoval: () -> Unit,
) {
    val colors = UnraidTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        DockerSurface {
            Text(container.name, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            Text(container.state.label(), color = container.state.color())
            DockerDetailField(stringResource(Res.string.docker_detail_field_image), container.image)
            DockerDetailField(stringResource(Res.string.docker_detail_field_status), container.status)
            DockerDetailField(stringResource(Res.string.docker_detail_field_id), container.id.take(12))
            container.networkMode?.let { DockerDetailField(stringResource(Res.string.docker_detail_field_network_mode), it) }
            if (container.command.isNotBlank()) {
                DockerDetailField(stringResource(Res.string.docker_detail_field_command), container.command)
            }
            if (container.state == DockerContainerState.RUNNING) {
                DockerContainerStatsLine(container.id, statsUiState)
            }
        }
        DockerSurface {
            Text(stringResource(Res.string.docker_detail_actions_title), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
            if (actionInProgress) {
                Text(
                    if (removalInProgress) stringResource(Res.string.docker_remove_progress)
                    else "${activeAction?.label().orEmpty()} ${stringResource(Res.string.docker_action_in_progress)}",
                    color = colors.textSecondary,
                )
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
            }
            DockerContainerActionRow(
                container = container,
                enabled = !authorizationBusy && !actionInProgress,
                nativeApp = null,
                onEditContainer = null,
                onOpenWebUi = { onOpenWebUi() },
                onOpenLogs = { onViewLogs() },
                onOpenNativeApp = null,
                onChooseOtherNativeApp = null,
                onRequestAction = onRequestAction,
                onRequestRemoval = onRequestRemoval,
                onViewDetails = null,
            )
        }
        DockerSurface {
            Text(stringResource(Res.string.docker_detail_ports_title), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
            if (container.ports.isEmpty()) {
                Text(stringResource(Res.string.docker_detail_no_ports), color = colors.textTertiary)
            }
            container.ports.forEach { port -> Text(port.toString(), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
        }
        DockerSurface {
            Text(stringResource(Res.string.docker_detail_mounts_title), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
            if (container.mounts.isEmpty()) {
                Text(stringResource(Res.string.docker_detail_no_mounts), color = colors.textTertiary)
            }
            container.mounts.forEach { mount -> Text(mount.toString(), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

@Composable
private fun DockerDetailField(label: String, value: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(label, modifier = Modifier.width(110.dp), color = UnraidTheme.colors.textTertiary, style = MaterialTheme.typography.bodySmall)
        Text(value, color = UnraidTheme.colors.textPrimary, style = MaterialTheme.typography.bodySmall)
    }
}

/** Asks the user to confirm one control action on a container. */
@Composable
fun DockerActionConfirmationDialog(
    action: DockerControlAction,
    enabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.docker_action_confirm_title)) },
        confirmButton = {
            AppPrimaryButton(onClick = onConfirm, enabled = enabled) {
                Text(stringResource(Res.string.docker_action_confirm_button))
            }
        },
        dismissButton = {
            AppSecondaryButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) }
        },
    ) {
        Text(
            stringResource(
                when (action) {
                    DockerControlAction.START -> Res.string.docker_action_confirm_start
                    DockerControlAction.STOP -> Res.string.docker_action_confirm_stop
                    DockerControlAction.RESTART -> Res.string.docker_action_confirm_restart
                    DockerControlAction.PAUSE -> Res.string.docker_action_confirm_pause
                    DockerControlAction.UNPAUSE -> Res.string.docker_action_confirm_unpause
                    DockerControlAction.UPDATE -> Res.string.docker_action_confirm_update
                },
            ),
            color = UnraidTheme.colors.textSecondary,
        )
    }
}

/** Confirms removing a container, with the choice to delete its image as well. */
@Composable
fun DockerRemoveContainerDialog(
    containerName: String,
    deleteImage: Boolean,
    isSubmitting: Boolean,
    enabled: Boolean,
    onDeleteImageChange: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text("${stringResource(Res.string.docker_action_remove)} $containerName") },
        confirmButton = {
            AppPrimaryButton(onClick = onConfirm, enabled = enabled, content = ComposableSingletonsDockerSectionKt.removeConfirmButtonContent)
        },
        dismissButton = {
            AppSecondaryButton(onClick = onDismiss, enabled = !isSubmitting, content = ComposableSingletonsDockerSectionKt.cancelButtonContent)
        },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(Res.string.docker_remove_message), color = UnraidTheme.colors.textSecondary)
            Text(stringResource(Res.string.docker_remove_preserves_data), color = UnraidTheme.colors.textTertiary, style = MaterialTheme.typography.bodySmall)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = deleteImage, onCheckedChange = onDeleteImageChange, enabled = enabled)
                Text(stringResource(Res.string.docker_detail_field_image), color = UnraidTheme.colors.textPrimary)
            }
            if (isSubmitting) {
                Text(stringResource(Res.string.docker_remove_progress), color = UnraidTheme.colors.textSecondary)
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = UnraidTheme.colors.brandPrimary)
            }
        }
    }
}

@Composable
fun resolveDockerActionSuccessMessage(success: DockerActionSuccess): String = when (success) {
    is DockerActionSuccess.Control -> "${success.containerName}: ${success.action.label()} · ${stringResource(Res.string.docker_action_success)}"
    is DockerActionSuccess.Removal -> "${success.containerName}: ${stringResource(Res.string.docker_remove_success)}"
}

@Composable
@JvmName("resolveDockerActionSuccessMessageOf")
fun DockerActionSuccess.resolveDockerActionSuccessMessage(): String = resolveDockerActionSuccessMessage(this)
