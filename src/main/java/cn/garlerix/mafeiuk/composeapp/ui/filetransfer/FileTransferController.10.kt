package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.usecase.GetFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.SaveFileTransferTaskUseCase
import kotlin.random.Random
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileTransferController(
    private val getTasks: GetFileTransferTasksUseCase,
    private val saveTask: SaveFileTransferTaskUseCase,
    private val platformGateway: FileTransferPlatformGateway,
) {
    private val controllerJob: CompletableJob = SupervisorJob()
    private val schedulerMutex: Mutex = Mutex()
    private val updateMutex: Mutex = Mutex()
    private val jobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Read, transform and save run under updateMutex so two concurrent updates cannot overwrite
     * each other. Nothing is saved if the task is missing or transform returns null.
     */
    private suspend fun updateTask(
        taskId: String,
        transform: (FileTransferTask) -> FileTransferTask?,
    ): FileTransferTask? = updateMutex.withLock {
        val current = getTasks().firstOrNull { it.taskId == taskId } ?: return null
        val updated = transform(current) ?: return null
        saveTask(updated)
        updated
    }

    private suspend fun currentTask(taskId: String): FileTransferTask? {
        return getTasks().firstOrNull { it.taskId == taskId }
    }

    private suspend fun stopTaskJob(taskId: String) {
        val job = schedulerMutex.withLock { jobs[taskId] } ?: return
        // Joined outside schedulerMutex so other scheduler calls are not blocked while the job
        // winds down.
        job.cancelAndJoin()
        // Only drop the entry if no newer job was registered for this task meanwhile.
        schedulerMutex.withLock {
            if (jobs[taskId] === job) jobs.remove(taskId)
        }
    }

    fun close() {
        controllerJob.cancel()
        // Clears the notification before the gateway is closed.
        platformGateway.updateNotification(FileTransferNotificationSnapshot(emptyList()))
        platformGateway.close()
    }

    private fun newTaskId(createdAtMillis: Long, index: Int): String {
        // createdAtMillis 1000, index 2 gives "transfer-1002-<hex>". A negative random value keeps
        // its "-" sign in the hex part.
        return "transfer-${createdAtMillis + index}-${Random.nextLong().toString(16)}"
    }

    private fun newBatchId(createdAtMillis: Long): String {
        return "transfer-batch-${createdAtMillis}-${Random.nextLong().toString(16)}"
    }

    private companion object
}
