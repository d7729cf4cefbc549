package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/// Android 插件页刷新动作适配器。
internal class AndroidNativeNavigationAppPluginDetailRefreshPlugins(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Invoked with no arguments, so one instance can be passed anywhere a plain click callback is
     * expected.
     */
    override fun invoke() {
        runtime.refreshPlugins()
    }
}
