/*
 * Keeps a stored queue of upload and download tasks and runs them in the background. Public calls
 * change tasks through the task use cases, and schedule() moves waiting tasks into coroutines, at
 * most MAX_CONCURRENT_FILE_TRANSFERS at once. An observer of the task store copies every change
 * into the UI state flow and the platform notification. Before an upload batch is stored, each
 * clashing name is settled one at a time, while each download is stored as a single task. Task
 * edits go through updateTask under updateMutex, the jobs map is guarded by schedulerMutex, and
 * runTask's outcome moves a task to completed, failed or back to waiting.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason
import com.talmeza.shared.domain.filetransfer.FileTransferResumeMode
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.latestTerminalBatchResult
import com.talmeza.shared.domain.filetransfer.usecase.CancelUploadTransferUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ClearTerminalFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.DownloadTransferFileUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetRemoteTransferFileSizeUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ObserveFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.RemoveFileTransferTaskUseCase
import com.talmeza.shared.domain.filetransfer.usecase.RemoveProfileFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ReplaceFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.SaveFileTransferTaskUseCase
import com.talmeza.shared.domain.filetransfer.usecase.UploadTransferFileUseCase
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Upper bound on transfers that run at the same time.
internal const val MAX_CONCURRENT_FILE_TRANSFERS = 2

/**
 * Builds the event that tells listeners which folder received the upload. It returns null when
 * FileManagerPaths.parent finds no parent for remotePath, and then no event is emitted for that
 * upload.
 */
private fun FileTransferTask.toUploadCompletedEvent(): FileTransferUploadCompletedEvent? {
    val parent = FileManagerPaths.parent(remotePath) ?: return null
    return FileTransferUploadCompletedEvent(
        taskId = taskId,
        profileId = profileId,
        destinationDirectory = parent,
        remotePath = remotePath,
    )
}

/**
 * Inserts " (n)" before the extension, trying n = 1, 2, … until the lowercased candidate is not in
 * reservedNames, so callers pass lowercased names. A dot at index 0 or at the very end is not
 * treated as an extension. For example, "report.pdf" becomes "report (1).pdf", ".env" becomes
 * ".env (1)", and "notes." becomes "notes. (1)".
 */
private fun uniqueRemoteName(originalName: String, reservedNames: Set<String>): String {
    val dotIndex = originalName.lastIndexOf('.').takeIf { it > 0 && it < originalName.lastIndex }
    val stem = dotIndex?.let { originalName.substring(0, it) } ?: originalName
    val extension = dotIndex?.let { originalName.substring(it) }.orEmpty()
    var duplicateIndex = 1
    while (true) {
        val candidate = "$stem ($duplicateIndex)$extension"
        if (candidate.lowercase() !in reservedNames) return candidate
        duplicateIndex += 1
    }
}

/**
 * Local file problems use ApiError code 410. failTask maps that code to SOURCE_UNAVAILABLE for
 * uploads and to DESTINATION_UNAVAILABLE for downloads.
 */
private fun localFileError(message: String): AppResult.Error =
    AppResult.Error(AppError.ApiError(code = 410, message = message))


/**
 * Keeps the queue of file transfers and starts waiting ones within the concurrency limit.
 */
