package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Callback that asks the runtime to prepare updating all plugins.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x14x2x7x1(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.preparePluginUpdateAll()
    }
}
