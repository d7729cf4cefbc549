package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value that refreshes the plugin list.
 */
private class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x14x1x1x1(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.refreshPlugins()
    }
}
