package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Caches the file locally and then shares it. */
internal class FilePreviewScreenCacheAndShare(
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
     * Same argument set as the external-open closure; only cachedOpenAction differs, so both must
     * stay in step when cacheAndOpen changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // SHARE selects sharing of the cached file, and the sharing state passed here is what
        // tracks that step.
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
            cachedOpenAction = CachedOpenAction.SHARE,
        )
    }
}
