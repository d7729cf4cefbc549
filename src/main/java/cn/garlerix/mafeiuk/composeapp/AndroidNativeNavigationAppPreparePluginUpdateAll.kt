package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Callback that asks the runtime to prepare updating all plugins.
 */
internal class AndroidNativeNavigationAppPreparePluginUpdateAll(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.preparePluginUpdateAll()
    }
}
