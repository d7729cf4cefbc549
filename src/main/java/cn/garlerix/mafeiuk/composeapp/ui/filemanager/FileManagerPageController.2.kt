package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.Composable

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerTaskState
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.filemanager.FileManagerTaskUpdate
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

import kotlinx.coroutines.flow.Flow

/**
 * COMPLETED, FAILED and CANCELLED end a task; any other state means more updates may follow.
 */
internal fun FileManagerTaskUpdate.isTerminal(): Boolean {
    return state == FileManagerTaskState.COMPLETED ||
        state == FileManagerTaskState.FAILED ||
        state == FileManagerTaskState.CANCELLED
}

/**
 * A non-blank task message becomes an ApiError with status 500; a null or blank message falls back
 * to NetworkUnavailable.
 */
internal fun FileManagerTaskUpdate.toOperationError(): AppError {
    return errorMessage?.takeIf(String::isNotBlank)?.let { message ->
        AppError.ApiError(500, message)
    } ?: AppError.NetworkUnavailable
}

/**
 * True when any overlay, dialog, pending request or error is showing, so a back press should close
 * that layer before leaving the directory.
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
    // rememberUpdatedState keeps these holders stable across recompositions, letting the
    // remembered controller see updated callbacks without being recreated.
    val latestLoadDirectory = rememberUpdatedState(loadDirectory)
    val latestStartOperation = rememberUpdatedState(startOperation)
    val latestObserveTaskUpdates = rememberUpdatedState(observeTaskUpdates)
    val latestCancelTask = rememberUpdatedState(cancelTask)
    val latestReadTextFile = rememberUpdatedState(readTextFile)
    val latestSaveTextFile = rememberUpdatedState(saveTextFile)
    val latestCalculateDirectoryStats = rememberUpdatedState(calculateDirectoryStats)
    // Keyed on path and scope only, so a new path builds a fresh controller while new lambdas
    // reuse the same one; each lambda reads its latest State value at call time, so calls always
    // reach the current caller's function.
    val controller = remember(path, coroutineScope) {
        FileManagerPageController(
            path = path,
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
    // Runs the disposal step whenever the controller is replaced (path change) or leaves
    // composition.
    DisposableEffect(controller) {
        FileManagerPageControllerRememberFileManagerPageControllerLambdaInlinedOnDisposeClosure1x0x1(controller)
    }
    return controller
}

// Reverses directories and files separately, keeping directories before files.
internal fun List<FileManagerEntry>.reversedDirectoryAware(): List<FileManagerEntry> {
    // Every non-directory kind counts as a file. Example: [d1, d2, f1, f2] becomes [d2, d1, f2,
    // f1]. An empty list stays empty.
    val directories = filter { it.kind == FileManagerEntryKind.DIRECTORY }.reversed()
    val files = filterNot { it.kind == FileManagerEntryKind.DIRECTORY }.reversed()
    return directories + files
}
