package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult

/**
 * Suspending adapter for saving plugin settings; the caller receives the runtime's AppResult as
 * is, success or failure, with no retry here.
 */
internal class AndroidNativeNavigationAppUpdatePluginSettings(private val runtime: CommonFeaturePageRuntime) : suspend (
    PluginSettingsUpdateRequest
) -> AppResult<PluginSettingsUpdateResult> {
    override suspend fun invoke(
        request: PluginSettingsUpdateRequest
    ): AppResult<PluginSettingsUpdateResult> = runtime.updatePluginSettings(request)
}
