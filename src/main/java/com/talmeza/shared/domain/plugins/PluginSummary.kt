/*
 * Describes one plugin; only the id is required, and every other property has a default.
 */
package com.talmeza.shared.domain.plugins

data class PluginSummary(
    val id: PluginId,
    val displayName: String = id.normalizedName,
    val installedVersion: String? = null,
    val author: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val supportUrl: String? = null,
    val launchPath: String? = null,
    val apiModuleAvailable: Boolean? = null,
    val cliModuleAvailable: Boolean? = null,
    val updateState: PluginUpdateState = PluginUpdateState.NOT_CHECKED,
    val metadataCompleteness: PluginMetadataCompleteness = PluginMetadataCompleteness.BASIC,
)
