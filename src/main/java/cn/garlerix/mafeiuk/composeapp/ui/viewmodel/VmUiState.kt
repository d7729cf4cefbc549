/*
 * Holds an immutable snapshot of the VM screen: the active server, the loaded summary with its
 * load timing and error, and a separate group of fields for one VM control action's progress,
 * target and result.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmSummary

/**
 * Every field defaults to null or false, so VmUiState() is the empty starting state.
 */
data class VmUiState(
    val activeServer: ServerProfile? = null,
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
