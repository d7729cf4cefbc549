/*
 * Holds the immutable UI state of a VM view: the summary with its loading, error and refresh
 * timing, plus the target, progress and outcome of one control action.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmActionSuccess

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmSummary

/**
 * Every field defaults to null or false, so VmContentState() means nothing loaded and no action
 * running.
 */
data class VmContentState(
    val summary: VmSummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val actionInProgress: Boolean = false,
    val actionTargetVmId: String? = null,
    val actionTargetAction: VmControlAction? = null,
    val actionError: AppError? = null,
    val actionSuccess: VmActionSuccess? = null,
)
