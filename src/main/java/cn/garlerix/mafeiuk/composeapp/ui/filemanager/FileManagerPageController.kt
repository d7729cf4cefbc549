/*
 * Drives a file manager screen. It holds one immutable FileManagerPageState in Compose state and
 * replaces it through copy on every user action. Directory listings, destination-picker listings,
 * file operations, text editing and folder statistics each run in coroutines under a page-level
 * SupervisorJob. Each async flow keeps a Job field, and most also keep a request counter, so a
 * result is applied only if its counter and path still match; otherwise it is dropped. Main-list
 * and picker loads share one mutex. rememberFileManagerPageController builds one controller per
 * path and scope and routes every data callback through rememberUpdatedState.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUploadCompletedEvent
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerTaskState
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.filemanager.FileManagerTaskUpdate
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.Composable

/**
 * All data access comes in as suspend lambdas returning AppResult. Each call site handles the
 * Success, Error and Loading branches. Loading means "still pending" for directory loads and
 * becomes NetworkUnavailable for operations.
 */
class FileManagerPageController(
    initialPath: String?,
    coroutineScope: CoroutineScope,
    private val loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    private val startOperation: suspend (FileManagerOperation) -> AppResult<Unit>,
    internal val observeTaskUpdates: () -> Flow<AppResult<FileManagerTaskStreamEvent>>,
    private val cancelTask: suspend () -> AppResult<Unit>,
    private val readTextFile: suspend (String) -> AppResult<FileManagerTextFile>,
    private val saveTextFile: suspend (String, String) -> AppResult<Unit>,
    private val calculateDirectoryStats: suspend (List<String>) -> AppResult<FileManagerDirectoryStats>
) {
    /**
     * This job is a child of the caller's Job, so cancelling the caller cancels the page. Because
     * it is a supervisor, one failed child does not cancel its siblings. close() cancels only this
     * job and leaves the caller's scope running. If the caller's context has no Job, the parent is
     * null and the job stands alone.
     */
    private val pageJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    /**
     * Launches inherit the caller's dispatcher and other context elements but are owned by
     * pageJob, so pageJob.cancel() stops every launch made here.
     */
    private val pageScope = CoroutineScope(coroutineScope.coroutineContext + pageJob)
    /**
     * Reads in composition recompose whenever the whole state object is replaced. If normalize
     * rejects the initial path, path starts as null and load() becomes a no-op.
     */
    var state: FileManagerPageState by mutableStateOf(
        FileManagerPageState(path = initialPath?.let(FileManagerPaths::normalize))
    )
        private set
    /**
     * Shared by loadPath and loadDestinationPath, so at most one loadDirectory call from this
     * controller is in flight at a time.
     */
    private val directoryLoadMutex = Mutex()

    /**
     * Points at the latest main-list load. load() and handleUploadCompleted use it to tell whether
     * a load is still active.
     */
    private var directoryLoadJob: Job? = null
    /**
     * Bumped by each loadPath and by close(). A load writes its result only if its captured id
     * still equals this value.
     */
    private var directoryRequestId = 0L
    /**
     * Holds an upload-triggered refresh that arrived while a load was running. The completion
     * handler of the latest load consumes it.
     */
    private var pendingUploadRefreshPath: String? = null
    private var destinationLoadJob: Job? = null
    /**
     * Bumped by loadDestinationPath and dismissDestination, which makes any picker load already in
     * flight stale.
     */
    private var destinationRequestId = 0L
    private var operationJob: Job? = null
    /**
     * Bumped by execute, cancelOperation and close(). isCurrentOperation compares against it so
     * superseded operations stop writing state.
     */
    private var operationRequestId = 0L
    private var directoryStatsJob: Job? = null
    private var textEditorJob: Job? = null
    /**
     * Once set, it never goes back to false. Most public entry points and all result checks test
     * it first.
     */
    private var closed = false

    /**
     * True whenever the current path has a parent. For a path whose parent is null, or when there
     * is no path at all, it is false.
     */
    val canNavigateUp: Boolean
        get() = state.path?.let(FileManagerPaths::parent) != null

    /**
     * Mirrors handleBack: true when an overlay is open, selection mode is on, or there is a parent
     * folder to go up to.
     */
    val canHandleBack: Boolean
        get() = state.hasBackLayer || state.selectionMode || canNavigateUp

    /**
     * Does nothing if no path is set or a load is already active, so repeated refresh requests do
     * not restart a load in flight. With refresh=true the current listing stays visible and the
     * refreshing flag is set. Open dialogs and the selection are kept either way.
     */
    fun load(refresh: Boolean = false) {
        if (closed) return
        val path = state.path ?: return
        if (directoryLoadJob?.isActive == true) return
        loadPath(path = path, preserveContent = refresh, clearDirectory = false)
    }

    /**
     * Refreshes only when the event belongs to the active profile and targets the folder now
     * shown. The normalized current path is compared to event.destinationDirectory as it arrives.
     */
    fun handleUploadCompleted(activeProfileId: String?, event: FileTransferUploadCompletedEvent) {
        if (closed || activeProfileId == null || event.profileId != activeProfileId) return
        val currentPath = state.path?.let(FileManagerPaths::normalize) ?: return
        if (currentPath != event.destinationDirectory) return
        // Calling load() here would return without effect while a load runs. The path is parked
        // instead, and the running load's completion handler replays the refresh if the page is
        // still on that path.
        if (directoryLoadJob?.isActive == true) {
            pendingUploadRefreshPath = currentPath
            return
        }
        load(refresh = true)
    }

    /**
     * Returns false when the controller is closed, the path does not normalize, or it equals the
     * current path. The editor and stats jobs are cancelled because loadPath with clearDirectory
     * drops their dialogs from state.
     */
    fun navigateTo(path: String): Boolean {
        if (closed) return false
        val normalized = FileManagerPaths.normalize(path) ?: return false
        if (normalized == state.path) return false
        textEditorJob?.cancel()
        directoryStatsJob?.cancel()
        textEditorJob = null
        directoryStatsJob = null
        loadPath(path = normalized, preserveContent = false, clearDirectory = true)
        return true
    }

    /**
     * Returns false at a path with no parent or with no path. The closed check happens inside
     * navigateTo.
     */
    fun navigateUp(): Boolean {
        val parent = state.path?.let(FileManagerPaths::parent) ?: return false
        return navigateTo(parent)
    }

    fun setQuery(value: String) {
        state = state.copy(query = value)
    }

    fun toggleDisplayMode() {
        state = state.copy(
            displayMode = when (state.displayMode) {
                FileManagerDisplayMode.LIST -> FileManagerDisplayMode.GRID
                FileManagerDisplayMode.GRID -> FileManagerDisplayMode.LIST
            }
        )
    }

    /**
     * Cycles NAME → MODIFIED → SIZE → NAME and flips the direction only when wrapping back to
     * NAME. For example, NAME ascending steps through MODIFIED ascending and SIZE ascending, then
     * lands on NAME descending.
     */
    fun cycleSort() {
        state = when (state.sortField) {
            FileManagerSortField.NAME -> state.copy(sortField = FileManagerSortField.MODIFIED)
            FileManagerSortField.MODIFIED -> state.copy(sortField = FileManagerSortField.SIZE)
            FileManagerSortField.SIZE -> state.copy(
                sortField = FileManagerSortField.NAME,
                ascending = !state.ascending
            )
        }
    }

    fun showDetails(entry: FileManagerEntry) {
        state = state.copy(detailEntry = entry)
    }

    fun dismissDetails() {
        state = state.copy(detailEntry = null)
    }

    fun showActions(entry: FileManagerEntry) {
        state = state.copy(actionEntry = entry)
    }

    fun dismissActions() {
        state = state.copy(actionEntry = null)
    }

    /**
     * Set.add returns false when the path is already present, and then the path is removed
     * instead. Selection mode is switched on either way and stays on even if the set becomes
     * empty; only clearSelection turns it off.
     */
    fun toggleSelection(entry: FileManagerEntry) {
        val next = state.selectedPaths.toMutableSet()
        if (!next.add(entry.path)) next.remove(entry.path)
        state = state.copy(
            actionEntry = null,
            selectionMode = true,
            selectedPaths = next
        )
    }

    fun enterSelectionMode() {
        state = state.copy(
            actionEntry = null,
            selectionMode = true
        )
    }

    fun clearSelection() {
        state = state.copy(
            selectionMode = false,
            selectedPaths = emptySet()
        )
    }

    // The selection bar's actions act on the selected entries of the listed folder.
    private fun selectedEntries(): List<FileManagerEntry> =
        state.directory?.entries.orEmpty().filter { it.path in state.selectedPaths }

    /**
     * An empty selection opens no picker. Only entries still present in the current listing are
     * passed on.
     */
    fun copySelection() {
        val entries = selectedEntries()
        if (entries.isNotEmpty()) requestDestination(FileManagerDestinationAction.COPY, entries)
    }

    fun moveSelection() {
        val entries = selectedEntries()
        if (entries.isNotEmpty()) requestDestination(FileManagerDestinationAction.MOVE, entries)
    }

    /**
     * Opens the delete confirmation for the selected entries that are still listed. Nothing is
     * deleted here.
     */
    fun deleteSelection() {
        val entries = selectedEntries()
        if (entries.isNotEmpty()) requestDelete(entries)
    }

    fun requestLocationPicker() {
        state = state.copy(locationPickerRequested = true)
    }

    fun dismissLocationPicker() {
        state = state.copy(locationPickerRequested = false)
    }

    fun requestQuickCreate() {
        state = state.copy(quickCreateRequested = true)
    }

    fun dismissQuickCreate() {
        state = state.copy(quickCreateRequested = false)
    }

    fun requestCreateDirectory() {
        state = state.copy(createDirectoryRequested = true)
    }

    fun dismissCreateDirectory() {
        state = state.copy(createDirectoryRequested = false)
    }

    fun requestCreateTextFile() {
        state = state.copy(createTextFileRequested = true)
    }

    fun dismissCreateTextFile() {
        state = state.copy(createTextFileRequested = false)
    }

    /**
     * The name is trimmed and gets ".txt" only when it contains no dot. For example, "notes"
     * becomes "notes.txt", while "a.md" is kept as is.
     */
    fun createTextFile(name: String) {
        if (closed) return
        val currentPath = state.path ?: return
        val fileName = name.trim().let { if ('.' in it) it else "$it.txt" }
        val filePath = FileManagerPaths.child(currentPath, fileName)
        // A name rejected by FileManagerPaths.child and a case-insensitive clash with a listed
        // entry are handled the same way. Both close the dialog and report a 409 ApiError.
        if (filePath == null ||
            state.directory?.entries.orEmpty().any { it.name.equals(fileName, ignoreCase = true) }
        ) {
            state = state.copy(
                createTextFileRequested = false,
                operationError = AppError.ApiError(409, "A file with this name already exists.")
            )
            return
        }
        // Shows a RUNNING task carrying the file name while the empty file is written.
        state = state.copy(
            createTextFileRequested = false,
            operationError = null,
            taskUpdate = FileManagerTaskUpdate(state = FileManagerTaskState.RUNNING, lines = listOf(fileName))
        )
        // This launch is not stored in operationJob and has no request id, so cancelOperation and
        // close() reach it only through pageJob.
        pageScope.launch {
            when (val result = saveTextFile(filePath, "")) {
                is AppResult.Success -> {
                    state = state.copy(
                        taskUpdate = FileManagerTaskUpdate(state = FileManagerTaskState.COMPLETED)
                    )
                    // Skipped if a directory load is already running, because load() returns early
                    // in that case.
                    load(refresh = true)
                }
                is AppResult.Error -> state = state.copy(
                    taskUpdate = null,
                    operationError = result.error
                )
                // A Loading result leaves the RUNNING task update in place.
                AppResult.Loading -> Unit
            }
        }
    }

    fun requestRename(entry: FileManagerEntry) {
        state = state.copy(
            actionEntry = null,
            renameEntry = entry
        )
    }

    fun dismissRename() {
        state = state.copy(renameEntry = null)
    }

    fun requestDelete(entries: List<FileManagerEntry>) {
        state = state.copy(
            actionEntry = null,
            deleteEntries = entries
        )
    }

    fun dismissDelete() {
        state = state.copy(deleteEntries = emptyList())
    }

    /**
     * The picker opens at the current folder, or at "/mnt/user" when the page has no path. Its
     * listing is then loaded from scratch.
     */
    fun requestDestination(action: FileManagerDestinationAction, entries: List<FileManagerEntry>) {
        if (closed || entries.isEmpty()) return
        val destinationPath = state.path?.let(FileManagerPaths::normalize) ?: "/mnt/user"
        state = state.copy(
            actionEntry = null,
            destinationRequest = FileManagerDestinationRequest(
                action = action,
                entries = entries,
                currentPath = destinationPath
            )
        )
        loadDestinationPath(destinationPath, clearDirectory = true)
    }

    /**
     * Ignored while a folder is being created in the picker. Bumping the id makes a picker load
     * still in flight discard its result.
     */
    fun dismissDestination() {
        if (state.destinationRequest?.creatingDirectory == true) return
        destinationRequestId += 1
        destinationLoadJob?.cancel()
        destinationLoadJob = null
        state = state.copy(destinationRequest = null)
    }

    /**
     * Refused while a folder is being created, for the folder already shown, or for any path the
     * request's acceptsDestination rejects.
     */
    fun navigateDestinationTo(path: String): Boolean {
        if (closed) return false
        val request = state.destinationRequest ?: return false
        val normalized = FileManagerPaths.normalize(path) ?: return false
        if (request.creatingDirectory || normalized == request.currentPath ||
            !request.acceptsDestination(normalized)
        ) return false
        loadDestinationPath(normalized, clearDirectory = true)
        return true
    }

    fun navigateDestinationUp(): Boolean {
        val request = state.destinationRequest ?: return false
        if (request.creatingDirectory) return false
        val parent = FileManagerPaths.parent(request.currentPath) ?: return false
        return navigateDestinationTo(parent)
    }

    /**
     * Reloads the same picker folder but keeps any listing already shown, so loading is set only
     * if no listing exists.
     */
    fun retryDestination() {
        val current = state.destinationRequest ?: return
        if (current.creatingDirectory) return
        loadDestinationPath(current.currentPath, clearDirectory = false)
    }

    /**
     * Allowed only once the picker listing has loaded without error and no folder creation is
     * under way.
     */
    fun requestDestinationCreateDirectory() {
        val request = state.destinationRequest ?: return
        if (request.loading || request.error != null || request.creatingDirectory) return
        state = state.copy(
            destinationRequest = request.copy(createDirectoryRequested = true)
        )
    }

    fun dismissDestinationCreateDirectory() {
        val current = state.destinationRequest ?: return
        state = state.copy(destinationRequest = current.copy(createDirectoryRequested = false))
    }

    /**
     * Skipped when the value is unchanged or a folder is being created.
     */
    fun setDestinationOverwriteExisting(overwriteExisting: Boolean) {
        val current = state.destinationRequest ?: return
        if (current.creatingDirectory || current.overwriteExisting == overwriteExisting) return
        state = state.copy(
            destinationRequest = current.copy(overwriteExisting = overwriteExisting)
        )
    }

    /**
     * canConfirm gates the action. The operation targets the folder shown in the picker, and
     * execute then closes the picker.
     */
    fun confirmDestination() {
        val request = state.destinationRequest ?: return
        if (!request.canConfirm) return
        val paths = request.entries.map(FileManagerEntry::path)
        val operation = when (request.action) {
            FileManagerDestinationAction.COPY -> FileManagerOperation.Copy(
                paths = paths,
                destinationDirectory = request.currentPath,
                overwriteExisting = request.overwriteExisting
            )
            FileManagerDestinationAction.MOVE -> FileManagerOperation.Move(
                paths = paths,
                destinationDirectory = request.currentPath,
                overwriteExisting = request.overwriteExisting
            )
        }
        // execute clears destinationRequest, so the picker closes as the copy or move starts.
        execute(operation)
    }

    /**
     * Refused while any operationJob is active. A name that FileManagerPaths.child rejects returns
     * silently. A case-insensitive clash with the picker listing reports a 409 instead.
     */
    fun createDestinationDirectory(name: String) {
        if (closed || operationJob?.isActive == true) return
        val request = state.destinationRequest ?: return
        val directoryName = name.trim()
        FileManagerPaths.child(request.currentPath, directoryName) ?: return
        if (request.directory?.entries.orEmpty().any {
                it.name.equals(directoryName, ignoreCase = true)
            }) {
            state = state.copy(
                destinationRequest = request.copy(createDirectoryRequested = false),
                operationError = AppError.ApiError(409, "A folder with this name already exists.")
            )
            return
        }
        // creatingDirectory blocks dismissing, navigating and retrying the picker until this job
        // resets it.
        state = state.copy(
            destinationRequest = request.copy(
                createDirectoryRequested = false,
                creatingDirectory = true
            ),
            operationError = null
        )
        // The folder is captured now so the result can be matched against wherever the picker is
        // when the job finishes.
        val currentDestination = request.currentPath
        // Runs without onUpdate and without an operationRequestId, so the page's taskUpdate is
        // never touched by folder creation.
        val launchedOperation = pageScope.launch {
            when (val result = runOperationWithTaskStream(
                FileManagerOperation.CreateDirectory(currentDestination, directoryName)
            )) {
                is AppResult.Success -> if (result.data.state == FileManagerTaskState.COMPLETED) {
                    // The picker is reloaded only if it is still open on the same folder. Its
                    // listing is kept while the new folder appears.
                    state.destinationRequest?.takeIf {
                        it.currentPath == currentDestination
                    }?.let { updated ->
                        state = state.copy(
                            destinationRequest = updated.copy(creatingDirectory = false)
                        )
                        loadDestinationPath(currentDestination, clearDirectory = false)
                    }
                    // The main list is refreshed too, since it may be showing the same folder.
                    load(refresh = true)
                } else {
                    // Any task state other than COMPLETED clears creatingDirectory and turns the
                    // task's error message into an operationError.
                    state = state.copy(
                        destinationRequest = state.destinationRequest?.copy(creatingDirectory = false),
                        operationError = result.data.toOperationError()
                    )
                }

                is AppResult.Error -> state = state.copy(
                    destinationRequest = state.destinationRequest?.copy(creatingDirectory = false),
                    operationError = result.error
                )

                AppResult.Loading -> Unit
            }
        }
        // The handler clears the field only if it still refers to this job. A newer job stored in
        // the meantime is left in place.
        operationJob = launchedOperation
        launchedOperation.invokeOnCompletion {
            if (operationJob === launchedOperation) operationJob = null
        }
    }

    fun requestPermissions(entries: List<FileManagerEntry>) {
        state = state.copy(
            actionEntry = null,
            permissionEntries = entries
        )
    }

    fun dismissPermissions() {
        state = state.copy(permissionEntries = emptyList())
    }

    fun requestOwner(entries: List<FileManagerEntry>) {
        state = state.copy(
            actionEntry = null,
            ownerEntries = entries
        )
    }

    fun dismissOwner() {
        state = state.copy(ownerEntries = emptyList())
    }

    /**
     * Refused while closed or while a task is RUNNING. The previous job is cancelled and the id
     * bumped, so any late result from it fails isCurrentOperation. Every dialog closes before the
     * RUNNING task is shown.
     */
    fun execute(operation: FileManagerOperation) {
        if (closed || state.taskUpdate?.state == FileManagerTaskState.RUNNING) return
        operationJob?.cancel()
        val requestId = ++operationRequestId
        state = state.copy(
            actionEntry = null,
            createDirectoryRequested = false,
            renameEntry = null,
            deleteEntries = emptyList(),
            destinationRequest = null,
            permissionEntries = emptyList(),
            ownerEntries = emptyList(),
            taskUpdate = FileManagerTaskUpdate(state = FileManagerTaskState.RUNNING),
            operationError = null
        )
        val launchedOperation = pageScope.launch {
            executeWithTaskStream(operation, requestId)
        }
        operationJob = launchedOperation
        launchedOperation.invokeOnCompletion {
            if (operationJob === launchedOperation) operationJob = null
        }
    }

    /**
     * Clears both the error and the task update, whichever one is showing.
     */
    fun dismissOperationResult() {
        state = state.copy(
            operationError = null,
            taskUpdate = null
        )
    }

    /**
     * The id is bumped before anything else so the cancelled local job stops writing state.
     * cancelTask's own result is ignored.
     */
    fun cancelOperation() {
        if (closed) return
        val requestId = ++operationRequestId
        operationJob?.cancel()
        operationJob = null
        pageScope.launch {
            cancelTask()
            // If another operation began while cancelTask ran, the CANCELLED state and the refresh
            // are skipped.
            if (!isCurrentOperation(requestId)) return@launch
            state = state.copy(
                selectionMode = false,
                selectedPaths = emptySet(),
                taskUpdate = FileManagerTaskUpdate(state = FileManagerTaskState.CANCELLED)
            )
            load(refresh = true)
        }
    }

    /**
     * Any earlier file read is cancelled first, so only the newest entry's content can fill the
     * editor.
     */
    fun openTextEditor(entry: FileManagerEntry) {
        if (closed) return
        textEditorJob?.cancel()
        state = state.copy(
            actionEntry = null,
            textEditor = FileManagerTextEditorState(entry = entry)
        )
        loadTextEditor(entry)
    }

    fun retryTextEditor() {
        if (closed) return
        val editor = state.textEditor ?: return
        textEditorJob?.cancel()
        // Clears the old file and error and sets loading before reading the file again.
        state = state.copy(textEditor = editor.copy(file = null, loading = true, error = null))
        loadTextEditor(editor.entry)
    }

    /**
     * The saving flag makes handleBack ignore back presses. The job is not tracked, so
     * dismissTextEditor does not stop a save.
     */
    fun saveTextEditor(content: String) {
        if (closed) return
        val editor = state.textEditor ?: return
        state = state.copy(textEditor = editor.copy(saving = true, error = null))
        pageScope.launch {
            val result = saveTextFile(editor.entry.path, content)
            // Success closes the editor, and an error keeps it open with the message. A Loading
            // result leaves state unchanged, so saving stays true.
            state = when (result) {
                is AppResult.Success -> state.copy(textEditor = null)
                is AppResult.Error -> state.copy(
                    textEditor = state.textEditor?.copy(saving = false, error = result.error)
                )
                AppResult.Loading -> state
            }
            if (resultIsSuccess(state.textEditor)) load(refresh = true)
        }
    }

    fun dismissTextEditor() {
        textEditorJob?.cancel()
        textEditorJob = null
        state = state.copy(textEditor = null)
    }

    /**
     * The result is applied only if an editor is still open for the same path. A result arriving
     * after the editor was closed or switched is dropped.
     */
    private fun loadTextEditor(mutationTarget: FileManagerEntry) {
        textEditorJob = pageScope.launch {
            val result = readTextFile(mutationTarget.path)
            val current = state.textEditor ?: return@launch
            if (current.entry.path != mutationTarget.path) return@launch
            state = when (result) {
                is AppResult.Success -> state.copy(
                    textEditor = current.copy(file = result.data, loading = false, error = null)
                )
                is AppResult.Error -> state.copy(
                    textEditor = current.copy(loading = false, error = result.error)
                )
                AppResult.Loading -> state
            }
        }
    }

    /**
     * Only directories qualify. A request made while another stats job is active is ignored, not
     * queued.
     */
    fun requestDirectoryStats(entry: FileManagerEntry) {
        if (closed || entry.kind != FileManagerEntryKind.DIRECTORY || directoryStatsJob?.isActive == true) return
        state = state.copy(
            actionEntry = null,
            directoryStats = FileManagerDirectoryStatsState(entry = entry)
        )
        val launchedStats = pageScope.launch {
            val result = calculateDirectoryStats(listOf(entry.path))
            // Results are written into whatever stats dialog is current. If it was dismissed, copy
            // on null keeps it closed.
            state = when (result) {
                is AppResult.Success -> state.copy(
                    directoryStats = state.directoryStats?.copy(stats = result.data, loading = false, error = null)
                )
                is AppResult.Error -> state.copy(
                    directoryStats = state.directoryStats?.copy(loading = false, error = result.error)
                )
                AppResult.Loading -> state
            }
        }
        directoryStatsJob = launchedStats
        launchedStats.invokeOnCompletion {
            if (directoryStatsJob === launchedStats) directoryStatsJob = null
        }
    }

    fun dismissDirectoryStats() {
        directoryStatsJob?.cancel()
        directoryStatsJob = null
        state = state.copy(directoryStats = null)
    }

    /**
     * Closes the topmost layer in this fixed priority and returns true. A saving editor or a
     * RUNNING task absorbs the press without doing anything. For example, with a running task and
     * an owner dialog open, back does nothing. When no layer applies, it returns the result of
     * navigateUp, which is false at a folder with no parent.
     */
    fun handleBack(): Boolean {
        if (closed) return false
        when {
            state.directoryStats != null -> dismissDirectoryStats()
            state.textEditor?.saving == true -> Unit
            state.textEditor != null -> dismissTextEditor()
            // This branch comes before the RUNNING check, so an error shown alongside a running
            // task is dismissed together with it.
            state.operationError != null -> dismissOperationResult()
            state.taskUpdate?.state == FileManagerTaskState.RUNNING -> Unit
            state.taskUpdate != null -> dismissOperationResult()
            state.ownerEntries.isNotEmpty() -> dismissOwner()
            state.permissionEntries.isNotEmpty() -> dismissPermissions()
            state.destinationRequest?.createDirectoryRequested == true -> dismissDestinationCreateDirectory()
            // Inside the picker, back first climbs one folder and closes the picker only at the
            // top.
            state.destinationRequest != null -> if (!navigateDestinationUp()) dismissDestination()
            state.deleteEntries.isNotEmpty() -> dismissDelete()
            state.renameEntry != null -> dismissRename()
            state.createTextFileRequested -> dismissCreateTextFile()
            state.createDirectoryRequested -> dismissCreateDirectory()
            state.locationPickerRequested -> dismissLocationPicker()
            state.quickCreateRequested -> dismissQuickCreate()
            state.actionEntry != null -> dismissActions()
            state.detailEntry != null -> dismissDetails()
            state.selectionMode -> clearSelection()
            else -> return navigateUp()
        }
        return true
    }

    /**
     * The trimmed query is used as a wildcard pattern. Without * or ?, it is wrapped so that "log"
     * becomes "*log*", while "*.txt" is passed unchanged. The search runs as an operation on the
     * current folder, and its final update lands in taskUpdate.
     */
    fun searchRecursively() {
        if (closed) return
        val path = state.path ?: return
        val query = state.query.trim()
        if (query.isEmpty()) return
        val pattern = if ('*' in query || '?' in query) query else "*$query*"
        execute(
            FileManagerOperation.RecursiveSearch(
                paths = listOf(path),
                query = pattern
            )
        )
    }

    /**
     * The previous load is cancelled and the id bumped before state changes. With clearDirectory,
     * the listing, query, selection and every dialog are reset. Otherwise the listing stays as a
     * fallback. loading is true only when nothing can be shown, and refreshing only when a refresh
     * keeps a listing. For example, load(refresh=true) with a listing gives loading=false and
     * refreshing=true. navigateTo gives directory=null and loading=true.
     */
    private fun loadPath(path: String, preserveContent: Boolean, clearDirectory: Boolean) {
        if (closed) return
        directoryLoadJob?.cancel()
        val requestId = ++directoryRequestId
        val fallback = if (clearDirectory) null else state.directory
        state = state.copy(
            path = path,
            directory = fallback,
            loading = fallback == null,
            refreshing = preserveContent && fallback != null,
            error = null,
            query = if (clearDirectory) "" else state.query,
            detailEntry = if (clearDirectory) null else state.detailEntry,
            actionEntry = if (clearDirectory) null else state.actionEntry,
            selectionMode = if (clearDirectory) false else state.selectionMode,
            selectedPaths = if (clearDirectory) emptySet() else state.selectedPaths,
            quickCreateRequested = if (clearDirectory) false else state.quickCreateRequested,
            createDirectoryRequested = if (clearDirectory) false else state.createDirectoryRequested,
            createTextFileRequested = if (clearDirectory) false else state.createTextFileRequested,
            renameEntry = if (clearDirectory) null else state.renameEntry,
            deleteEntries = if (clearDirectory) emptyList() else state.deleteEntries,
            destinationRequest = if (clearDirectory) null else state.destinationRequest,
            permissionEntries = if (clearDirectory) emptyList() else state.permissionEntries,
            ownerEntries = if (clearDirectory) emptyList() else state.ownerEntries,
            textEditor = if (clearDirectory) null else state.textEditor,
            directoryStats = if (clearDirectory) null else state.directoryStats
        )

        // loaded, directory and error carry the outcome out of the locked block so state is
        // written after the mutex is released.
        val launchedLoad = pageScope.launch {
            var loaded = false
            var directory: FileManagerDirectory? = null
            var error: AppError? = null
            // The check inside the lock matters because a newer request may have superseded this
            // one while it waited. In that case loadDirectory is never called.
            directoryLoadMutex.withLock {
                if (!isCurrentDirectoryRequest(requestId, path)) return@launch
                when (val result = loadDirectory(path)) {
                    is AppResult.Success -> {
                        loaded = true
                        directory = result.data
                    }
                    is AppResult.Error -> error = result.error
                    AppResult.Loading -> Unit
                }
            }
            // Checked again because navigation or close() may have happened during the call.
            if (!isCurrentDirectoryRequest(requestId, path)) return@launch
            // A Loading result keeps loading=true and stops refreshing. Error keeps the previous
            // listing alongside the error.
            state = when {
                loaded -> state.copy(
                    directory = directory,
                    loading = false,
                    refreshing = false,
                    error = null
                )
                error != null -> state.copy(
                    loading = false,
                    refreshing = false,
                    error = error
                )
                else -> state.copy(
                    loading = true,
                    refreshing = false
                )
            }
        }
        // The handler also runs on cancellation. Only the latest job clears the field and replays
        // a parked upload refresh. By then directoryLoadJob is null, so load() is not blocked. A
        // job replaced by a newer one leaves the parked path for its successor.
        directoryLoadJob = launchedLoad
        launchedLoad.invokeOnCompletion {
            if (directoryLoadJob === launchedLoad) {
                directoryLoadJob = null
                val completedUploadRefreshPath = pendingUploadRefreshPath
                pendingUploadRefreshPath = null
                if (!closed && completedUploadRefreshPath != null && state.path == completedUploadRefreshPath) {
                    load(refresh = true)
                }
            }
        }
    }

    /**
     * Stale when closed, when superseded by a newer id, or when the page has moved to a different
     * path.
     */
    private fun isCurrentDirectoryRequest(requestId: Long, path: String): Boolean =
        !closed && directoryRequestId == requestId && state.path == path

    /**
     * Does nothing unless the path normalizes, the picker is open and it accepts the path. Any
     * pending create-folder prompt is closed, and a kept listing follows the same fallback rule as
     * loadPath.
     */
    private fun loadDestinationPath(path: String, clearDirectory: Boolean) {
        if (closed) return
        val normalized = FileManagerPaths.normalize(path) ?: return
        val request = state.destinationRequest ?: return
        if (!request.acceptsDestination(normalized)) return
        destinationLoadJob?.cancel()
        val requestId = ++destinationRequestId
        val fallback = if (clearDirectory) null else request.directory
        state = state.copy(
            destinationRequest = request.copy(
                currentPath = normalized,
                directory = fallback,
                loading = fallback == null,
                error = null,
                createDirectoryRequested = false
            )
        )
        val launchedLoad = pageScope.launch {
            var loaded = false
            var directory: FileManagerDirectory? = null
            var error: AppError? = null
            // Uses the same mutex as main-list loads. The currency check is repeated inside it for
            // the same reason.
            directoryLoadMutex.withLock {
                if (!isCurrentDestinationRequest(requestId, normalized)) return@launch
                when (val result = loadDirectory(normalized)) {
                    is AppResult.Success -> {
                        loaded = true
                        directory = result.data
                    }
                    is AppResult.Error -> error = result.error
                    AppResult.Loading -> Unit
                }
            }
            if (!isCurrentDestinationRequest(requestId, normalized)) return@launch
            // The request is re-read after the call so fields changed meanwhile, such as
            // overwriteExisting, are preserved.
            val current = state.destinationRequest ?: return@launch
            state = when {
                loaded -> state.copy(
                    destinationRequest = current.copy(
                        directory = directory,
                        loading = false,
                        error = null
                    )
                )
                error != null -> state.copy(
                    destinationRequest = current.copy(
                        loading = false,
                        error = error
                    )
                )
                else -> state.copy(
                    destinationRequest = current.copy(loading = true, error = null)
                )
            }
        }
        destinationLoadJob = launchedLoad
        launchedLoad.invokeOnCompletion {
            if (destinationLoadJob === launchedLoad) destinationLoadJob = null
        }
    }

    /**
     * Also fails once the picker is closed, because currentPath is then null.
     */
    private fun isCurrentDestinationRequest(requestId: Long, path: String): Boolean =
        !closed &&
            destinationRequestId == requestId &&
            state.destinationRequest?.currentPath == path

    /**
     * Forwards every non-IDLE update while this request is current. On Success the final update
     * replaces taskUpdate, the selection is cleared and the list refreshed. Error and Loading drop
     * the task and show an error, with Loading reported as NetworkUnavailable.
     */
    private suspend fun executeWithTaskStream(
        operation: FileManagerOperation,
        requestId: Long
    ) {
        val result = runOperationWithTaskStream(operation) { update ->
            if (isCurrentOperation(requestId) && update.state != FileManagerTaskState.IDLE) {
                state = state.copy(taskUpdate = update)
            }
        }
        when (result) {
            is AppResult.Success -> {
                if (!isCurrentOperation(requestId)) return
                state = state.copy(
                    selectionMode = false,
                    selectedPaths = emptySet(),
                    taskUpdate = result.data
                )
                load(refresh = true)
            }
            is AppResult.Error -> {
                if (!isCurrentOperation(requestId)) return
                state = state.copy(
                    taskUpdate = null,
                    operationError = result.error
                )
            }
            AppResult.Loading -> {
                if (!isCurrentOperation(requestId)) return
                state = state.copy(
                    taskUpdate = null,
                    operationError = AppError.NetworkUnavailable
                )
            }
        }
    }

    /**
     * Fails after close() or once execute or cancelOperation has issued a newer id.
     */
    private fun isCurrentOperation(requestId: Long): Boolean =
        !closed && operationRequestId == requestId

    /**
     * coroutineScope makes the stream job a child, so cancelling the caller also cancels it. The
     * job shares connected, finished and operationSubmitted with this method. operationSubmitted
     * is switched to true just before startOperation is called. On every exit path the stream job
     * is cancelled and joined before the result is returned.
     */
    internal suspend fun runOperationWithTaskStream(
        operation: FileManagerOperation,
        onUpdate: (FileManagerTaskUpdate) -> Unit = {}
    ): AppResult<FileManagerTaskUpdate> = coroutineScope {
        val connected = CompletableDeferred<AppResult<Unit>>()
        val finished = CompletableDeferred<AppResult<FileManagerTaskUpdate>>()
        val operationSubmitted = AtomicReference<Boolean?>(false)
        val streamJob = launch(
            block = FileManagerPageControllerTaskStreamJob(
                this@FileManagerPageController,
                connected,
                finished,
                operationSubmitted,
                onUpdate
            )
        )

        // Waits up to TASK_STREAM_CONNECT_TIMEOUT_MILLIS for the stream to report its connection.
        // A timeout returns null, which maps to NetworkUnavailable.
        val connectionResult = withTimeoutOrNull(
            TASK_STREAM_CONNECT_TIMEOUT_MILLIS,
            FileManagerPageControllerAwaitTaskStreamConnection(connected)
        )
        when (connectionResult) {
            null -> {
                streamJob.cancelAndJoin()
                return@coroutineScope AppResult.Error(AppError.NetworkUnavailable)
            }
            is AppResult.Error -> {
                streamJob.cancelAndJoin()
                return@coroutineScope AppResult.Error(connectionResult.error)
            }
            AppResult.Loading -> {
                streamJob.cancelAndJoin()
                return@coroutineScope AppResult.Error(AppError.NetworkUnavailable)
            }
            is AppResult.Success -> Unit
        }

        // If finished completed before anything was submitted, that result is returned and
        // startOperation is never called.
        if (finished.isCompleted) {
            streamJob.cancelAndJoin()
            return@coroutineScope finished.await()
        }
        operationSubmitted.set(true)

        // A failed or still-Loading submit returns an error at once. A successful submit waits for
        // finished.
        val result = when (val operationResult = startOperation(operation)) {
            is AppResult.Error -> AppResult.Error(operationResult.error)
            AppResult.Loading -> AppResult.Error(AppError.NetworkUnavailable)
            is AppResult.Success -> finished.await()
        }
        streamJob.cancelAndJoin()
        result
    }

    // A successful save closes the editor, so no editor left means the save went through.
    private fun resultIsSuccess(editor: FileManagerTextEditorState?): Boolean = editor == null

    /**
     * Repeated calls are ignored. Bumping the ids and setting closed makes every pending
     * completion fail its currency check. The parked upload refresh is dropped, and
     * pageJob.cancel() also stops launches not held in a field.
     */
    fun close() {
        if (closed) return
        closed = true
        directoryRequestId += 1
        operationRequestId += 1
        val jobsToCancel = listOfNotNull(
            directoryLoadJob,
            directoryStatsJob,
            textEditorJob,
            operationJob,
            destinationLoadJob
        )
        jobsToCancel.forEach(Job::cancel)
        directoryLoadJob = null
        pendingUploadRefreshPath = null
        directoryStatsJob = null
        textEditorJob = null
        operationJob = null
        destinationLoadJob = null
        pageJob.cancel()
    }

    private companion object {
        /**
         * 10_000 ms, so the task stream has ten seconds to connect.
         */
        const val TASK_STREAM_CONNECT_TIMEOUT_MILLIS = 10_000L
    }
}

