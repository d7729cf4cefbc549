package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppPluginListHidePluginTask(
    private val runtime: CommonFeaturePageRuntime,
) : (String?) -> Unit {
    /**
     * The task id may be null and is passed on as is; the runtime decides how null is handled.
     */
    override fun invoke(taskId: String?) {
        runtime.hidePluginTask(taskId)
    }
}
