package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards the force-install toggle to the runtime, which holds the state the page reads back.
 */
internal class AndroidNativeNavigationAppSetPluginForceInstall(
    private val runtime: CommonFeaturePageRuntime
) : (Boolean) -> Unit {
    override fun invoke(force: Boolean) {
        runtime.setPluginForceInstall(force)
    }
}
