package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController

/// Android 插件设置页保存动作适配器。
internal class AndroidNativeNavigationAppSavePluginSettings(
    private val controller: PluginSettingsController,
) : () -> Unit {
    /**
     * Takes no arguments; saves through the controller held by this instance.
     */
    override fun invoke() {
        controller.save()
    }
}
