package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsUnsupportedReason

// Settings resolver that always reports that no matching namespace exists.
internal class PluginManagementControllerUnsupportedSettings :
    suspend (PluginId, String) -> AppResult.Success<PluginSettingsResolution.Unsupported> {
    /**
     * Both arguments are ignored, so every plugin and profile gets the same Unsupported result,
     * and it comes back as a Success rather than an Error.
     */
    override suspend fun invoke(pluginId: PluginId, profileId: String): AppResult.Success<PluginSettingsResolution.Unsupported> =
        AppResult.Success(PluginSettingsResolution.Unsupported(PluginSettingsUnsupportedReason.NO_MATCHING_NAMESPACE))
}
