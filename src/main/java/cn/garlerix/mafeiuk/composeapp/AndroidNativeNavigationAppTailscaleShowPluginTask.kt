package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards the task key string unchanged to show that plugin task.
 */
internal class AndroidNativeNavigationAppTailscaleShowPluginTask(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit {
    override fun invoke(p0: String) {
        runtime.showPluginTask(p0)
    }
}
