package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.filemanager.FileManagerContentKind
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the current media source in the platform's streaming media player and marks the
 * preview as failed when there is no source or the player could not be opened.
 */
internal class FilePreviewScreenOpenStreamingMedia(
    private val currentState: FilePreviewState,
    private val state: MutableState<FilePreviewState>,
    private val opening: MutableState<Boolean>,
    private val platformActions: FileManagerPlatformActions,
    private val entry: FileManagerEntry,
    private val contentType: FileManagerContentType,
    private val coroutineScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless this closure is only launched while the
        // preview shows a media file.
        val mediaState = currentState as FilePreviewState.MediaFile
        val source = mediaState.source
        // With no source there is nothing to stream, so the failure flag is set without touching
        // the opening flag.
        if (source == null) {
            state.value = mediaState.copy(openFailed = true)
        } else {
            // Raised before the call so the screen shows progress for as long as the player call
            // suspends.
            opening.value = true
            val opened = try {
                // onOpened launches on the captured coroutineScope rather than the receiver scope,
                // so its follow-up work runs independently of this invocation.
                platformActions.openStreamingMediaPlayer(
                    source = source,
                    title = entry.name,
                    mimeType = contentType.mimeType,
                    video = contentType.kind == FileManagerContentKind.VIDEO,
                    audioQueue = mediaState.audioQueue,
                    audioQueueIndex = mediaState.audioQueueIndex,
                    onOpened = {
                        launchMediaOpened(
                            scope = coroutineScope,
                            currentState = currentState,
                            opening = opening,
                            state = state,
                        )
                    },
                )
            } catch (_: Throwable) {
                // Any throwable from the platform player is treated the same as a false result and
                // ends in openFailed.
                false
            }
            // Cleared on both success and failure paths, since the catch turns every exception
            // into a value.
            opening.value = false
            if (!opened) {
                state.value = mediaState.copy(openFailed = true)
            }
        }
    }
}

/**
 * Wraps the opened callback so the platform can invoke it from non-suspending code.
 */
private fun launchMediaOpened(
    scope: CoroutineScope,
    currentState: FilePreviewState,
    opening: MutableState<Boolean>,
    state: MutableState<FilePreviewState>,
) {
    scope.launch(
        block = FilePreviewScreenMarkMediaPlaying(
            currentState,
            opening,
            state,
        ),
    )
}
