package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards the task key string unchanged to show that plugin task.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x27x3x3x7x1(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit {
    override fun invoke(p0: String) {
        runtime.showPluginTask(p0)
    }
}
