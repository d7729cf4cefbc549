package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value with the same plugin refresh as the one above.
 */
private class AndroidNativeNavigationAppPluginListRefreshPlugins(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.refreshPlugins()
    }
}
