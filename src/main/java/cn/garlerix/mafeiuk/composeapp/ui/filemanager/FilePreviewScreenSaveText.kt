package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Saves edited text back to its path, refusing to overwrite when the file on the server no longer
 * matches the size or modification time recorded as the editor's baseline.
 */
class FilePreviewScreenSaveText(
    private val entry: FileManagerEntry,
    private val saveTextFile: suspend (String, String) -> AppResult<Unit>,
    private val content: String,
    private val saving: MutableState<Boolean>,
    private val saveConflict: MutableState<Boolean>,
    private val loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    private val baselineSizeBytes: MutableState<Long?>,
    private val baselineModifiedAt: MutableState<Long?>,
    private val contentType: FileManagerContentType,
    private val readTextFile: suspend (String) -> AppResult<FileManagerTextFile>,
    private val readContent: suspend (FileManagerEntry, Long) -> AppResult<FileManagerFileContent>,
    private val getMediaSources: suspend (List<String>) -> AppResult<List<FileManagerMediaSource>>,
    private val getMediaSource: suspend (String) -> AppResult<FileManagerMediaSource>,
    private val state: MutableState<FilePreviewState>,
    private val receivedBytes: MutableLongState,
    private val downloadFile: suspend (String, suspend (ByteArray) -> Unit) -> AppResult<Unit>,
    private val stateBeforeCache: MutableState<FilePreviewState?>,
    private val cacheOperationActive: MutableState<Boolean>,
    private val platformActions: FileManagerPlatformActions,
    private val opening: MutableState<Boolean>,
    private val sharing: MutableState<Boolean>,
    private val cacheOperationJob: MutableState<Job?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        saving.value = true
        saveConflict.value = false
        // A path with no parent, or a directory listing that fails or lacks this path, leaves
        // latestEntry null, which counts as no conflict and lets the save proceed.
        val parent = FileManagerPaths.parent(entry.path)
        val latestEntry = parent
            ?.let { (loadDirectory(it) as? AppResult.Success<FileManagerDirectory>)?.data?.entries?.firstOrNull { item -> item.path == entry.path } }
        // The file changed on the server since it was loaded into the editor.
        val hasConflict = latestEntry?.let { latest ->
            (baselineSizeBytes.value != null && latest.sizeBytes != baselineSizeBytes.value) ||
                (baselineModifiedAt.value != null && latest.modifiedAtEpochSeconds != baselineModifiedAt.value)
        } ?: false
        // On conflict, nothing is written and the saving flag is cleared before returning so the
        // caller can decide whether to overwrite.
        if (hasConflict) {
            saveConflict.value = true
            saving.value = false
            return
        }
        // After a successful save the preview is reloaded, which is expected to refresh the
        // baseline size and time so the next save compares against the saved version.
        when (saveTextFile(entry.path, content)) {
            is AppResult.Success -> loadFilePreview(contentType, readTextFile, entry, readContent, loadDirectory, getMediaSources, getMediaSource, state, receivedBytes, saveConflict, baselineSizeBytes, baselineModifiedAt, downloadFile, stateBeforeCache, cacheOperationActive, platformActions, opening, sharing, cacheOperationJob)
            is AppResult.Error -> state.value = FilePreviewState.Error(null)
            // Loading is not a final result here; saving is still cleared below.
            AppResult.Loading -> Unit
        }
        saving.value = false
    }
}