class FileTransferController(
    coroutineScope: CoroutineScope,
    private val observeTasks: ObserveFileTransferTasksUseCase,
    private val getTasks: GetFileTransferTasksUseCase,
    internal val saveTask: SaveFileTransferTaskUseCase,
    private val replaceTasks: ReplaceFileTransferTasksUseCase,
    private val removeTask: RemoveFileTransferTaskUseCase,
    private val clearTerminalTasks: ClearTerminalFileTransferTasksUseCase,
    private val removeProfileTasks: RemoveProfileFileTransferTasksUseCase,
    private val getRemoteFileSize: GetRemoteTransferFileSizeUseCase,
    private val uploadFile: UploadTransferFileUseCase,
    private val cancelUpload: CancelUploadTransferUseCase,
    private val downloadFile: DownloadTransferFileUseCase,
    internal val platformGateway: FileTransferPlatformGateway,
    internal val nowMillis: () -> Long,
) {
    // This is a supervisor job that is a child of the caller's job. A failing transfer coroutine
    // does not cancel its siblings, and close() can cancel all controller work without cancelling
    // the caller's scope.
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    // Guards the jobs map. updateMutex instead serializes each read, modify and save of a stored
    // task, so that concurrent progress and state writes do not overwrite each other.
    internal val schedulerMutex = Mutex()
    private val updateMutex = Mutex()
    // Maps a taskId to the coroutine that runs it. Entries are added and removed only while
    // schedulerMutex is held.
    internal val jobs = mutableMapOf<String, Job>()
    // Holds the upload batch that is waiting for the user's conflict answers. Only one can exist,
    // so a newer enqueue that has conflicts replaces it.
    private var pendingUploadBatch: PendingUploadBatch? = null
    // Holds a batch result that cannot be derived from stored tasks, such as a batch whose files
    // were all skipped. While it is set, it takes priority over the result computed from tasks.
    internal var transientBatchResult: FileTransferBatchResult? = null
    internal val _state = MutableStateFlow(FileTransferUiState())
    // Has no replay, so events emitted while nobody collects are dropped. With collectors present,
    // up to two events are buffered before emit suspends.
    private val _uploadCompletedEvents = MutableSharedFlow<FileTransferUploadCompletedEvent>(extraBufferCapacity = 2)
    // Batch ids the user has hidden, passed to latestTerminalBatchResult. The set lives only in
    // memory, so it is empty again for a new controller.
    internal val dismissedBatchIds = mutableSetOf<String>()

    val state: StateFlow<FileTransferUiState> = _state.asStateFlow()
    val uploadCompletedEvents: SharedFlow<FileTransferUploadCompletedEvent> = _uploadCompletedEvents.asSharedFlow()

    init {
        this.scope.launch {
            // Each emission of the store replaces the task list in the UI state. collectLatest
            // cancels a handler that is still running when a newer list arrives.
            observeTasks().collectLatest { tasks ->
                _state.value = _state.value.copy(
                    initialized = true,
                    tasks = tasks,
                    latestBatchResult = transientBatchResult
                        ?: tasks.latestTerminalBatchResult(dismissedBatchIds),
                )
                // The notification receives a slim copy of every task, including finished, failed
                // and cancelled ones.
                platformGateway.updateNotification(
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
        // Tasks left running by a previous session are queued again from the start.
        this.scope.launch {
            val tasks = getTasks().map { task ->
                if (task.state == FileTransferState.RUNNING) {
                    // Setting transferredBytes to 0 makes runUpload start at offset 0. runDownload
                    // still reads the size of the local file itself and continues from there.
                    task.copy(transferredBytes = 0, state = FileTransferState.WAITING, updatedAtMillis = nowMillis())
                } else task
            }
            // The whole corrected list is written back before schedule() runs, so the scheduler
            // sees the requeued tasks.
            replaceTasks(tasks)
            schedule()
        }
    }

    // Files with a blank token or name are dropped without notice. The rest are split, ignoring
    // case, into names that are free and names that clash; free names are resolved at once as
    // KEEP_BOTH. For example, with existing {"A.txt"} and files a.txt, b.txt and B.TXT: a.txt
    // clashes, b.txt is resolved, and B.TXT clashes with the b.txt just reserved.
    fun enqueueUploads(
        profileId: String,
        destinationDirectory: String,
        files: List<FileTransferLocalFile>,
        existingNames: Set<String>,
    ) {
        if (files.isEmpty()) return
        // A directory that normalize rejects (null) makes the call a no-op.
        val destination = FileManagerPaths.normalize(destinationDirectory) ?: return
        scope.launch {
            val now = nowMillis()
            val pendingConflicts = mutableListOf<FileTransferLocalFile>()
            val uploads = mutableListOf<ResolvedUpload>()
            // Lowercased names that are taken or already claimed by this batch. The set later
            // seeds reservedNames, so KEEP_BOTH renames avoid these names too.
            val futureNames = existingNames.mapTo(mutableSetOf()) { it.lowercase() }
            files.filter { it.token.isNotBlank() && it.displayName.isNotBlank() }.forEach { file ->
                val lowerName = file.displayName.lowercase()
                if (lowerName in futureNames) {
                    pendingConflicts += file
                } else {
                    futureNames += lowerName
                    uploads += ResolvedUpload(file, file.displayName, FileTransferConflictPolicy.KEEP_BOTH)
                }
            }
            // Any shown batch result is cleared only when there is something to enqueue or to ask
            // about.
            if (uploads.isEmpty() && pendingConflicts.isEmpty()) return@launch
            transientBatchResult = null
            _state.value = _state.value.copy(latestBatchResult = null)

            // requestId and batchId are two separate random ids: requestId ties the user's
            // conflict answers to this batch, and batchId groups the stored tasks. The trailing
            // positional arguments start the conflict cursor and the skip count at zero and seed
            // the reserved names with futureNames. totalItemCount counts every valid file,
            // clashing ones included.
            val batch = PendingUploadBatch(
                requestId = newBatchId(now),
                batchId = newBatchId(now),
                profileId = profileId,
                destinationDirectory = destination,
                createdAtMillis = now,
                totalItemCount = files.filter { it.token.isNotBlank() && it.displayName.isNotBlank() }.size,
                resolvedUploads = uploads,
                conflictingFiles = pendingConflicts,
                0,
                futureNames,
                0,
            )
            // With no conflicts the batch is stored right away. Otherwise it waits in
            // pendingUploadBatch and the first conflict is shown.
            if (pendingConflicts.isEmpty()) persistUploadBatch(batch)
            else {
                pendingUploadBatch = batch
                _state.value = _state.value.copy(pendingUploadConflict = batch.currentConflict(), latestBatchResult = null)
            }
        }
    }



    // Applies the user's policy to the conflict at conflictIndex. It then either shows the next
    // conflict or, after the last one, stores the batch. Stale answers are ignored: no pending
    // batch, a requestId that does not match, or an index past the end.
    fun resolveUploadConflict(
        requestId: String,
        policy: FileTransferConflictPolicy,
    ) {
        scope.launch {
            val batch = pendingUploadBatch ?: return@launch
            if (batch.requestId != requestId) return@launch
            val currentConflict = batch.conflictingFiles.getOrNull(batch.conflictIndex) ?: return@launch
            val reservedNames = batch.reservedNames.toMutableSet()
            val resolvedUploads = batch.resolvedUploads.toMutableList()
            var skippedCount = batch.skippedCount
            when (policy) {
                // SKIP adds nothing to resolvedUploads; the file is only counted as skipped in the
                // batch result.
                FileTransferConflictPolicy.SKIP -> skippedCount += 1
                // OVERWRITE uploads under the clashing name itself, and persistUploadBatch gives
                // the task RESTART_REQUIRED as its resume mode.
                FileTransferConflictPolicy.OVERWRITE -> {
                    reservedNames += currentConflict.displayName.lowercase()
                    resolvedUploads += ResolvedUpload(
                        file = currentConflict,
                        remoteName = currentConflict.displayName,
                        conflictPolicy = policy,
                    )
                }
                FileTransferConflictPolicy.KEEP_BOTH -> {
                    // For example, with reserved {"a.txt", "a (1).txt"} the result is "a (2).txt".
                    // That name is then reserved, so another clashing a.txt gets "a (3).txt".
                    val remoteName = uniqueRemoteName(
                        originalName = currentConflict.displayName,
                        reservedNames = reservedNames,
                    )
                    reservedNames += remoteName.lowercase()
                    resolvedUploads += ResolvedUpload(
                        file = currentConflict,
                        remoteName = remoteName,
                        conflictPolicy = policy,
                    )
                }
            }
            val updatedBatch = batch.copy(
                resolvedUploads = resolvedUploads,
                conflictIndex = batch.conflictIndex + 1,
                reservedNames = reservedNames,
                skippedCount = skippedCount,
            )
            // More conflicts remain, so the advanced batch is kept and the next conflict is shown.
            if (updatedBatch.conflictIndex < updatedBatch.conflictingFiles.size) {
                pendingUploadBatch = updatedBatch
                _state.value = _state.value.copy(pendingUploadConflict = updatedBatch.currentConflict())
                return@launch
            }
            // After the last answer, the pending state is cleared before the batch is stored.
            pendingUploadBatch = null
            _state.value = _state.value.copy(pendingUploadConflict = null)
            persistUploadBatch(updatedBatch)
        }
    }

    // Discards the whole pending batch, including files that had no clash, since nothing was
    // stored yet. It also restores the batch result computed from stored tasks, which
    // enqueueUploads had cleared.
    fun dismissUploadConflictRequest() {
        pendingUploadBatch = null
        _state.value = _state.value.copy(
            pendingUploadConflict = null,
            latestBatchResult = _state.value.tasks.latestTerminalBatchResult(
                dismissedBatchIds = dismissedBatchIds,
            ),
        )
    }

    // Stores one OVERWRITE task with UNKNOWN resume mode and a fresh id. A blank target name falls
    // back to entry.name, and a missing size becomes totalBytes 0, which makes runDownload skip
    // its early-finish check and its space check. The task has no batchId, so remove and
    // clearHistory use its taskId as its batch key.
    fun enqueueDownload(
        profileId: String,
        entry: FileManagerEntry,
        target: FileTransferLocalFile,
    ) {
        // A blank remote path or local token makes the call a no-op.
        if (entry.path.isBlank() || target.token.isBlank()) return
        scope.launch {
            val createdAt = nowMillis()
            val taskId = newTaskId(createdAt, 0)
            saveTask(
                FileTransferTask(
                    taskId = taskId,
                    profileId = profileId,
                    direction = FileTransferDirection.DOWNLOAD,
                    displayName = target.displayName.ifBlank { entry.name },
                    localToken = target.token,
                    remotePath = entry.path,
                    totalBytes = entry.sizeBytes?.coerceAtLeast(0L) ?: 0L,
                    resumeMode = FileTransferResumeMode.UNKNOWN,
                    conflictPolicy = FileTransferConflictPolicy.OVERWRITE,
                    createdAtMillis = createdAt,
                ),
            )
            schedule()
        }
    }

    // Only RUNNING or WAITING tasks become PAUSED. PAUSED is saved before the job is cancelled, so
    // runTask's cancellation handler, which acts only on RUNNING, leaves it paused instead of
    // turning it back to WAITING.
    fun pause(taskId: String) {
        scope.launch {
            val task = updateTask(taskId) { current ->
                if (current.state != FileTransferState.RUNNING && current.state != FileTransferState.WAITING) {
                    return@updateTask null
                }
                current.copy(
                    state = FileTransferState.PAUSED,
                    bytesPerSecond = 0L,
                    updatedAtMillis = nowMillis(),
                )
            } ?: return@launch
            // stopTaskJob waits for the job to end, then schedule() fills the freed slot.
            stopTaskJob(task.taskId)
            schedule()
        }
    }

    // PAUSED, FAILED or CANCELLED tasks return to WAITING with their failure fields cleared.
    // transferredBytes is kept, so runUpload may try to resume from it. Tasks in other states are
    // left alone, but schedule() still runs.
    fun resume(taskId: String) {
        scope.launch {
            updateTask(taskId) { current ->
                if (current.state != FileTransferState.PAUSED && current.state != FileTransferState.FAILED && current.state != FileTransferState.CANCELLED) {
                    return@updateTask null
                }
                current.copy(
                    state = FileTransferState.WAITING,
                    bytesPerSecond = 0L,
                    failureMessage = null,
                    failureReason = null,
                    updatedAtMillis = nowMillis(),
                )
            }
            schedule()
        }
    }

    fun retry(taskId: String) {
        resume(taskId)
    }

    // Requeues only the ids in the shown result that are still FAILED. It un-dismisses the batch
    // and drops any transient result, so the shown result is recomputed from tasks. Each task is
    // updated under its own lock, and one schedule() follows them all.
    fun retryLatestFailedBatch() {
        scope.launch {
            val batch = _state.value.latestBatchResult ?: return@launch
            if (batch.failedTaskIds.isEmpty()) return@launch
            transientBatchResult = null
            dismissedBatchIds -= batch.batchId
            batch.failedTaskIds.forEach { taskId ->
                updateTask(taskId) { current ->
                    if (current.state != FileTransferState.FAILED) return@updateTask null
                    current.copy(
                        state = FileTransferState.WAITING,
                        bytesPerSecond = 0L,
                        failureMessage = null,
                        failureReason = null,
                        updatedAtMillis = nowMillis(),
                    )
                }
            }
            schedule()
        }
    }



    // Runs synchronously on the caller's thread. The id goes into dismissedBatchIds, which later
    // task emissions pass to latestTerminalBatchResult.
    fun dismissLatestBatchResult() {
        val result = _state.value.latestBatchResult ?: return
        dismissedBatchIds += result.batchId
        if (transientBatchResult?.batchId == result.batchId) transientBatchResult = null
        _state.value = _state.value.copy(latestBatchResult = null)
    }

    // Only running, waiting or paused tasks can be cancelled; a cancelled download
    // also deletes its local file.
    fun cancel(taskId: String) {
        // CANCELLED is saved before the job is stopped, for the same reason as in pause.
        scope.launch {
            val task = updateTask(taskId) { current ->
                if (current.state == FileTransferState.RUNNING || current.state == FileTransferState.WAITING || current.state == FileTransferState.PAUSED) {
                    current.copy(
                        state = FileTransferState.CANCELLED,
                        bytesPerSecond = 0L,
                        failureMessage = null,
                        updatedAtMillis = nowMillis(),
                    )
                } else null
            } ?: return@launch
            stopTaskJob(task.taskId)
            when (task.direction) {
                // A failed delete is ignored, and the task stays CANCELLED.
                FileTransferDirection.DOWNLOAD -> runCatching { platformGateway.delete(task.localToken) }
                // Uploads call cancelUpload for the remote path, and its result is not checked.
                FileTransferDirection.UPLOAD -> cancelUpload(task.profileId, task.remotePath)
            }
            schedule()
        }
    }

    // Running or waiting tasks are kept; removing a task also dismisses its batch result.
    fun remove(taskId: String) {
        scope.launch {
            // Reads the stored tasks rather than the UI state, so the check sees the latest saved
            // state.
            val task = getTasks().firstOrNull { it.taskId == taskId } ?: return@launch
            if (task.state == FileTransferState.RUNNING || task.state == FileTransferState.WAITING) return@launch
            // A task without a batchId is its own batch under its taskId, the same key
            // clearHistory uses.
            val batchId = task.batchId ?: task.taskId
            dismissedBatchIds += batchId
            if (_state.value.latestBatchResult?.batchId == batchId) {
                _state.value = _state.value.copy(latestBatchResult = null)
            }
            removeTask(task.taskId)
        }
    }

    fun pauseAll(direction: FileTransferDirection) {
        // Each matching task is paused by its own launched pause() call, which checks the state
        // again when it runs.
        scope.launch { getTasks().filter { it.direction == direction && (it.state == FileTransferState.RUNNING || it.state == FileTransferState.WAITING) }.forEach { pause(it.taskId) } }
    }

    // Drops finished tasks of the given direction and dismisses their batch results.
    fun clearHistory(direction: FileTransferDirection) {
        // The read, filter and replace all run under updateMutex, so an updateTask save cannot
        // slip in between getTasks and replaceTasks and then be lost.
        scope.launch { updateMutex.withLock {
            val current = getTasks()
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
            replaceTasks(current.filterNot { it.direction == direction && it.isTerminal })
        } }
    }


    // A suspend call that runs in the caller's coroutine. Every job of the profile is stopped and
    // each unfinished upload is cancelled before the profile's tasks are deleted, so no runTask is
    // still writing when they are deleted. Local download files are not deleted here.
    suspend fun removeProfile(profileId: String) {
        val removed = getTasks().filter { it.profileId == profileId }
        removed.forEach { task ->
            stopTaskJob(task.taskId)
            if (task.direction == FileTransferDirection.UPLOAD && !task.isTerminal) {
                cancelUpload(task.profileId, task.remotePath)
            }
        }
        removeProfileTasks(profileId)
        schedule()
    }

    // Each call launches one pass under schedulerMutex, so overlapping calls run one after
    // another. A pass drops finished jobs, counts the free slots and starts that many WAITING
    // tasks without a job, sorted by the taskId string. For example, one active job under a limit
    // of 2 leaves one slot.
    internal fun schedule() {
        scope.launch {
            schedulerMutex.withLock {
                jobs.entries.removeAll { !it.value.isActive }
                val availableSlots = (MAX_CONCURRENT_FILE_TRANSFERS - jobs.size).coerceAtLeast(0)
                if (availableSlots == 0) return@withLock

                getTasks()
                    .filter { task -> task.state == FileTransferState.WAITING && !jobs.containsKey(task.taskId) }
                    .sortedBy { task -> task.taskId }
                    .take(availableSlots)
                    .forEach { task ->
                        val runningTask = task.copy(
                            state = FileTransferState.RUNNING,
                            updatedAtMillis = nowMillis(),
                            failureMessage = null,
                        )
                        // RUNNING is saved before the job starts. The next pass then does not pick
                        // the task again, and the completion, failure and cancel paths, which act
                        // only on RUNNING tasks, apply to it.
                        saveTask(runningTask)
                        // The lazy start means the job is entered in jobs and given its completion
                        // handler before it can run. Even a task that finishes at once is
                        // therefore tracked and removed.
                        val job = scope.launch(start = CoroutineStart.LAZY) {
                            runTask(runningTask)
                        }
                        jobs[task.taskId] = job
                        // The handler runs on any end, cancellation included. It cannot suspend,
                        // so it launches a coroutine to take the lock, drop the entry and start
                        // another pass.
                        job.invokeOnCompletion {
                            scope.launch {
                                schedulerMutex.withLock { jobs.remove(task.taskId) }
                                schedule()
                            }
                        }
                        job.start()
                    }
            }
        }
    }

    // Runs one task; on cancellation a still-running task is put back to waiting before rethrowing.
    internal suspend fun runTask(task: FileTransferTask) {
        try {
            val result = when (task.direction) {
                FileTransferDirection.UPLOAD -> runUpload(task)
                FileTransferDirection.DOWNLOAD -> runDownload(task)
            }
            when (result) {
                is AppResult.Success -> {
                    // Only a task still RUNNING is completed. A task paused or cancelled meanwhile
                    // keeps that state, and transferredBytes is raised to totalBytes.
                    val completedTask = updateTask(task.taskId) { current ->
                        if (current.state == FileTransferState.RUNNING) {
                            current.copy(
                                transferredBytes = current.totalBytes.coerceAtLeast(current.transferredBytes),
                                bytesPerSecond = 0L,
                                state = FileTransferState.COMPLETED,
                                failureMessage = null,
                                failureReason = null,
                                updatedAtMillis = nowMillis(),
                            )
                        } else {
                            null
                        }
                    }
                    // The event fires only for uploads and only when the completion was actually
                    // saved.
                    if (completedTask?.direction == FileTransferDirection.UPLOAD) {
                        completedTask.toUploadCompletedEvent()?.let { _uploadCompletedEvents.emit(it) }
                    }
                }

                is AppResult.Error -> failTask(task, result.error)
                // A Loading result is treated as a network failure.
                AppResult.Loading -> failTask(task, AppError.NetworkUnavailable)
            }
        } catch (error: CancellationException) {
            // NonCancellable lets the state write suspend inside a coroutine that is already
            // cancelled. The rethrow then keeps the cancellation going.
            withContext(NonCancellable) {
                updateTask(task.taskId) { current ->
                    if (current.state == FileTransferState.RUNNING) {
                        current.copy(
                            bytesPerSecond = 0L,
                            state = FileTransferState.WAITING,
                            updatedAtMillis = nowMillis(),
                        )
                    } else {
                        null
                    }
                }
            }
            throw error
        } catch (error: FileTransferPlatformException) {
            // Platform exceptions carry their own reason, such as STORAGE_FULL thrown by
            // ensureDownloadCapacity.
            failTask(task, error.reason, error.message)
        } catch (error: Throwable) {
            // Any other throwable becomes ApiError 500, which failTask maps to UNKNOWN with the
            // exception's message.
            failTask(
                task = task,
                error = AppError.ApiError(
                    code = 500,
                    message = error.message.orEmpty(),
                ),
            )
        }
    }


    private suspend fun runUpload(originalTask: FileTransferTask): AppResult<Unit> {
        // Reloads the stored task in case totals or progress changed, falling back to the one
        // passed in.
        var task = currentTask(originalTask.taskId) ?: originalTask
        val source = platformGateway.fileSize(task.localToken)
            ?: return localFileError("Upload source is unavailable.")
        // A task with no known size takes the source's size. For example, total 0 with a 5000-byte
        // source gives 5000, while total 6000 with a 5000-byte source fails as shorter than
        // expected.
        val totalBytes = task.totalBytes.takeIf { it > 0L } ?: source
        if (source < totalBytes) return localFileError("Upload source is shorter than expected.")
        if (task.totalBytes != totalBytes) {
            task = task.copy(totalBytes = totalBytes, updatedAtMillis = nowMillis())
            saveTask(task)
        }

        // For example, offset 4096 on a RESUMABLE task with remote size 4096 continues. A remote
        // size of 3000, or a RESTART_REQUIRED task, restarts from 0. An error while reading the
        // remote size ends the attempt with that error.
        var startOffset = task.transferredBytes.coerceIn(0L, totalBytes)
        if (startOffset > 0L) {
            // Resume only when the remote partial file matches the local offset; otherwise restart from zero.
            val canResume = when (task.resumeMode == FileTransferResumeMode.RESUMABLE) {
                true -> when (val remote = getRemoteFileSize(task.profileId, task.remotePath)) {
                    is AppResult.Success -> remote.data == startOffset
                    is AppResult.Error -> return remote
                    AppResult.Loading -> false
                }
                false -> false
            }
            // A restart first calls cancelUpload. If it fails, the whole attempt fails, and
            // Loading counts as network unavailable.
            if (!canResume) {
                val reset = cancelUpload(task.profileId, task.remotePath)
                when (reset) {
                    is AppResult.Error -> return reset
                    AppResult.Loading -> return AppResult.Error(AppError.NetworkUnavailable)
                    is AppResult.Success -> Unit
                }
                startOffset = 0L
                // Progress is saved as 0 so the UI does not show the bytes that were discarded.
                updateProgress(task.taskId, 0L, totalBytes, 0L)
            }
        }

        val speed = TransferSpeedSampler(nowMillis)
        // readChunk reads the local file at the offset the use case asks for. Each progress report
        // is saved through updateProgress, which skips tasks that are no longer RUNNING.
        return uploadFile.invoke(
            profileId = task.profileId,
            destinationPath = task.remotePath,
            totalBytes = totalBytes,
            startOffset = startOffset,
            readChunk = { offset, maxBytes ->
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


    private suspend fun runDownload(originalTask: FileTransferTask): AppResult<Unit> {
        // The task, local size and write offset are held in mutable boxes because the onConnected
        // and onChunk callbacks change them.
        val task = Ref.ObjectRef<FileTransferTask>().also { it.element = currentTask(originalTask.taskId) ?: originalTask }
        val localSize = Ref.LongRef().also {
            it.element = platformGateway.fileSize(task.element.localToken)
                ?: return localFileError("Download destination is unavailable.")
        }
        val totalFromTask = task.element.totalBytes
        // A local file larger than the remote one cannot be resumed; start over.
        if (totalFromTask > 0L && localSize.element > totalFromTask) {
            platformGateway.truncate(task.element.localToken)
            localSize.element = 0L
        }
        // A local file already of full size is published without contacting the server.
        if (totalFromTask > 0L && localSize.element == totalFromTask) {
            updateProgress(task.element.taskId, localSize.element, totalFromTask, bytesPerSecond = 0L)
            return publishDownloadedFile(task.element)
        }
        // For example, total 10000 with 4000 bytes local needs 6000 more bytes, and after the
        // truncate above a 12000-byte local file needs the full 10000. An unknown total gives
        // null, and the space check is skipped.
        val expectedRemaining = totalFromTask
            .takeIf { it > 0L }
            ?.minus(localSize.element)
            ?.coerceAtLeast(0L)
        // Throws FileTransferPlatformException when space is short; runTask catches it and fails
        // the task.
        ensureDownloadCapacity(task.element.localToken, expectedRemaining)

        val offset = Ref.LongRef().also { it.element = localSize.element }
        // The sampler is seeded with the starting offset, and each chunk passes the new write
        // position to it.
        val speedSampler = TransferSpeedSampler(nowMillis, offset.element)
        return when (
            val result = downloadFile(
                profileId = task.element.profileId,
                path = task.element.remotePath,
                startOffset = localSize.element,
                onConnected = { metadata ->
                    val responseOffset = metadata.acceptedOffset
                    // The server did not resume where the local file ends; rewrite from the start.
                    if (responseOffset != localSize.element) {
                        platformGateway.truncate(task.element.localToken)
                        localSize.element = 0L
                    }
                    // A retry on the next base URL starts again at the requested offset, so the
                    // bytes of a failed attempt are written over rather than after.
                    offset.element = localSize.element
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
            // Loading is passed through, and runTask maps it to a network failure.
            AppResult.Loading -> AppResult.Loading
        }
    }

    // Hands the finished local file to the platform, then stores the token, name and size it
    // returns. This happens before runTask marks the task COMPLETED. If the task is no longer
    // RUNNING, the file is still published but the task is not updated.
    private suspend fun publishDownloadedFile(task: FileTransferTask): AppResult<Unit> {
        val result = platformGateway.publishDownload(task.localToken, task.displayName)
        updateTask(task.taskId) { current ->
            if (current.state != FileTransferState.RUNNING) {
                return@updateTask null
            }
            // A blank returned name keeps the old one. Size fields are only raised by the
            // published size: a zero total takes that size, and transferredBytes becomes at least
            // that size.
            current.copy(
                displayName = result.displayName.ifBlank { current.displayName },
                localToken = result.token,
                totalBytes = current.totalBytes.takeIf { it > 0L } ?: result.sizeBytes.coerceAtLeast(0L),
                transferredBytes = current.transferredBytes.coerceAtLeast(result.sizeBytes.coerceAtLeast(0L)),
                updatedAtMillis = nowMillis(),
            )
        }
        return AppResult.Success(Unit)
    }


    // Updates only RUNNING tasks, clamps negative values to 0 and never shrinks totalBytes. For
    // example, a stored total of 0 with a reported total of 8000 becomes 8000, while a stored 8000
    // with a reported 0 stays 8000.
    private suspend fun updateProgress(taskId: String, transferredBytes: Long, totalBytes: Long, bytesPerSecond: Long) {
        updateTask(taskId) { current ->
            current
                .takeIf { it.state == FileTransferState.RUNNING }
                ?.copy(
                    totalBytes = totalBytes.coerceAtLeast(current.totalBytes),
                    transferredBytes = transferredBytes.coerceAtLeast(0L),
                    bytesPerSecond = bytesPerSecond.coerceAtLeast(0L),
                    updatedAtMillis = nowMillis()
                )
        }
    }

    // Maps an AppError to a failure reason. Only an ApiError supplies a technical message. Code
    // 410, the local file error, depends on the direction: it is the source for an upload and the
    // destination for a download.
    private suspend fun failTask(task: FileTransferTask, error: AppError) {
        failTask(
            task = task,
            reason = when {
                error == AppError.SessionExpired || error == AppError.Unauthorized -> FileTransferFailureReason.CREDENTIAL_REQUIRED
                error == AppError.NetworkUnavailable || error == AppError.Timeout || error is AppError.CertificateUntrusted -> FileTransferFailureReason.NETWORK
                error == AppError.UnsupportedServerVersion -> FileTransferFailureReason.UNSUPPORTED
                error is AppError.ApiError && error.code == 410 -> when (task.direction) {
                    FileTransferDirection.UPLOAD -> FileTransferFailureReason.SOURCE_UNAVAILABLE
                    FileTransferDirection.DOWNLOAD -> FileTransferFailureReason.DESTINATION_UNAVAILABLE
                }
                else -> FileTransferFailureReason.UNKNOWN
            },
            technicalMessage = (error as? AppError.ApiError)?.message
        )
    }

    // Only RUNNING tasks move to FAILED, so a late failure does not overwrite a pause or cancel
    // made meanwhile.
    private suspend fun failTask(
        task: FileTransferTask,
        reason: FileTransferFailureReason,
        technicalMessage: String?
    ) {
        updateTask(task.taskId) { current ->
            current
                .takeIf { it.state == FileTransferState.RUNNING }
                ?.copy(
                    bytesPerSecond = 0L,
                    state = FileTransferState.FAILED,
                    failureReason = reason,
                    failureMessage = technicalMessage,
                    updatedAtMillis = nowMillis()
                )
        }
    }

    // A null or non-positive size skips the check, and so does an unknown (null) free space. The
    // exception records both the required and the available byte counts.
    internal suspend fun ensureDownloadCapacity(token: String, sizeBytes: Long?) {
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

    // Builds one UPLOAD task per resolved file, and a name that FileManagerPaths.child rejects is
    // counted as skipped. Ids and creation times are offset by the index to keep the batch in
    // order. The final map gives every task the final skip count, because earlier tasks captured a
    // smaller running count. For example, 3 items with 1 skipped by the user and 1 rejected name
    // give 1 task with batchSkippedCount 2.
    private suspend fun persistUploadBatch(batch: PendingUploadBatch) {
        var skippedCount = batch.skippedCount
        val tasks = batch.resolvedUploads.mapIndexedNotNull { index, upload ->
            val destinationPath = FileManagerPaths.child(batch.destinationDirectory, upload.remoteName)
            if (destinationPath == null) {
                skippedCount += 1
                null
            } else {
                FileTransferTask(
                    taskId = newTaskId(batch.createdAtMillis, index),
                    profileId = batch.profileId,
                    direction = FileTransferDirection.UPLOAD,
                    displayName = upload.remoteName,
                    localToken = upload.file.token,
                    remotePath = destinationPath,
                    totalBytes = upload.file.sizeBytes.coerceAtLeast(0L),
                    conflictPolicy = upload.conflictPolicy,
                    resumeMode = if (upload.conflictPolicy == FileTransferConflictPolicy.OVERWRITE) {
                        FileTransferResumeMode.RESTART_REQUIRED
                    } else {
                        FileTransferResumeMode.RESUMABLE
                    },
                    createdAtMillis = batch.createdAtMillis + index,
                    batchId = batch.batchId,
                    batchItemCount = batch.totalItemCount,
                    batchSkippedCount = skippedCount
                )
            }
        }.map { it.copy(batchSkippedCount = skippedCount) }
        // When no task is left, no stored task can carry the batch result, so a transient result
        // is kept, with the skip count capped at the item count.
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
            // The new tasks are appended under updateMutex, so no concurrent task save is lost by
            // the replace.
            updateMutex.withLock {
                val current = getTasks()
                replaceTasks(current + tasks)
            }
            schedule()
        } else {
            _state.value = _state.value.copy(latestBatchResult = transientBatchResult)
        }
    }


    // A transform that returns null means no change: nothing is saved and null is returned.
    // Callers use a non-null return to mean the transition happened. The transform runs inside the
    // lock and cannot suspend.
    private suspend fun updateTask(
        taskId: String,
        transform: (FileTransferTask) -> FileTransferTask?,
    ): FileTransferTask? = updateMutex.withLock {
        val current = getTasks().firstOrNull { it.taskId == taskId } ?: return null
        val updated = transform(current) ?: return null
        saveTask(updated)
        updated
    }

    // A snapshot read without locking; it can be stale by the time the caller uses it.
    private suspend fun currentTask(taskId: String): FileTransferTask? {
        return getTasks().firstOrNull { it.taskId == taskId }
    }

    private suspend fun stopTaskJob(taskId: String) {
        // The job is read under the lock, but cancelAndJoin runs outside it, so schedule passes
        // are not blocked while the job winds down.
        val job = schedulerMutex.withLock { jobs[taskId] } ?: return
        job.cancelAndJoin()
        // Only drop the entry if no newer job was registered for this task meanwhile.
        schedulerMutex.withLock {
            if (jobs[taskId] === job) jobs.remove(taskId)
        }
    }

    // Runs synchronously and does not wait for the cancelled coroutines. After it, later launches
    // in the cancelled scope do not run their work.
    fun close() {
        controllerJob.cancel()
        platformGateway.updateNotification(FileTransferNotificationSnapshot(emptyList()))
        platformGateway.close()
    }

    private fun newTaskId(createdAtMillis: Long, index: Int): String {
        // Creation millis plus the batch index, followed by a random hex part, so ids made in the
        // same millisecond still differ.
        return "transfer-${createdAtMillis + index}-${Random.nextLong().toString(16)}"
    }

    private fun newBatchId(createdAtMillis: Long): String {
        return "transfer-batch-${createdAtMillis}-${Random.nextLong().toString(16)}"
    }

    private companion object {
        const val LOCAL_FILE_ERROR_CODE = 410
        const val MAX_CONCURRENT_TRANSFERS = 2
    }
}
