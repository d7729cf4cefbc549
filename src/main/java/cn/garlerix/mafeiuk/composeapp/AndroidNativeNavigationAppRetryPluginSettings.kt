package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController

/// Android 插件设置页重试动作适配器。
internal class AndroidNativeNavigationAppRetryPluginSettings(
    private val controller: PluginSettingsController,
) : () -> Unit {
    /**
     * Takes no arguments; retries through the controller held by this instance.
     */
    override fun invoke() {
        controller.retry()
    }
}
