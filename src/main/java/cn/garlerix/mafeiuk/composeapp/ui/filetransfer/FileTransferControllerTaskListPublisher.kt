package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.latestTerminalBatchResult

/**
 * Receives every new task list, then refreshes the UI state and the platform notification from
 * that one list.
 */
internal class FileTransferControllerTaskListPublisher(
    private val controller: FileTransferController,
) : suspend (List<FileTransferTask>) -> Unit {
    override suspend fun invoke(tasks: List<FileTransferTask>) {
        // A transient batch result wins over one derived from terminal tasks; dismissed batch IDs
        // are excluded from the derived one.
        controller._state.value = controller._state.value.copy(
            initialized = true,
            tasks = tasks,
            latestBatchResult = controller.transientBatchResult
                ?: tasks.latestTerminalBatchResult(controller.dismissedBatchIds),
        )
        // The notification gets a field-by-field copy of each task, in the same order as the list.
        controller.platformGateway.updateNotification(
            FileTransferNotificationSnapshot(
                tasks = tasks.map { task ->
                    FileTransferNotificationTask(
                        taskId = task.taskId,
                        displayName = task.displayName,
                        direction = task.direction,
                        state = task.state,
                        transferredBytes = task.transferredBytes,
                        totalBytes = task.totalBytes,
                    )
                },
            ),
        )
    }
}
