package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

internal class FileMediaPlayerActivityReleasePlayerOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver,
    private val player: ExoPlayer,
    private val listener: FileMediaPlayerActivityPlaybackErrorListener,
) : DisposableEffectResult {
    /**
     * Removing the observer and listener before release keeps callbacks from reaching a released
     * player; the player cannot be used after release.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        player.removeListener(listener)
        player.release()
    }
}
