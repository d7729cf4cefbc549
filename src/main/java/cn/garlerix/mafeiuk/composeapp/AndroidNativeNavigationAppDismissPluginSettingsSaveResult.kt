package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController

/// Android 插件设置页保存结果关闭动作适配器。
internal class AndroidNativeNavigationAppDismissPluginSettingsSaveResult(
    private val controller: PluginSettingsController,
) : () -> Unit {
    /**
     * Only dismisses the shown save result; it does not save again or undo the save.
     */
    override fun invoke() {
        controller.dismissSaveResult()
    }
}
