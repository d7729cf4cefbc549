package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class FileMediaPlayerActivityPlaybackErrorListener(
    private val streamConfig: AndroidMediaStreamConfig?,
    private val onStreamingPlaybackFailed: () -> Unit,
    private val playbackError: MutableState<PlaybackException?>,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // The error is stored first so the page can show it even when the activity is closing.
        playbackError.value = error
        // Only streamed playback reports the failure back to its caller.
        if (streamConfig != null) {
            onStreamingPlaybackFailed()
        }
    }
}
