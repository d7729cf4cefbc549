package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.usecase.DownloadTransferFileUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FileTransferController(
    private val downloadFile: DownloadTransferFileUseCase,
    private val platformGateway: FileTransferPlatformGateway,
    private val nowMillis: () -> Long,
) {
    private val _state = MutableStateFlow(FileTransferUiState())
    val state: StateFlow<FileTransferUiState> = _state

    private suspend fun runDownload(originalTask: FileTransferTask): AppResult<Unit> {
        // Re-read the task so a resume uses its latest stored state; the passed-in task is used
        // only if no current one is found.
        val task = Ref.ObjectRef<FileTransferTask>().also { it.element = currentTask(originalTask.taskId) ?: originalTask }
        val localSize = Ref.LongRef().also {
            // A missing destination ends the run before any network request is made.
            it.element = platformGateway.fileSize(task.element.localToken)
                ?: return localFileError("Download destination is unavailable.")
        }
        val totalFromTask = task.element.totalBytes
        // A local file larger than the remote one cannot be resumed; start over.
        if (totalFromTask > 0L && localSize.element > totalFromTask) {
            platformGateway.truncate(task.element.localToken)
            localSize.element = 0L
        }
        // An already complete file skips the request and is published straight away, with progress
        // reported at zero speed.
        if (totalFromTask > 0L && localSize.element == totalFromTask) {
            updateProgress(task.element.taskId, localSize.element, totalFromTask, bytesPerSecond = 0L)
            return publishDownloadedFile(task.element)
        }
        // Stays null when the remote size is unknown; for example, a total of 1000 with 400 bytes
        // local gives 600.
        val expectedRemaining = totalFromTask
            .takeIf { it > 0L }
            ?.minus(localSize.element)
            ?.coerceAtLeast(0L)
        ensureDownloadCapacity(task.element.localToken, expectedRemaining)

        // The write position is kept apart from localSize because it advances with each chunk,
        // while a mismatched response offset resets both.
        val offset = Ref.LongRef().also { it.element = localSize.element }
        // The sampler starts from the resume point, not from zero.
        val speedSampler = TransferSpeedSampler(nowMillis, offset.element)
        return when (
            val result = downloadFile(
                profileId = task.element.profileId,
                remotePath = task.element.remotePath,
                offsetBytes = localSize.element,
                onResponseOffset = { responseOffset ->
                    // The server did not resume where the local file ends; rewrite from the start.
                    if (responseOffset != localSize.element) {
                        platformGateway.truncate(task.element.localToken)
                        localSize.element = 0L
                        offset.element = 0L
                    }
                },
                onChunk = { chunk ->
                    platformGateway.write(task.element.localToken, offset.element, chunk)
                    offset.element += chunk.size
                    updateProgress(
                        task.element.taskId,
                        offset.element,
                        task.element.totalBytes,
                        speedSampler.sample(offset.element),
                    )
                },
            )
        ) {
            is AppResult.Success -> publishDownloadedFile(task.element)
            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    private suspend fun publishDownloadedFile(task: FileTransferTask): AppResult<Unit> {
        val result = platformGateway.publishDownload(task.localToken, task.displayName)
        updateTask(task.taskId) { current ->
            if (current.state != FileTransferState.RUNNING) {
                return@updateTask null
            }
            current.copy(
                displayName = result.displayName.ifBlank { current.displayName },
                localToken = result.token,
                totalBytes = current.totalBytes.takeIf { it > 0L } ?: result.sizeBytes.coerceAtLeast(0L),
                transferredBytes = current.transferredBytes.coerceAtLeast(result.sizeBytes.coerceAtLeast(0L)),
                updatedAtMillis = nowMillis(),
            )
        }
        // Success is returned even when the task had left RUNNING and was not updated.
        return AppResult.Success(Unit)
    }

}
