package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferResumeMode
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.latestTerminalBatchResult
import com.talmeza.shared.domain.filetransfer.usecase.SaveFileTransferTaskUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FileTransferController(
    private val saveTask: SaveFileTransferTaskUseCase,
    private val nowMillis: () -> Long,
    private val scope: CoroutineScope,
) {
    private val _state = MutableStateFlow(FileTransferUiState())
    private val dismissedBatchIds = mutableSetOf<String>()
    private var transientBatchResult: FileTransferBatchResult? = null
    private var pendingUploadBatch: PendingUploadBatch? = null

    fun resolveUploadConflict(
        requestId: String,
        policy: FileTransferConflictPolicy,
    ) {
        scope.launch {
            val batch = pendingUploadBatch ?: return@launch
            // A reply to an earlier or different conflict prompt is dropped, so a late tap cannot
            // resolve a file of the current batch.
            if (batch.requestId != requestId) return@launch
            val currentConflict = batch.conflictingFiles.getOrNull(batch.conflictIndex) ?: return@launch
            // Names are kept lowercased, so "A.txt" and "a.txt" count as one name when a keep-both
            // name is picked.
            val reservedNames = batch.reservedNames.toMutableSet()
            val resolvedUploads = batch.resolvedUploads.toMutableList()
            var skippedCount = batch.skippedCount
            when (policy) {
                // A skipped file reserves no name and adds no upload, so a later keep-both choice
                // may still reuse its name.
                FileTransferConflictPolicy.SKIP -> skippedCount += 1
                FileTransferConflictPolicy.OVERWRITE -> {
                    // An overwritten name is reserved too, so a later keep-both choice in the same
                    // batch never picks this name.
                    reservedNames += currentConflict.displayName.lowercase()
                    resolvedUploads += ResolvedUpload(
                        file = currentConflict,
                        remoteName = currentConflict.displayName,
                        policy = policy,
                    )
                }
                FileTransferConflictPolicy.KEEP_BOTH -> {
                    val remoteName = uniqueRemoteName(
                        displayName = currentConflict.displayName,
                        reservedNames = reservedNames,
                    )
                    reservedNames += remoteName.lowercase()
                    resolvedUploads += ResolvedUpload(
                        file = currentConflict,
                        remoteName = remoteName,
                        policy = policy,
                    )
                }
            }
            val updatedBatch = batch.copy(
                resolvedUploads = resolvedUploads,
                conflictIndex = batch.conflictIndex + 1,
                reservedNames = reservedNames,
                skippedCount = skippedCount,
            )
            // The index was just advanced. With 3 conflicts, resolving the first leaves index 1
            // and shows the second with remainingCount 2. Uploads are persisted only after the
            // last conflict is answered.
            if (updatedBatch.conflictIndex < updatedBatch.conflictingFiles.size) {
                pendingUploadBatch = updatedBatch
                _state.value = _state.value.copy(currentConflict = updatedBatch.currentConflict())
                return@launch
            }
            pendingUploadBatch = null
            _state.value = _state.value.copy(currentConflict = null)
            persistUploadBatch(updatedBatch)
        }
    }

    fun dismissUploadConflictRequest() {
        // Dropping the pending batch discards uploads already resolved in it. Nothing is
        // persisted.
        pendingUploadBatch = null
        _state.value = _state.value.copy(
            currentConflict = null,
            latestBatchResult = latestTerminalBatchResult(
                tasks = _state.value.tasks,
                dismissedBatchIds = dismissedBatchIds,
            ),
        )
    }

    fun enqueueDownload(
        profileId: String,
        entry: FileManagerEntry,
        target: FileTransferLocalFile,
    ) {
        // A blank source path or target token enqueues nothing.
        if (entry.path.isBlank() || target.token.isBlank()) return
        scope.launch {
            val createdAt = nowMillis()
            val taskId = newTaskId(createdAt, 0)
            // A missing or negative size is stored as 0.
            saveTask(
                FileTransferTask(
                    taskId = taskId,
                    profileId = profileId,
                    direction = FileTransferDirection.DOWNLOAD,
                    displayName = target.displayName.ifBlank { entry.name },
                    token = target.token,
                    path = entry.path,
                    sizeBytes = entry.sizeBytes?.coerceAtLeast(0L) ?: 0L,
                    resumeMode = FileTransferResumeMode.UNKNOWN,
                    conflictPolicy = FileTransferConflictPolicy.OVERWRITE,
                    createdAt = createdAt,
                ),
            )
            schedule()
        }
    }

    fun pause(taskId: String) {
        scope.launch {
            // Only RUNNING or WAITING tasks are paused. Any other state returns null here, so no
            // job is stopped and nothing is rescheduled.
            val task = updateTask(taskId) { current ->
                if (current.state != FileTransferState.RUNNING && current.state != FileTransferState.WAITING) {
                    return@updateTask null
                }
                current.copy(
                    state = FileTransferState.PAUSED,
                    speedBytesPerSecond = 0L,
                    updatedAt = nowMillis(),
                )
            } ?: return@launch
            // The job is stopped after the task is marked PAUSED.
            stopTaskJob(task.taskId)
            schedule()
        }
    }

    fun resume(taskId: String) {
        scope.launch {
            // Only PAUSED, FAILED or CANCELLED tasks go back to WAITING. Their error and
            // completion time are cleared, so they run as if new.
            updateTask(taskId) { current ->
                if (current.state != FileTransferState.PAUSED && current.state != FileTransferState.FAILED && current.state != FileTransferState.CANCELLED) {
                    return@updateTask null
                }
                current.copy(
                    state = FileTransferState.WAITING,
                    speedBytesPerSecond = 0L,
                    errorMessage = null,
                    completedAt = null,
                    updatedAt = nowMillis(),
                )
            }
            schedule()
        }
    }

    fun retry(taskId: String) {
        resume(taskId)
    }

    fun retryLatestFailedBatch() {
        scope.launch {
            val batch = _state.value.latestBatchResult ?: return@launch
            if (batch.failedTaskIds.isEmpty()) return@launch
            // The batch is un-dismissed so its result can show again after the retried tasks end.
            transientBatchResult = null
            dismissedBatchIds -= batch.batchId
            // Only tasks still FAILED are reset. Ids that have since changed state are left as
            // they are.
            batch.failedTaskIds.forEach { taskId ->
                updateTask(taskId) { current ->
                    if (current.state != FileTransferState.FAILED) return@updateTask null
                    current.copy(
                        state = FileTransferState.WAITING,
                        speedBytesPerSecond = 0L,
                        errorMessage = null,
                        completedAt = null,
                        updatedAt = nowMillis(),
                    )
                }
            }
            schedule()
        }
    }

}

private data class PendingUploadBatch(
    val requestId: String,
    val profileId: String,
    val batchId: String?,
    val conflictingFiles: List<FileTransferLocalFile>,
    val resolvedUploads: List<ResolvedUpload>,
    val conflictIndex: Int,
    val reservedNames: Set<String>,
    val totalGroups: Int,
    val postCommand: String?,
    val postCommandLabel: String?,
    val skippedCount: Int,
    val errorMessages: List<String>,
) {
    fun currentConflict(): FileTransferConflictRequest? {
        val file = conflictingFiles.getOrNull(conflictIndex) ?: return null
        // remainingCount includes the file being asked about, so it is 1 on the last prompt.
        return FileTransferConflictRequest(
            requestId = requestId,
            batchId = batchId,
            displayName = file.displayName,
            sizeBytes = file.sizeBytes,
            remainingCount = conflictingFiles.size - conflictIndex,
            totalGroups = totalGroups,
        )
    }
}

private data class ResolvedUpload(
    val file: FileTransferLocalFile,
    val remoteName: String,
    val policy: FileTransferConflictPolicy,
)
