/*
 * Holds one immutable snapshot of the plugin management screen for a profile: the plugin list,
 * separate loading flags and error slots, per-plugin update check results, the selected plugin's
 * details and settings, and the install form inputs. Computed properties derive the selection and
 * update counts from the list, preferring a stored update check over each summary's own update
 * state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import com.talmeza.shared.domain.plugins.PluginUpdateState

/**
 * Defaults describe the state before the first load: initialLoading is true, web GUI availability
 * is LOADING, and nothing is selected.
 */
internal data class PluginManagementUiState(
    val profileId: String? = null,
    val plugins: List<PluginSummary> = emptyList(),
    val initialLoading: Boolean = true,
    val refreshing: Boolean = false,
    val officialMetadataLoading: Boolean = false,
    val webGuiLoading: Boolean = false,
    val webGuiAvailability: PluginWebGuiAvailability = PluginWebGuiAvailability.LOADING,
    val blockingError: AppError? = null,
    val inlineError: AppError? = null,
    val officialMetadataError: AppError? = null,
    val webGuiError: AppError? = null,
    val activeTask: PluginTask? = null,
    val updateChecks: Map<PluginId, PluginUpdateCheck> = emptyMap(),
    val selectedPluginId: PluginId? = null,
    val selectedPluginDetails: PluginUpdateDetails? = null,
    val selectedPluginDetailsLoading: Boolean = false,
    val selectedPluginDetailsError: AppError? = null,
    val selectedPluginSettings: PluginSettingsResolution? = null,
    val selectedPluginSettingsLoading: Boolean = false,
    val selectedPluginSettingsError: AppError? = null,
    val installUrl: String = "",
    val forceInstall: Boolean = false,
    val updateAllPreparation: PluginUpdateAllPreparation? = null,
) {
    /**
     * The id is looked up in the current list, so this is null when the selected id is not present
     * in plugins.
     */
    val selectedPlugin: PluginSummary?
        get() = selectedPluginId?.let { id -> plugins.firstOrNull { it.id == id } }

    val updateablePlugins: List<PluginSummary>
        get() = plugins.filter { plugin ->
            val effectiveState = updateChecks[plugin.id]?.state ?: plugin.updateState
            effectiveState == PluginUpdateState.UPDATE_AVAILABLE
        }

    /**
     * Uses the same precedence but counts only LATEST, so plugins in any other state are counted
     * by neither property.
     */
    val latestPluginCount: Int
        get() = plugins.count { plugin ->
            val effectiveState = updateChecks[plugin.id]?.state ?: plugin.updateState
            effectiveState == PluginUpdateState.LATEST
        }
}
