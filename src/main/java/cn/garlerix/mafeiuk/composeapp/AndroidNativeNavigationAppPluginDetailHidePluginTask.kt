package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/// Android 插件页任务隐藏动作适配器。
internal class AndroidNativeNavigationAppPluginDetailHidePluginTask(
    private val runtime: CommonFeaturePageRuntime,
) : (String?) -> Unit {
    /**
     * The id is nullable here, unlike the show adapter; null is passed straight through to
     * hidePluginTask.
     */
    override fun invoke(sessionId: String?) {
        runtime.hidePluginTask(sessionId)
    }
}
