package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value that passes the task string unchanged to be shown.
 */
private class AndroidNativeNavigationAppPluginListShowPluginTask(
    private val runtime: CommonFeaturePageRuntime,
) : (String) -> Unit {
    override fun invoke(task: String) {
        runtime.showPluginTask(task)
    }
}
