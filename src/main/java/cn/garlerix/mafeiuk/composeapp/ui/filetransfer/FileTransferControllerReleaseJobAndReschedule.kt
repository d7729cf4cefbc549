package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class FileTransferControllerReleaseJobAndReschedule(
    private val controller: FileTransferController,
    private val task: FileTransferTask,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Drops this task's job under the scheduler lock, then schedules again so the next waiting
     * task can start.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.schedulerMutex.withLock { controller.jobs.remove(task.taskId) }
        controller.schedule()
    }
}
