package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Closes the plugin page runtime when the effect is disposed.
 */
internal class AndroidPluginPageRuntimeCloseOnDispose(
    private val runtime: CommonFeaturePageRuntime,
) : DisposableEffectResult {
    override fun dispose() {
        runtime.close()
    }
}
