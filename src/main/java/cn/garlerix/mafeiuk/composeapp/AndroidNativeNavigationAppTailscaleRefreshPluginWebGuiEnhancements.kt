package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call asks the runtime to refresh the plugin web GUI enhancements.
 */
internal class AndroidNativeNavigationAppTailscaleRefreshPluginWebGuiEnhancements(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.refreshPluginWebGuiEnhancements()
    }
}
