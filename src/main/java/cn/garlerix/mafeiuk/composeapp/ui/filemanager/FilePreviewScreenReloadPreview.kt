package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Coroutine body that runs the preview load with the screen's captured state.
internal class FilePreviewScreenReloadPreview(
    private val contentType: FileManagerContentType,
    private val readTextFile: suspend (String) -> AppResult<FileManagerTextFile>,
    private val entry: FileManagerEntry,
    private val readContent: suspend (FileManagerEntry, Long) -> AppResult<FileManagerFileContent>,
    private val loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    private val getMediaSources: suspend (List<String>) -> AppResult<List<FileManagerMediaSource>>,
    private val getMediaSource: suspend (String) -> AppResult<FileManagerMediaSource>,
    private val state: MutableState<FilePreviewState>,
    private val receivedBytes: MutableLongState,
    private val saveConflict: MutableState<Boolean>,
    private val baselineSizeBytes: MutableState<Long?>,
    private val baselineModifiedAt: MutableState<Long?>,
    private val downloadFile: suspend (String, suspend (ByteArray) -> Unit) -> AppResult<Unit>,
    private val stateBeforeCache: MutableState<FilePreviewState?>,
    private val cacheOperationActive: MutableState<Boolean>,
    private val platformActions: FileManagerPlatformActions,
    private val opening: MutableState<Boolean>,
    private val sharing: MutableState<Boolean>,
    private val cacheOperationJob: MutableState<Job?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a suspend lambda over a coroutine scope, so it can be handed straight to a launch
     * call; the scope argument itself is not used, and the work is bound to whichever coroutine
     * invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards every captured value in the order of the constructor, which has to match the
        // parameter order of load; two neighbouring arguments of the same type, such as the two
        // baseline states, the opening and sharing flags, or the first two callbacks, would still
        // compile if swapped but would write to the wrong state.
        loadFilePreview(
            contentType,
            readTextFile,
            entry,
            readContent,
            loadDirectory,
            getMediaSources,
            getMediaSource,
            state,
            receivedBytes,
            saveConflict,
            baselineSizeBytes,
            baselineModifiedAt,
            downloadFile,
            stateBeforeCache,
            cacheOperationActive,
            platformActions,
            opening,
            sharing,
            cacheOperationJob,
        )
    }
}
