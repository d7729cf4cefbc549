package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call asks the runtime to refresh the plugin list.
 */
internal class AndroidNativeNavigationAppTailscaleRefreshPlugins(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.refreshPlugins()
    }
}
