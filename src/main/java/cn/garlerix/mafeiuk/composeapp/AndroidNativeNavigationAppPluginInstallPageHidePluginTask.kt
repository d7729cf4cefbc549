package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Hides a plugin task by id; null is passed through to the runtime unchanged.
 */
internal class AndroidNativeNavigationAppPluginInstallPageHidePluginTask(
    private val runtime: CommonFeaturePageRuntime
) : (String?) -> Unit {
    override fun invoke(taskId: String?) {
        runtime.hidePluginTask(taskId)
    }
}
