/*
 * Holds one row of the execution dialog: the execution id links it to its queued entry, and it
 * carries the outcome as a status with an optional error or unsupported reason. The controller
 * sets all three at once whenever the status changes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterUnsupportedReason

data class ApplicationCenterExecutionItemState(
    val executionId: String,
    val itemId: String,
    val name: String,
    val type: ApplicationCenterItemType,
    val action: ApplicationCenterExecutionAction,
    val status: ApplicationCenterExecutionStatus = ApplicationCenterExecutionStatus.PENDING,
    val error: AppError? = null,
    val unsupportedReason: ApplicationCenterUnsupportedReason? = null
)
