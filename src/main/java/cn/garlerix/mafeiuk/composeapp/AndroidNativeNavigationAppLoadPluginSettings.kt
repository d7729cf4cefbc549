package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingsResolution

/**
 * Suspending adapter that lets navigation code load plugin settings through the shared runtime;
 * the AppResult from runtime is returned unchanged, so failures reach the caller.
 */
internal class AndroidNativeNavigationAppLoadPluginSettings(private val runtime: CommonFeaturePageRuntime) : suspend (
    PluginId,
    String
) -> AppResult<PluginSettingsResolution> {
    override suspend fun invoke(
        pluginId: PluginId,
        fallbackBaseUrl: String
    ): AppResult<PluginSettingsResolution> =
        runtime.loadPluginSettings(
            pluginId,
            fallbackBaseUrl
        )
}
