package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import kotlinx.coroutines.CoroutineScope

internal class FilePreviewScreenOpenExternalFile(
    private val currentState: FilePreviewState,
    private val opening: MutableState<Boolean>,
    private val platformActions: FileManagerPlatformActions,
    private val contentType: FileManagerContentType,
    private val state: MutableState<FilePreviewState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        opening.value = true
        // Any exception, including a failed cast, becomes false and so falls back to sharing.
        val opened = runCatching {
            platformActions.openPreviewFile(
                (currentState as FilePreviewState.ExternalFile).file,
                contentType.mimeType
            )
        }.getOrDefault(false)
        opening.value = false
        // Only a failed or throwing open asks for sharing; a successful open leaves the state
        // untouched.
        if (!opened) state.value = (currentState as FilePreviewState.ExternalFile).copy(needsShare = true)
    }
}
