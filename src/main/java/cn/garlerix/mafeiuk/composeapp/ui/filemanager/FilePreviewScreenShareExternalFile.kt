package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import kotlinx.coroutines.CoroutineScope

internal class FilePreviewScreenShareExternalFile(
    private val sharing: MutableState<Boolean>,
    private val platformActions: FileManagerPlatformActions,
    private val currentState: FilePreviewState,
    private val contentType: FileManagerContentType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sharing.value = true
        // The result and any exception are discarded, so a failed share leaves the state unchanged
        // and shows nothing.
        runCatching {
            platformActions.sharePreviewFile((currentState as FilePreviewState.ExternalFile).file, contentType.mimeType)
        }
        // Always reset, since runCatching never lets the share throw past it.
        sharing.value = false
    }
}
