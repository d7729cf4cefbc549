package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Closes the page runtime when the application center effect leaves composition, so it never
 * outlives its screen.
 */
internal class AndroidApplicationCenterPageRuntimeCloseOnDispose(
    private val runtime: CommonFeaturePageRuntime,
) : DisposableEffectResult {
    override fun dispose() {
        runtime.close()
    }
}
