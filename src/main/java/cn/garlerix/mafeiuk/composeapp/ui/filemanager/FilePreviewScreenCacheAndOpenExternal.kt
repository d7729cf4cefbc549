package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Caches the file locally and then opens it in an external application. */
internal class FilePreviewScreenCacheAndOpenExternal(
    private val entry: FileManagerEntry,
    private val downloadFile: suspend (String, suspend (ByteArray) -> Unit) -> AppResult<Unit>,
    private val state: MutableState<FilePreviewState>,
    private val stateBeforeCache: MutableState<FilePreviewState?>,
    private val cacheOperationActive: MutableState<Boolean>,
    private val receivedBytes: MutableLongState,
    private val platformActions: FileManagerPlatformActions,
    private val opening: MutableState<Boolean>,
    private val contentType: FileManagerContentType,
    private val sharing: MutableState<Boolean>,
    private val cacheOperationJob: MutableState<Job?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Delegates all work to cacheAndOpen; this closure only fixes the action to EXTERNAL, so the
     * cached file goes to an external application.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The receiver scope is not passed on; cacheAndOpen gets the progress, job and flag states
        // directly and must keep them consistent itself.
        cacheAndOpen(
            entry = entry,
            downloadFile = downloadFile,
            state = state,
            stateBeforeCache = stateBeforeCache,
            cacheOperationActive = cacheOperationActive,
            receivedBytes = receivedBytes,
            platformActions = platformActions,
            opening = opening,
            contentType = contentType,
            sharing = sharing,
            cacheOperationJob = cacheOperationJob,
            cachedOpenAction = CachedOpenAction.EXTERNAL,
        )
    }
}
