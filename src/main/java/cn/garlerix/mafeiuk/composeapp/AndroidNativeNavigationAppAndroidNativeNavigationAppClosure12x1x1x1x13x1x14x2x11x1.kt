package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value that clears the error from starting a plugin task.
 */
private class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x14x2x11x1(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.clearPluginTaskStartError()
    }
}
