package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Marks a media preview as playing once the open action has finished.
 */
class FilePreviewScreenMarkMediaPlaying(
    private val currentState: FilePreviewState,
    private val opening: MutableState<Boolean>,
    private val state: MutableState<FilePreviewState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        opening.value = false
        // The cast throws unless currentState is a MediaFile.
        state.value = (currentState as FilePreviewState.MediaFile).copy(isPlaying = true)
    }
}
