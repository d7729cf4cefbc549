/*
 * Update-check result for one plugin; only pluginId and state are required, and the rest default
 * to null.
 */
package com.talmeza.shared.domain.plugins

data class PluginUpdateCheck(
    val pluginId: PluginId,
    val state: PluginUpdateState,
    val installedVersion: String? = null,
    val availableVersion: String? = null,
    val statusText: String? = null,
    val totalUpdates: Int? = null,
)
