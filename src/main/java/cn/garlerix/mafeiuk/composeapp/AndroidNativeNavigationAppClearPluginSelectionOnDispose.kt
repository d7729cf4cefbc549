package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppClearPluginSelectionOnDispose(
    private val pluginRuntime: CommonFeaturePageRuntime,
) : DisposableEffectResult {

    /**
     * Clears the plugin selection when the effect leaves composition, so a later page does not
     * inherit it.
     */
    override fun dispose() {
        pluginRuntime.selectPlugin(null)
    }
}
