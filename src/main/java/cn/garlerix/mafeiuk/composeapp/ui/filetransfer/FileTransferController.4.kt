package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.usecase.CancelUploadTransferUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.RemoveFileTransferTaskUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ReplaceFileTransferTasksUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FileTransferController internal constructor(
    private val getTasks: GetFileTransferTasksUseCase,
    private val replaceTasks: ReplaceFileTransferTasksUseCase,
    private val removeTask: RemoveFileTransferTaskUseCase,
    private val cancelUpload: CancelUploadTransferUseCase,
    private val platformGateway: FileTransferPlatformGateway,
    private val nowMillis: () -> Long,
    private val scope: CoroutineScope,
    private val _state: MutableStateFlow<FileTransferUiState>,
    private val dismissedBatchIds: MutableSet<String>,
) {
    private companion object

    // Batch result held only in memory; cleared when its batch is dismissed or cleared.
    private var transientBatchResult: FileTransferBatchResult? = null

    fun dismissLatestBatchResult() {
        val result = _state.value.latestBatchResult ?: return
        // Recorded in the shared set even when no transient result exists, so a stored result for
        // this batch is also marked dismissed.
        dismissedBatchIds += result.batchId
        // The transient result may belong to a different batch, so it is cleared only on an id
        // match.
        if (transientBatchResult?.batchId == result.batchId) transientBatchResult = null
        _state.value = _state.value.copy(latestBatchResult = null)
    }

    // Only running, waiting or paused tasks can be cancelled; a cancelled download
    // also deletes its local file.
    fun cancel(taskId: String) {
        scope.launch {
            // Returning null leaves a task in any other state unchanged, and a null result ends
            // the coroutine before any job is stopped or file deleted.
            val task = updateTask(taskId) { current ->
                if (current.state == FileTransferState.RUNNING || current.state == FileTransferState.WAITING || current.state == FileTransferState.PAUSED) {
                    current.copy(
                        state = FileTransferState.CANCELLED,
                        speedBytesPerSecond = 0L,
                        estimatedRemainingSeconds = null,
                        errorMessage = null,
                        updatedAtMillis = nowMillis(),
                    )
                } else null
            } ?: return@launch
            stopTaskJob(task.taskId)
            when (task.direction) {
                // runCatching keeps a failed local delete from skipping schedule().
                FileTransferDirection.DOWNLOAD -> runCatching { platformGateway.delete(task.localToken) }
                FileTransferDirection.UPLOAD -> cancelUpload(task.profileId, task.remotePath)
            }
            schedule()
        }
    }

    // Running or waiting tasks are kept; removing a task also dismisses its batch result.
    fun remove(taskId: String) {
        scope.launch {
            val task = getTasks().firstOrNull { it.taskId == taskId } ?: return@launch
            if (task.state == FileTransferState.RUNNING || task.state == FileTransferState.WAITING) return@launch
            // A task without a batch uses its own id as the batch key, the same key clearHistory
            // builds.
            val batchId = task.batchId ?: task.taskId
            dismissedBatchIds += batchId
            if (_state.value.latestBatchResult?.batchId == batchId) {
                _state.value = _state.value.copy(latestBatchResult = null)
            }
            removeTask(task.taskId)
        }
    }

    fun pauseAll(direction: FileTransferDirection) {
        // Paused and finished tasks are not passed to pause.
        scope.launch { getTasks().filter { it.direction == direction && (it.state == FileTransferState.RUNNING || it.state == FileTransferState.WAITING) }.forEach { pause(it.taskId) } }
    }

    // Drops finished tasks of the given direction and dismisses their batch results.
    fun clearHistory(direction: FileTransferDirection) {
        scope.launch {
            val current = getTasks()
            // toSet collapses tasks sharing a batch; three finished tasks in "b1" plus a lone task
            // "t9" give {"b1", "t9"}.
            val removedBatchIds = current.asSequence()
                .filter { it.direction == direction && it.isTerminal }
                .map { it.batchId ?: it.taskId }
                .toSet()
            dismissedBatchIds += removedBatchIds
            val latestBatchId = _state.value.latestBatchResult?.batchId
            if (latestBatchId != null && latestBatchId in removedBatchIds) {
                transientBatchResult = null
                _state.value = _state.value.copy(latestBatchResult = null)
            }
            // The predicate mirrors the one above, so unfinished tasks and tasks of the other
            // direction survive.
            replaceTasks(current.filterNot { it.direction == direction && it.isTerminal })
        }
    }
}
