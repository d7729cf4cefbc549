package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController

import com.talmeza.shared.domain.plugins.PluginSettingValue

/// Android 插件设置页字段更新动作适配器。
internal class AndroidNativeNavigationAppUpdatePluginSettingValue(
    private val controller: PluginSettingsController,
) : (String, PluginSettingValue) -> Unit {
    /**
     * Key and value are forwarded unchanged in the same order; this adapter does not check that
     * fieldKey exists.
     */
    override fun invoke(fieldKey: String, value: PluginSettingValue) {
        controller.updateValue(fieldKey, value)
    }
}
