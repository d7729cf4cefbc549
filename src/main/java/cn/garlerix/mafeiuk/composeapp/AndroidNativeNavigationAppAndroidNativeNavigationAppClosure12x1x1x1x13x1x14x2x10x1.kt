package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value that passes the task string unchanged to be shown.
 */
private class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x14x2x10x1(
    private val runtime: CommonFeaturePageRuntime,
) : (String) -> Unit {
    override fun invoke(task: String) {
        runtime.showPluginTask(task)
    }
}
