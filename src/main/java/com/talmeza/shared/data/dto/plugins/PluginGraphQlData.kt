/*
 * Serializable holder for plugin-related GraphQL results, one optional field per result key.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload carrying only some of these keys still decodes, and
 * the absent ones stay null.
 */
@Serializable
data class PluginGraphQlData(
    val installedUnraidPlugins: List<String>? = null,
    val plugins: List<PluginOfficialMetadataDto>? = null,
    val unraidPlugins: PluginMutationRootDto? = null,
    val pluginInstallOperation: PluginInstallOperationDto? = null,
    val pluginInstallOperations: List<PluginInstallOperationDto>? = null,
    val pluginInstallUpdates: PluginInstallUpdateDto? = null,
    val settings: PluginSettingsRootDto? = null,
    val updateSettings: PluginSettingsUpdateDto? = null
)
