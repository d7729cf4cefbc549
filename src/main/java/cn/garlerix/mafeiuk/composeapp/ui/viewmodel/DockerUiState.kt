/*
 * Holds one immutable snapshot of the Docker screen: the active server, the fetched summary with
 * its loading, error and timing values, the target, progress and outcome of a single container
 * action, and nested selection, batch-update and native-app state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Every property has a default, so DockerUiState() is a valid empty state; nullable fields use
 * null for absent values, and the three nested states start as their own default instances rather
 * than null.
 */
data class DockerUiState(
    val activeServer: ServerProfile? = null,
    val summary: DockerSummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val actionInProgress: Boolean = false,
    val actionTargetContainerId: String? = null,
    val actionTargetAction: DockerControlAction? = null,
    val actionTargetContainerName: String? = null,
    val actionTargetContainerImage: String? = null,
    val actionWebGuiSession: DockerUpdateWebGuiSession? = null,
    val actionWebGuiStreamState: DockerUpdateWebGuiStreamState? = null,
    val actionProgressStep: DockerActionProgressStep? = null,
    val actionError: AppError? = null,
    val actionSuccess: DockerActionSuccess? = null,
    val selection: DockerSelectionState = DockerSelectionState(),
    val batchUpdate: DockerBatchUpdateState = DockerBatchUpdateState(),
    val nativeApps: DockerNativeAppsUiState = DockerNativeAppsUiState(),
)