/**
 * COMPLETED, FAILED and CANCELLED count as terminal. Any other state returns false.
 */
internal fun FileManagerTaskUpdate.isTerminal(): Boolean {
    return state == FileManagerTaskState.COMPLETED ||
        state == FileManagerTaskState.FAILED ||
        state == FileManagerTaskState.CANCELLED
}

/**
 * A non-blank message becomes ApiError(500, message). A null or blank one, such as "   ", becomes
 * NetworkUnavailable.
 */
internal fun FileManagerTaskUpdate.toOperationError(): AppError {
    return errorMessage?.takeIf(String::isNotBlank)?.let { message ->
        AppError.ApiError(500, message)
    } ?: AppError.NetworkUnavailable
}

/**
 * Covers every overlay that handleBack can close, but not selectionMode, which canHandleBack
 * checks separately.
 */
internal val FileManagerPageState.hasBackLayer: Boolean
    get() = detailEntry != null ||
        actionEntry != null ||
        locationPickerRequested ||
        quickCreateRequested ||
        createDirectoryRequested ||
        createTextFileRequested ||
        renameEntry != null ||
        deleteEntries.isNotEmpty() ||
        destinationRequest != null ||
        permissionEntries.isNotEmpty() ||
        ownerEntries.isNotEmpty() ||
        taskUpdate != null ||
        operationError != null ||
        textEditor != null ||
        directoryStats != null

