package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginMetadataCompleteness
import com.talmeza.shared.domain.plugins.PluginOfficialMetadata
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateState

/**
 * Returns the effective update state shown to the user for [pluginId]. Per-plugin
 * update checks take precedence over the state stored on the plugin summary;
 * unknown plugins are NOT_CHECKED.
 */
fun PluginManagementUiState.updateStateFor(pluginId: PluginId): PluginUpdateState =
    updateChecks[pluginId]?.state
        ?: plugins.firstOrNull { it.id == pluginId }?.updateState
        ?: PluginUpdateState.NOT_CHECKED

/**
 * The update action is disabled while any task runs or this plugin's check is in progress, and
 * also while details for the selected plugin with an available update are still loading.
 */
fun PluginManagementUiState.updateActionEnabledFor(pluginId: PluginId): Boolean =
    activeTask == null &&
        updateStateFor(pluginId) != PluginUpdateState.CHECKING &&
        !(
            updateStateFor(pluginId) == PluginUpdateState.UPDATE_AVAILABLE &&
                selectedPluginId == pluginId &&
                selectedPluginDetailsLoading
            )

internal fun mergeOfficialMetadata(
    plugins: List<PluginSummary>,
    metadata: List<PluginOfficialMetadata>,
): List<PluginSummary> {
    // Official entries are matched by file name without path or ".plg" suffix, lowercased, so
    // "dir/Foo.PLG" matches "foo". If two entries normalize the same, the last one wins.
    val byName = metadata.associateBy { it.name.pluginNormalizedName() }
    return plugins.map { plugin ->
        val remote = byName[plugin.id.normalizedName] ?: return@map plugin
        // Module flags are always taken from the official entry, even when they differ from the
        // scanned values. Only the version falls back when the official entry has none.
        plugin.copy(
            installedVersion = remote.version ?: plugin.installedVersion,
            apiModuleAvailable = remote.hasApiModule,
            cliModuleAvailable = remote.hasCliModule,
            metadataCompleteness = PluginMetadataCompleteness.OFFICIAL_ENHANCED,
        )
    }
}

/**
 * Merges cached metadata into the current scan result; cached rows never replace or
 * extend the current installed-plugin list. The more complete metadata level wins.
 */
internal fun mergeCachedPlugins(
    plugins: List<PluginSummary>,
    cachedPlugins: List<PluginSummary>,
): List<PluginSummary> {
    // Cached rows for plugins no longer installed are dropped, because only the current list is
    // mapped.
    val cached = cachedPlugins.associateBy { it.id.normalizedName }
    return plugins.map { plugin ->
        val saved = cached[plugin.id.normalizedName] ?: return@map plugin
        // Cached non-null fields win over scanned ones. A blank cached display name is treated as
        // missing.
        plugin.copy(
            displayName = saved.displayName.takeUnless { it.isNullOrBlank() } ?: plugin.displayName,
            installedVersion = saved.installedVersion ?: plugin.installedVersion,
            author = saved.author ?: plugin.author,
            description = saved.description ?: plugin.description,
            iconUrl = saved.iconUrl ?: plugin.iconUrl,
            supportUrl = saved.supportUrl ?: plugin.supportUrl,
            launchPath = saved.launchPath ?: plugin.launchPath,
            apiModuleAvailable = saved.apiModuleAvailable ?: plugin.apiModuleAvailable,
            cliModuleAvailable = saved.cliModuleAvailable ?: plugin.cliModuleAvailable,
            updateState = saved.updateState,
            metadataCompleteness = maxOf(
                plugin.metadataCompleteness,
                saved.metadataCompleteness,
                compareBy { it.ordinal },
            ),
        )
    }
}

/**
 * Keeps the plugin identity list authoritative while applying WebGUI's
 * metadata and update decisions by normalized plugin name.
 */
internal fun mergeWebGuiMetadata(
    plugins: List<PluginSummary>,
    metadata: List<PluginSummary>,
): List<PluginSummary> {
    // Identity comes from the plugins list; WebGUI rows for plugins not in it are ignored.
    val metadataByName = metadata.associateBy { it.id.normalizedName }
    return plugins.map { plugin ->
        val remote = metadataByName[plugin.id.normalizedName] ?: return@map plugin
        // Unlike official metadata, module availability is not touched here.
        plugin.copy(
            displayName = remote.displayName.takeUnless { it.isNullOrBlank() } ?: plugin.displayName,
            installedVersion = remote.installedVersion ?: plugin.installedVersion,
            author = remote.author ?: plugin.author,
            description = remote.description ?: plugin.description,
            iconUrl = remote.iconUrl ?: plugin.iconUrl,
            supportUrl = remote.supportUrl ?: plugin.supportUrl,
            launchPath = remote.launchPath ?: plugin.launchPath,
            updateState = remote.updateState.takeIf { it != PluginUpdateState.NOT_CHECKED }
                ?: plugin.updateState,
            metadataCompleteness = PluginMetadataCompleteness.WEBGUI_ENHANCED,
        )
    }
}

/**
 * Example: " plugins/Foo.plg " becomes "foo". Only a final ".plg" of any case is removed.
 */
private fun String.pluginNormalizedName(): String =
    substringAfterLast('/')
        .trim()
        .let { if (it.endsWith(".plg", ignoreCase = true)) it.dropLast(4) else it }
        .lowercase()

/**
 * Maps authentication failures to the WebGUI availability they imply; any other
 * error yields null.
 */
internal fun AppError.toWebGuiAvailability(): PluginWebGuiAvailability? = when (this) {
    // Both session problems mean the user must supply WebGUI credentials again.
    AppError.SessionExpired,
    AppError.CsrfRequired,
    -> PluginWebGuiAvailability.CREDENTIAL_REQUIRED
    AppError.Unauthorized -> PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED
    else -> null
}
