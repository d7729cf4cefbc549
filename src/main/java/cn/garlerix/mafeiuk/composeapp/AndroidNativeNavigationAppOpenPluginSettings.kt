package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection

import com.talmeza.shared.domain.plugins.PluginId

/// Android 插件设置页打开动作适配器。
internal class AndroidNativeNavigationAppOpenPluginSettings(
    private val controller: NavHostController,
) : (PluginId) -> Unit {
    override fun invoke(targetId: PluginId) {
        // launchSingleTop keeps a repeated tap from stacking a second copy of the same settings
        // route on top of itself.
        controller.navigate(AppSection.pluginSettingsRoute(targetId)) {
            launchSingleTop = true
        }
    }
}
