package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filetransfer.FileTransferResumeMode
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.usecase.CancelUploadTransferUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetRemoteTransferFileSizeUseCase
import com.talmeza.shared.domain.filetransfer.usecase.SaveFileTransferTaskUseCase
import com.talmeza.shared.domain.filetransfer.usecase.UploadTransferFileUseCase

class FileTransferController(
    private val saveTask: SaveFileTransferTaskUseCase,
    private val getRemoteFileSize: GetRemoteTransferFileSizeUseCase,
    private val uploadFile: UploadTransferFileUseCase,
    private val cancelUpload: CancelUploadTransferUseCase,
    private val platformGateway: FileTransferPlatformGateway,
    private val nowMillis: () -> Long,
) {

    private suspend fun runUpload(originalTask: FileTransferTask): AppResult<Unit> {
        // Prefer the stored task so progress saved since this copy was taken is honoured.
        var task = currentTask(originalTask.taskId) ?: originalTask
        val source = platformGateway.fileSize(task.localToken)
            ?: return localFileError("Upload source is unavailable.")
        // A non-positive stored total means unknown, so the local file size is used; e.g. total 0
        // and source 5000 give 5000.
        val totalBytes = task.totalBytes.takeIf { it > 0L } ?: source
        // A longer source is accepted because only the first totalBytes are read; a shorter one
        // cannot supply them.
        if (source < totalBytes) return localFileError("Upload source is shorter than expected.")
        if (task.totalBytes != totalBytes) {
            task = task.copy(totalBytes = totalBytes, updatedAt = nowMillis())
            saveTask(task)
        }

        // Clamp a stale or corrupt offset into range, e.g. 7000 transferred of 5000 total resumes
        // at 5000.
        var startOffset = task.transferredBytes.coerceIn(0L, totalBytes)
        if (startOffset > 0L) {
            // Resume only when the remote partial file matches the local offset; otherwise restart from zero.
            val canResume = when (task.resumeMode == FileTransferResumeMode.RESUMABLE) {
                // An error querying the remote size aborts the upload; a Loading result counts as
                // a mismatch and forces a restart.
                true -> when (val remote = getRemoteFileSize(task.profileId, task.remotePath)) {
                    is AppResult.Success -> remote.data == startOffset
                    is AppResult.Error -> return remote
                    AppResult.Loading -> false
                }
                false -> false
            }
            if (!canResume) {
                val reset = cancelUpload(task.profileId, task.remotePath)
                when (reset) {
                    is AppResult.Error -> return reset
                    // If the reset fails or is still loading, nothing is uploaded, so no restart
                    // from zero happens.
                    AppResult.Loading -> return AppResult.Error(AppError.NetworkUnavailable)
                    is AppResult.Success -> Unit
                }
                startOffset = 0L
                updateProgress(task.taskId, 0L, totalBytes, 0L)
            }
        }

        val speed = TransferSpeedSampler(nowMillis)
        return uploadFile.invoke(
            profileId = task.profileId,
            path = task.remotePath,
            totalBytes = totalBytes,
            startOffset = startOffset,
            read = { offset, maxBytes ->
                platformGateway.read(task.localToken, offset, maxBytes)
            },
            onProgress = { progress ->
                updateProgress(
                    taskId = task.taskId,
                    transferredBytes = progress.transferredBytes,
                    totalBytes = progress.totalBytes,
                    bytesPerSecond = speed.sample(progress.transferredBytes),
                )
            },
        )
    }
}
