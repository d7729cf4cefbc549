package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppAndroidNativeNavigationAppLambdaInlinedOnDisposeClosure53x0x0x0x12x0x26x4x0x1(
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
