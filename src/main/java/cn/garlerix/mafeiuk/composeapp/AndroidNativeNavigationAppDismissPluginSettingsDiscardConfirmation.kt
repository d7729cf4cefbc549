package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController

/// Android 插件设置页放弃确认关闭动作适配器。
internal class AndroidNativeNavigationAppDismissPluginSettingsDiscardConfirmation(
    private val controller: PluginSettingsController,
) : () -> Unit {
    /**
     * Only dismisses the confirmation; it does not itself discard or keep any edits.
     */
    override fun invoke() {
        controller.dismissDiscardConfirmation()
    }
}
