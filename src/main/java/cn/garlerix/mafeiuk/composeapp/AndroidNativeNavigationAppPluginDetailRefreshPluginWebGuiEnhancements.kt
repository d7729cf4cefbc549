package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

import com.talmeza.shared.domain.plugins.PluginId

/// Android 插件页增强面板刷新动作适配器。
internal class AndroidNativeNavigationAppPluginDetailRefreshPluginWebGuiEnhancements(
    private val runtime: CommonFeaturePageRuntime,
    private val state: CommonAppState,
    private val controller: NavHostController,
) : (PluginId) -> Unit {
    /**
     * Goes through runAndroidPluginWebGuiAction with the runtime, state and controller, then
     * passes the method reference as the action to run.
     */
    override fun invoke(targetId: PluginId) {
        runAndroidPluginWebGuiAction(
            runtime,
            state,
            controller,
            targetId,
            runtime::refreshPluginWebGuiEnhancements,
        )
    }
}
