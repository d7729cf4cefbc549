package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/// Android 插件页任务展示动作适配器。
internal class AndroidNativeNavigationAppPluginDetailShowPluginTask(
    private val runtime: CommonFeaturePageRuntime,
) : (String) -> Unit {
    /**
     * The session id is forwarded unchanged; this adapter never checks or trims it.
     */
    override fun invoke(sessionId: String) {
        runtime.showPluginTask(sessionId)
    }
}
