package cn.garlerix.mafeiuk.composeapp.ui.web

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

// Restores the activity's previous orientation when the effect is disposed.
class PlatformWebPageRestoreOrientationOnDispose(
    private val activity: Activity?,
    private val previousOrientation: Int,
) : DisposableEffectResult {

    /**
     * Does nothing when no activity was captured; otherwise reapplies the orientation saved before
     * the effect started.
     */
    override fun dispose() {
        activity?.setRequestedOrientation(previousOrientation)
    }
}
