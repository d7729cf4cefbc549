package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/// Android 插件页清除任务启动失败动作适配器。
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x27x8x4x1(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Only clears the stored start error; it never retries or restarts the task.
     */
    override fun invoke() {
        runtime.clearPluginTaskStartError()
    }
}
