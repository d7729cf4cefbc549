package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController

/**
 * Android 页面离开时主动关闭插件设置编排器。
 */
class AndroidNativeNavigationAppClosePluginSettingsOnDispose(
    private val controller: PluginSettingsController,
) : DisposableEffectResult {

    /**
     * Closes the plugin settings controller when the effect is disposed. It should not be reused
     * after this call.
     */
    override fun dispose() {
        controller.close()
    }
}
