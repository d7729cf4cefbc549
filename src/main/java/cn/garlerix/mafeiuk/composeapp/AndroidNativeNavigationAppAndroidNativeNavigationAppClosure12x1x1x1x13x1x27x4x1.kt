package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Null is passed through unchanged when hiding a plugin task.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x27x4x1(
    private val runtime: CommonFeaturePageRuntime
) : (String?) -> Unit {
    override fun invoke(p0: String?) {
        runtime.hidePluginTask(p0)
    }
}
