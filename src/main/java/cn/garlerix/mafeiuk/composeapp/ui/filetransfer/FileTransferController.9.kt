package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason
import com.talmeza.shared.domain.filetransfer.FileTransferResumeMode
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.usecase.GetFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ReplaceFileTransferTasksUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FileTransferController(
    private val getTasks: GetFileTransferTasksUseCase,
    private val replaceTasks: ReplaceFileTransferTasksUseCase,
    private val platformGateway: FileTransferPlatformGateway,
    private val nowMillis: () -> Long,
    private val updateMutex: Mutex,
    private val _state: MutableStateFlow<FileTransferUiState>
) {
    private var transientBatchResult: FileTransferBatchResult? = null

    /**
     * Only a RUNNING task yields a copy; any other state returns null. totalBytes never shrinks: a
     * report of 0 keeps a stored 1000.
     */
    private suspend fun updateProgress(taskId: String, transferredBytes: Long, totalBytes: Long, speed: Long) {
        updateTask(taskId) { current ->
            current
                .takeIf { it.state == FileTransferState.RUNNING }
                ?.copy(
                    totalBytes = totalBytes.coerceAtLeast(current.totalBytes),
                    transferredBytes = transferredBytes.coerceAtLeast(0L),
                    bytesPerSecond = speed.coerceAtLeast(0L),
                    updatedAtMillis = nowMillis()
                )
        }
    }

    private suspend fun failTask(task: FileTransferTask, error: AppError) {
        failTask(
            task = task,
            reason = when {
                error == AppError.SessionExpired || error == AppError.Unauthorized -> FileTransferFailureReason.CREDENTIAL_REQUIRED
                error == AppError.NetworkUnavailable || error == AppError.Timeout || error is AppError.CertificateUntrusted -> FileTransferFailureReason.NETWORK
                error == AppError.UnsupportedServerVersion -> FileTransferFailureReason.UNSUPPORTED
                // HTTP 410 maps by direction: the local side is the source for uploads and the
                // destination for downloads.
                error is AppError.ApiError && error.code == 410 -> when (task.direction) {
                    FileTransferDirection.UPLOAD -> FileTransferFailureReason.SOURCE_UNAVAILABLE
                    FileTransferDirection.DOWNLOAD -> FileTransferFailureReason.DESTINATION_UNAVAILABLE
                }
                else -> FileTransferFailureReason.UNKNOWN
            },
            technicalMessage = (error as? AppError.ApiError)?.message
        )
    }

    private suspend fun failTask(
        task: FileTransferTask,
        reason: FileTransferFailureReason,
        technicalMessage: String?
    ) {
        // Only a RUNNING task is marked FAILED; any other state returns null from the lambda.
        updateTask(task.taskId) { current ->
            current
                .takeIf { it.state == FileTransferState.RUNNING }
                ?.copy(
                    bytesPerSecond = 0L,
                    state = FileTransferState.FAILED,
                    failureReason = reason,
                    technicalMessage = technicalMessage,
                    updatedAtMillis = nowMillis()
                )
        }
    }

    /**
     * The check is skipped when the size is null or not positive, or when free space is unknown.
     * Needing 500 bytes with 200 free throws STORAGE_FULL.
     */
    private suspend fun ensureDownloadCapacity(token: String, sizeBytes: Long?) {
        sizeBytes
            ?.takeIf { it > 0L }
            ?.let { requiredBytes ->
                val availableBytes = platformGateway.availableBytes(token)
                if (availableBytes != null && availableBytes < requiredBytes) {
                    throw FileTransferPlatformException(
                        reason = FileTransferFailureReason.STORAGE_FULL,
                        message = "Not enough local storage for download.",
                        requiredBytes = requiredBytes,
                        availableBytes = availableBytes
                    )
                }
            }
    }

    private suspend fun persistUploadBatch(batch: PendingUploadBatch) {
        var skippedCount = batch.skippedCount
        // Tasks built early carry the skip count as it stood at that point, so the final map
        // rewrites every task with the full count once all paths are resolved.
        val tasks = batch.resolvedUploads.mapIndexedNotNull { index, upload ->
            val destinationPath = FileManagerPaths.child(batch.destinationDirectory, upload.remoteName)
            if (destinationPath == null) {
                skippedCount += 1
                null
            } else {
                // createdAtMillis is offset by the index to order tasks within a batch; skipped
                // entries leave gaps in the offsets.
                FileTransferTask(
                    taskId = newTaskId(batch.createdAtMillis, index),
                    profileId = batch.profileId,
                    direction = FileTransferDirection.UPLOAD,
                    displayName = upload.remoteName,
                    sourceToken = upload.file.token,
                    destinationPath = destinationPath,
                    totalBytes = upload.file.sizeBytes.coerceAtLeast(0L),
                    conflictPolicy = upload.conflictPolicy,
                    resumeMode = if (upload.conflictPolicy == FileTransferConflictPolicy.OVERWRITE) {
                        // Overwrite uploads are marked as needing a restart; every other policy is
                        // resumable.
                        FileTransferResumeMode.RESTART_REQUIRED
                    } else {
                        FileTransferResumeMode.RESUMABLE
                    },
                    createdAtMillis = batch.createdAtMillis + index,
                    batchId = batch.batchId,
                    batchTotalCount = batch.totalItemCount,
                    batchSkippedCount = skippedCount
                )
            }
        }.map { it.copy(batchSkippedCount = skippedCount) }
        // A result is kept only when every upload was skipped, with the skip count capped at the
        // batch total.
        transientBatchResult = if (tasks.isEmpty()) {
            FileTransferBatchResult(
                batch.batchId,
                batch.totalItemCount,
                0,
                0,
                skippedCount.coerceAtMost(batch.totalItemCount),
                0,
                emptyList(),
                emptyList()
            )
        } else {
            null
        }
        if (tasks.isNotEmpty()) {
            // Reading and replacing under the shared mutex keeps other holders of the lock from
            // interleaving and dropping either set of tasks.
            updateMutex.withLock {
                val current = getTasks()
                replaceTasks(current + tasks)
            }
            schedule()
        } else {
            // With nothing persisted or scheduled, the batch result is published straight to the
            // UI state.
            _state.value = _state.value.copy(lastBatchResult = transientBatchResult)
        }
    }

}
