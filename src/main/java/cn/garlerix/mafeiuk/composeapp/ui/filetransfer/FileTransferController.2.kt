package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import com.talmeza.shared.domain.filetransfer.FileTransferState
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex

class FileTransferController(
    coroutineScope: CoroutineScope,
    private val observeTasks: ObserveFileTransferTasksUseCase,
    private val getTasks: GetFileTransferTasksUseCase,
    private val saveTask: SaveFileTransferTaskUseCase,
    private val replaceTasks: ReplaceFileTransferTasksUseCase,
    private val removeTask: RemoveFileTransferTaskUseCase,
    private val clearTerminalTasks: ClearTerminalFileTransferTasksUseCase,
    private val removeProfileTasks: RemoveProfileFileTransferTasksUseCase,
    private val getRemoteFileSize: GetRemoteTransferFileSizeUseCase,
    private val uploadFile: UploadTransferFileUseCase,
    private val cancelUpload: CancelUploadTransferUseCase,
    private val downloadFile: DownloadTransferFileUseCase,
    private val platformGateway: FileTransferPlatformGateway,
    private val nowMillis: () -> Long,
) {
    /**
     * A SupervisorJob parented to the caller's Job means one failing launch does not cancel the
     * others, while cancelling the caller's scope still cancels this controller.
     */
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    private val schedulerMutex = Mutex()
    private val updateMutex = Mutex()
    private val jobs = mutableMapOf<String, Job>()
    private var pendingUploadBatch: PendingUploadBatch? = null
    private var transientBatchResult: FileTransferBatchResult? = null
    private val _state = MutableStateFlow(FileTransferUiState())
    /**
     * The two extra buffer slots let emitters run ahead of a slow collector. With no collector,
     * events are dropped.
     */
    private val _uploadCompletedEvents = MutableSharedFlow<FileTransferUploadCompletedEvent>(extraBufferCapacity = 2)
    private val dismissedBatchIds = mutableSetOf<String>()

    val state: StateFlow<FileTransferUiState> = _state.asStateFlow()
    val uploadCompletedEvents: SharedFlow<FileTransferUploadCompletedEvent> = _uploadCompletedEvents.asSharedFlow()

    init {
        this.scope.launch {
            // collectLatest cancels the handling of an older task list as soon as a newer one
            // arrives.
            observeTasks().collectLatest { tasks ->
                val active = tasks.filter { it.state == FileTransferState.RUNNING }
                // This count covers every task in the list, not only running ones.
                platformGateway.updateActiveTransferCount(tasks.size)
                platformGateway.showOrUpdateProgress(active)
                _state.value = _state.value.copy(tasks = tasks.stable(), batchResult = currentBatchResult(tasks.stable()))
                if (tasks.none { it.state.isTerminal }) schedule()
            }
        }
        // Tasks left running by a previous session are queued again from the start.
        this.scope.launch {
            val tasks = getTasks().map { task ->
                if (task.state == FileTransferState.RUNNING) {
                    task.copy(transferredBytes = 0, state = FileTransferState.WAITING, updatedAtMillis = nowMillis())
                } else task
            }
            replaceTasks(tasks)
            schedule()
        }
    }

    fun enqueueUploads(
        profileId: String,
        destinationDirectory: String,
        files: List<FileTransferLocalFile>,
        existingNames: Set<String>,
    ) {
        if (files.isEmpty()) return
        // A destination that fails to normalize is ignored without any state change.
        val destination = FileManagerPaths.normalize(destinationDirectory) ?: return
        scope.launch {
            val now = nowMillis()
            val pendingConflicts = mutableListOf<FileTransferLocalFile>()
            val uploads = mutableListOf<ResolvedUpload>()
            // Names are compared case-insensitively, and every accepted name is added, so
            // duplicates within one call also conflict. Example: existing {"A.txt"} and files
            // "a.txt", "b.txt", "B.TXT" give one upload ("b.txt") and two conflicts.
            val futureNames = existingNames.mapTo(mutableSetOf()) { it.lowercase() }
            // Files with a blank token or display name are dropped here and are also left out of
            // the batch total.
            files.filter { it.token.isNotBlank() && it.displayName.isNotBlank() }.forEach { file ->
                val lowerName = file.displayName.lowercase()
                if (lowerName in futureNames) {
                    pendingConflicts += file
                } else {
                    futureNames += lowerName
                    uploads += ResolvedUpload(file, file.displayName, FileTransferConflictPolicy.KEEP_BOTH)
                }
            }
            // When no file is usable, the previous batch result stays visible.
            if (uploads.isEmpty() && pendingConflicts.isEmpty()) return@launch
            // The previous batch result is cleared before a new batch starts.
            transientBatchResult = null
            _state.value = _state.value.copy(batchResult = null)

            val batch = PendingUploadBatch(
                id = newBatchId(now),
                jobId = newBatchId(now),
                profileId = profileId,
                destinationDirectory = destination,
                createdAtMillis = now,
                total = files.filter { it.token.isNotBlank() && it.displayName.isNotBlank() }.size,
                resolved = uploads,
                pending = pendingConflicts,
                0,
                futureNames,
                0,
            )
            // With no conflicts the batch is persisted straight away. Otherwise it is held in
            // pendingUploadBatch and its current conflict is published to state.
            if (pendingConflicts.isEmpty()) persistUploadBatch(batch)
            else {
                pendingUploadBatch = batch
                _state.value = _state.value.copy(conflict = batch.currentConflict(), batchResult = null)
            }
        }
    }

    private companion object {
        const val LOCAL_FILE_ERROR_CODE = 410
        const val MAX_CONCURRENT_TRANSFERS = 2
    }
}
