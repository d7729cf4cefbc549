/*
 * Shows one Docker container, picked by containerId from the current summary, and hosts the
 * dialogs that control or remove it. Auth state and uiState.error decide whether the screen shows
 * loading text, an empty body, an authorization notice, an error or capability notice, or the
 * container card. With the card, any error appears below it as a stale-data notice. Dialog state
 * lives locally and is keyed on the summary's server id and containerId, so it resets when either
 * changes. Three effects clear that state when a removal succeeds or fails, or when authorization
 * or an action becomes busy.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ServerCapabilitySupportNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.isServerCapabilityIssue
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerActionConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerContainerDetailCard
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerRemoveContainerDialog
import cn.garlerix.mafeiuk.composeapp.ui.docker.resolveDockerActionSuccessMessage
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.server.ServerProfile

import kotlinx.coroutines.flow.StateFlow

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_authorize_required
import melnoto.composeapp.generated.resources.docker_empty_body
import melnoto.composeapp.generated.resources.docker_loading
import melnoto.composeapp.generated.resources.docker_title
import melnoto.composeapp.generated.resources.section_stale_data_notice

/**
 * Control actions go to onRequestActionConfirmation when it is given; otherwise they open a local
 * confirmation dialog that calls onControlContainer. Removal always uses the local dialog and
 * calls onRemoveContainer with the container id and the delete-image choice.
 */
