package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Null is passed through unchanged when hiding a plugin task.
 */
internal class AndroidNativeNavigationAppTailscaleHidePluginTask(
    private val runtime: CommonFeaturePageRuntime
) : (String?) -> Unit {
    override fun invoke(p0: String?) {
        runtime.hidePluginTask(p0)
    }
}
