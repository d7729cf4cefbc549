package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTaskKind

/// Android 插件页移除任务启动适配器：经 PluginWebGui 动作入口启动移除任务。
internal class AndroidNativeNavigationAppStartPluginRemoveTask(
    private val runtime: CommonFeaturePageRuntime,
    private val state: CommonAppState,
    private val controller: NavHostController,
) : (PluginId) -> Unit {
    override fun invoke(targetId: PluginId) {
        // The task is started inside the action passed to runAndroidPluginWebGuiAction rather than
        // called directly, so the same path as the other WebGui actions applies.
        runAndroidPluginWebGuiAction(
            runtime,
            state,
            controller,
            targetId,
        ) {
            // Exactly one plugin is removed per call: the list holds only targetId.
            runtime.startPluginWebGuiTask(
                PluginTaskKind.REMOVE,
                listOf(targetId),
            )
        }
    }
}
