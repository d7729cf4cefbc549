/*
 * Holds the snapshot of one batch that the dialog renders. Retrying needs a finished batch with at
 * least one failed row. Dismissing is blocked while running or while a Docker handoff is pending,
 * and the dialog stays hidden during a handoff even when visible is true.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError

data class ApplicationCenterExecutionState(
    val profileId: String? = null,
    val batchId: String? = null,
    val visible: Boolean = false,
    val running: Boolean = false,
    val loadingTargets: Boolean = false,
    val items: List<ApplicationCenterExecutionItemState> = emptyList(),
    val pendingDocker: ApplicationCenterPendingDockerHandoff? = null,
    val batchError: AppError? = null
) {
    val failedItems: List<ApplicationCenterExecutionItemState>
        get() = items.filter { it.status == ApplicationCenterExecutionStatus.FAILED }

    val canRetryFailures: Boolean
        get() = !running && failedItems.isNotEmpty()

    val canDismiss: Boolean
        get() = !running && pendingDocker == null

    val dialogVisible: Boolean
        get() = visible && pendingDocker == null
}