/**
 * A new controller is built only when path or the composition scope changes. The callbacks can
 * change on every recomposition without resetting page state.
 */
@Composable
fun rememberFileManagerPageController(
    path: String,
    loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    startOperation: suspend (FileManagerOperation) -> AppResult<Unit>,
    observeTaskUpdates: () -> Flow<AppResult<FileManagerTaskStreamEvent>>,
    cancelTask: suspend () -> AppResult<Unit>,
    readTextFile: suspend (String) -> AppResult<FileManagerTextFile>,
    saveTextFile: suspend (String, String) -> AppResult<Unit>,
    calculateDirectoryStats: suspend (List<String>) -> AppResult<FileManagerDirectoryStats>
): FileManagerPageController {
    val coroutineScope = rememberCoroutineScope()
    // remember captures these holders, and the controller's lambdas read .value, so each call uses
    // the newest callback passed in.
    val latestLoadDirectory = rememberUpdatedState(loadDirectory)
    val latestStartOperation = rememberUpdatedState(startOperation)
    val latestObserveTaskUpdates = rememberUpdatedState(observeTaskUpdates)
    val latestCancelTask = rememberUpdatedState(cancelTask)
    val latestReadTextFile = rememberUpdatedState(readTextFile)
    val latestSaveTextFile = rememberUpdatedState(saveTextFile)
    val latestCalculateDirectoryStats = rememberUpdatedState(calculateDirectoryStats)
    val controller = remember(path, coroutineScope) {
        FileManagerPageController(
            initialPath = path,
            coroutineScope = coroutineScope,
            loadDirectory = { latestLoadDirectory.value(it) },
            startOperation = { latestStartOperation.value(it) },
            observeTaskUpdates = { latestObserveTaskUpdates.value() },
            cancelTask = { latestCancelTask.value() },
            readTextFile = { latestReadTextFile.value(it) },
            saveTextFile = { filePath, text -> latestSaveTextFile.value(filePath, text) },
            calculateDirectoryStats = { latestCalculateDirectoryStats.value(it) }
        )
    }
    // Keyed on the controller, so the effect restarts whenever a new controller is remembered. Its
    // dispose result comes from FileManagerPageControllerCloseOnDispose.
    DisposableEffect(controller) {
        FileManagerPageControllerCloseOnDispose(controller)
    }
    return controller
}

// Reverses directories and files separately, keeping directories before files.
internal fun List<FileManagerEntry>.reversedDirectoryAware(): List<FileManagerEntry> {
    // For example, [dirA, f1, dirB, f2] becomes [dirB, dirA, f2, f1].
    val directories = filter { it.kind == FileManagerEntryKind.DIRECTORY }.reversed()
    val files = filterNot { it.kind == FileManagerEntryKind.DIRECTORY }.reversed()
    return directories + files
}
