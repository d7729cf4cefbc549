package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/// Android 插件页清除任务启动失败动作适配器。
internal class AndroidNativeNavigationAppPluginDetailClearPluginTaskStartError(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Only clears the stored start error; it never retries or restarts the task.
     */
    override fun invoke() {
        runtime.clearPluginTaskStartError()
    }
}