@Composable
fun DockerDetailScreen(
    uiState: DockerUiState,
    dockerStatsUiState: StateFlow<DockerStatsUiState>,
    authState: AuthState,
    containerId: String?,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onControlContainer: (String, DockerControlAction) -> Unit,
    onRemoveContainer: (String, Boolean) -> Unit,
    onActionFeedbackConsumed: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    onOpenWebUi: (String) -> Unit,
    onOpenLogs: (String) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
) {
    val authBusy = authState.isAuthorizationBusy()
    // Reauthorization is needed either when the auth state is Expired or when the last load error
    // reports that authorization is required. The error alone is enough, even if auth state looks
    // valid.
    val needsReauth = authState == AuthState.Expired || uiState.error?.requiresAuthorization() == true
    // This flag is read only by the removal dialog's enabled check, together with the global
    // in-progress and submitted flags.
    val excessActionsEnabled = !authBusy && !needsReauth
    val dockerSummary = uiState.summary
    // needsReauth is passed as an error so that an expired session is not treated as a clean empty
    // result. Only the Loading outcome is checked below.
    val detailPresentation = resolveFeatureDetailPresentation(
        hasSummary = dockerSummary != null,
        hasError = uiState.error != null || needsReauth,
        hasCompletedRequest = uiState.lastUpdatedAtMillis != null,
        isLoading = uiState.isLoading,
        hasActiveServer = uiState.activeServer != null,
        authState = authState,
    )
    // This is null when containerId is null or the id is no longer in the summary, for example
    // after a refresh on another server. That case falls through to the plain empty card.
    val container = dockerSummary?.containers?.firstOrNull { it.id == containerId }
    // Keying on server id and containerId drops a half-finished confirmation when the user
    // switches server or container, so no dialog can act on a different target.
    var pendingAction by remember(dockerSummary?.serverId, containerId) {
        mutableStateOf<DockerControlAction?>(null)
    }
    var pendingRemovalName by remember(dockerSummary?.serverId, containerId) {
        mutableStateOf<String?>(null)
    }
    // Deleting the image defaults to true, and each new removal request sets it back to true.
    var deleteContainerImage by remember(dockerSummary?.serverId, containerId) {
        mutableStateOf(true)
    }
    // This becomes true once the removal dialog has dispatched onRemoveContainer. It locks the
    // checkbox and dismiss, and it scopes the submitting spinner to this dialog.
    var removalActionSubmitted by remember(dockerSummary?.serverId, containerId) {
        mutableStateOf(false)
    }
    // Only an in-flight action aimed at this container counts. A running action on another
    // container leaves this card idle, although refresh stays disabled.
    val detailActionInProgress = uiState.actionInProgress && uiState.actionTargetContainerId == containerId
    val detailActiveAction = if (detailActionInProgress) uiState.actionTargetAction else null
    // A removal shows up as an in-progress action with no control action attached. That is why a
    // null actionTargetAction means removal here.
    val detailRemovalInProgress = detailActionInProgress && uiState.actionTargetAction == null

    // After a successful removal of this container the detail has nothing left to show. The effect
    // clears the removal state and navigates back instead of showing a success dialog.
    LaunchedEffect(uiState.actionSuccess, containerId) {
        val success = uiState.actionSuccess
        if (success is DockerActionSuccess.Removal && success.containerId == containerId) {
            pendingRemovalName = null
            removalActionSubmitted = false
            onBack()
        }
    }
    // If the removal finishes with an action error, or reauthorization becomes needed, the
    // submitted dialog is closed. Otherwise it would stay open and locked, because dismiss is
    // ignored after submit.
    LaunchedEffect(removalActionSubmitted, uiState.actionInProgress, uiState.actionError, needsReauth) {
        if (removalActionSubmitted && !uiState.actionInProgress && (uiState.actionError != null || needsReauth)) {
            pendingRemovalName = null
            removalActionSubmitted = false
        }
    }
    // A pending local confirmation is discarded while authorization is busy or an action on this
    // container is running, so a stale action cannot be confirmed.
    LaunchedEffect(authState, detailActionInProgress) {
        if (authState.isAuthorizationBusy() || detailActionInProgress) {
            pendingAction = null
        }
    }

    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        isLoading = uiState.isLoading,
        refreshEnabled = uiState.activeServer != null && !uiState.isLoading && !uiState.actionInProgress && !authBusy && !needsReauth,
        onRefresh = onRefresh,
    ) {
        item {
            // The order of these branches sets priority. Loading comes first, then no server, then
            // reauthorization before generic errors. The error branches apply only when there is
            // no summary; with a summary, errors render under the card instead.
            when {
                detailPresentation == DetailContentPresentation.Loading -> {
                    Text(
                        text = stringResource(Res.string.docker_loading),
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }

                uiState.activeServer == null -> {
                    Text(
                        text = stringResource(Res.string.docker_empty_body),
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }

                uiState.summary == null && needsReauth -> {
                    AuthorizationRequiredNotice(
                        message = stringResource(Res.string.docker_authorize_required),
                        activeServer = uiState.activeServer,
                        authorizationBusy = authBusy,
                        onAuthorize = onAuthorize,
                    )
                }

                uiState.summary == null && uiState.error != null -> {
                    // A capability issue gets a notice naming the Docker feature instead of a
                    // generic retry message.
                    if (uiState.error.isServerCapabilityIssue()) {
                        ServerCapabilitySupportNotice(
                            featureName = stringResource(Res.string.docker_title),
                            activeServer = uiState.activeServer,
                            error = uiState.error,
                            onRetry = onRefresh,
                            retryEnabled = !authBusy,
                        )
                    } else {
                        ErrorRetryNotice(
                            message = uiState.error.resolveAuthErrorMessage(),
                            onRetry = onRefresh,
                            retryEnabled = !authBusy,
                        )
                    }
                }

                // Summary data exists but this container id is not in it.
                container == null -> {
                    AppCard(verticalSpacing = 8.dp) {
                        Text(stringResource(Res.string.docker_empty_body))
                    }
                }

                else -> {
                    DockerContainerDetailCard(
                        container = container,
                        statsUiState = dockerStatsUiState,
                        activeServer = uiState.activeServer,
                        authorizationBusy = authBusy,
                        actionInProgress = detailActionInProgress,
                        activeAction = detailActiveAction,
                        removalInProgress = detailRemovalInProgress,
                        onBack = onBack,
                        onOpenWebUi = { onOpenWebUi(container.id) },
                        onViewLogs = { onOpenLogs(container.id) },
                        onRequestAction = { action ->
                            if (onRequestActionConfirmation != null) {
                                onRequestActionConfirmation(
                                    AppActionConfirmationRequest.Docker(
                                        containerId = container.id,
                                        action = action,
                                    ),
                                )
                            } else {
                                pendingAction = action
                            }
                        },
                        onRequestRemoval = {
                            pendingRemovalName = container.name
                            deleteContainerImage = true
                            removalActionSubmitted = false
                        },
                    )
                    // The card is still shown from cached data, and each notice adds the
                    // stale-data supporting message. needsReauth is checked first, so an expired
                    // session wins over a capability issue.
                    uiState.error?.let { errorMessage ->
                        if (needsReauth) {
                            AuthorizationRequiredNotice(
                                message = errorMessage.resolveAuthErrorMessage(),
                                activeServer = uiState.activeServer,
                                authorizationBusy = authBusy,
                                onAuthorize = onAuthorize,
                                supportingMessage = stringResource(Res.string.section_stale_data_notice),
                            )
                        } else if (errorMessage.isServerCapabilityIssue()) {
                            ServerCapabilitySupportNotice(
                                featureName = stringResource(Res.string.docker_title),
                                activeServer = uiState.activeServer,
                                error = errorMessage,
                                onRetry = onRefresh,
                                retryEnabled = !authBusy,
                                supportingMessage = stringResource(Res.string.section_stale_data_notice),
                            )
                        } else {
                            ErrorRetryNotice(
                                message = errorMessage.resolveAuthErrorMessage(),
                                onRetry = onRefresh,
                                retryEnabled = !authBusy,
                                supportingMessage = stringResource(Res.string.section_stale_data_notice),
                            )
                        }
                    }
                }
            }
        }
    }

    // An action error takes precedence over any success. Success dialogs appear only for this
    // container and never for removal, because removal navigates back in the effect above.
    if (uiState.actionError != null) {
        AppOperationResultDialog(
            errorMessage = uiState.actionError.resolveAuthErrorMessage(),
            onDismiss = onActionFeedbackConsumed,
        )
    } else {
        uiState.actionSuccess
            ?.takeIf { it.containerId == containerId && it !is DockerActionSuccess.Removal }
            ?.let { success ->
                AppOperationResultDialog(
                    successMessage = success.resolveDockerActionSuccessMessage(),
                    onDismiss = onActionFeedbackConsumed,
                )
            }
    }

    // The local dialog appears only when there is no external confirmation handler and the
    // container is still present. On confirm it reads pendingAction again before clearing it.
    pendingAction?.let { action ->
        if (onRequestActionConfirmation == null && container != null) {
            DockerActionConfirmationDialog(
                action = action,
                enabled = !authBusy,
                onConfirm = {
                    onControlContainer(container.id, pendingAction!!)
                    pendingAction = null
                },
                onDismiss = { pendingAction = null },
            )
        }
    }

    // The dialog shows as submitting only once this dialog has submitted and the in-flight action
    // is a removal on this container. It stays disabled while any action runs or after submission.
    // Confirm does nothing when containerId is null.
    pendingRemovalName?.let { containerName ->
        DockerRemoveContainerDialog(
            containerName = containerName,
            deleteImage = deleteContainerImage,
            isSubmitting = detailRemovalInProgress && removalActionSubmitted,
            enabled = excessActionsEnabled &&
                !uiState.actionInProgress && !removalActionSubmitted,
            onDeleteImageChange = { checked ->
                if (!removalActionSubmitted) {
                    // The checkbox is frozen after submit so the shown choice matches the value
                    // already sent to onRemoveContainer.
                    deleteContainerImage = checked
                }
            },
            onConfirm = {
                val targetContainerId = containerId ?: return@DockerRemoveContainerDialog
                removalActionSubmitted = true
                onRemoveContainer(targetContainerId, deleteContainerImage)
            },
            onDismiss = {
                if (!removalActionSubmitted) {
                    // Dismiss is ignored after submit. The dialog closes only through the success
                    // or failure effects above.
                    pendingRemovalName = null
                }
            },
        )
    }
}
