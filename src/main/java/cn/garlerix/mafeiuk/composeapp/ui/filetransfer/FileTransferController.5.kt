package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.usecase.CancelUploadTransferUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.RemoveProfileFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.SaveFileTransferTaskUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Upper bound on transfers that run at the same time.
internal const val MAX_CONCURRENT_FILE_TRANSFERS = 2

/**
 * Keeps the queue of file transfers and starts waiting ones within the concurrency limit.
 */
class FileTransferController(
    private val getTasks: GetFileTransferTasksUseCase,
    internal val saveTask: SaveFileTransferTaskUseCase,
    private val removeProfileTasks: RemoveProfileFileTransferTasksUseCase,
    private val cancelUpload: CancelUploadTransferUseCase,
    internal val nowMillis: () -> Long,
    private val scope: CoroutineScope,
) {
    internal val schedulerMutex: Mutex = Mutex()
    internal val jobs: MutableMap<String, Job> = mutableMapOf()

    suspend fun removeProfile(profileId: String) {
        // Read before removal so each task's job and upload can still be stopped.
        val removed = getTasks().filter { it.profileId == profileId }
        removed.forEach { task ->
            stopTaskJob(task.taskId)
            if (task.direction == FileTransferDirection.UPLOAD && !task.isTerminal) {
                cancelUpload(task.profileId, task.remotePath)
            }
        }
        removeProfileTasks(profileId)
        // Slots freed here go to waiting tasks of other profiles.
        schedule()
    }

    internal fun schedule() {
        scope.launch {
            schedulerMutex.withLock {
                // Finished or cancelled jobs no longer hold a slot.
                jobs.entries.removeAll { !it.value.isActive }
                // With the limit of 2 and one active job, one waiting task starts.
                val availableSlots = (MAX_CONCURRENT_FILE_TRANSFERS - jobs.size).coerceAtLeast(0)
                if (availableSlots == 0) return@withLock

                getTasks()
                    .filter { task -> task.state == FileTransferState.WAITING && !jobs.containsKey(task.taskId) }
                    .sortedBy { task -> task.taskId }
                    .take(availableSlots)
                    .forEach { task ->
                        val runningTask = task.copy(
                            isResumable = null,
                            lastKnownOffset = 0L,
                            state = FileTransferState.RUNNING,
                            createdAtMillis = nowMillis(),
                            errorMessage = null,
                        )
                        // Saved as RUNNING with offset and error reset, so later passes no longer
                        // see it as WAITING.
                        saveTask(runningTask)
                        // Started lazily so the job is stored in jobs and has its completion
                        // handler before runTransfer can run.
                        val job = scope.launch(start = CoroutineStart.LAZY) {
                            runTransfer(runningTask)
                        }
                        jobs[task.taskId] = job
                        job.invokeOnCompletion {
                            // The completion handler cannot suspend, so cleanup and the next pass
                            // run in a new coroutine that waits for the mutex.
                            scope.launch {
                                onTaskFinished(task.taskId)
                                schedule()
                            }
                        }
                        job.start()
                    }
            }
        }
    }
}
