package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value that refreshes the plugin list.
 */
private class AndroidNativeNavigationAppPluginTopBarRefreshPlugins(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.refreshPlugins()
    }
}
