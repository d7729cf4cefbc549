/*
 * Holds one immutable snapshot of the Docker screen. It covers the loaded summary and its loading,
 * error and timing fields, and one control action described by its target container, progress
 * step, web GUI session and stream state, and error or success outcome. Nested states cover
 * selection, batch update and native apps.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerActionProgressStep
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerBatchUpdateState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerNativeAppsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerSelectionState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiSession
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiStreamState

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerSummary

/**
 * Every property has a default: nullables are null, flags false, and nested states use their
 * no-argument constructors. So DockerContentState() is the empty pre-load state. Because all
 * properties are vals, changes produce new instances through copy.
 */
data class DockerContentState(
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
