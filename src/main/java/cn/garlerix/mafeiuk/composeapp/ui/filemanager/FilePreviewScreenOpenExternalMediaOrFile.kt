package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.filemanager.FileManagerContentKind
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the external preview file, either in the built-in media player or through the platform
 * preview, and records the outcome in the shared state.
 */
internal class FilePreviewScreenOpenExternalMediaOrFile(
    private val isMedia: Boolean,
    private val currentState: FilePreviewState,
    private val opening: MutableState<Boolean>,
    private val platformActions: FileManagerPlatformActions,
    private val contentType: FileManagerContentType,
    private val state: MutableState<FilePreviewState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        opening.value = true
        // The cast sits inside runCatching, so a state that is not ExternalFile counts as a failed
        // open instead of throwing.
        val opened = runCatching {
            val external = currentState as FilePreviewState.ExternalFile
            if (isMedia) {
                platformActions.openBuiltInMediaPlayer(
                    external.file,
                    contentType.mimeType,
                    contentType.kind == FileManagerContentKind.VIDEO
                )
            } else {
                platformActions.openPreviewFile(external.file, contentType.mimeType)
            }
        }.getOrDefault(false)
        // Cleared after the attempt whether it succeeded, failed or threw, because runCatching
        // swallows the exception.
        opening.value = false
        if (!opened) {
            // Media that failed to play shows an error; other files fall back to sharing.
            val external = currentState as FilePreviewState.ExternalFile
            state.value = if (isMedia) external.copy(showError = true) else external.copy(needsShare = true)
        }
    }
}
