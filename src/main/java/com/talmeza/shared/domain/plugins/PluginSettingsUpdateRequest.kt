/*
 * Carries setting values keyed by string for one namespace of one plugin.
 */
package com.talmeza.shared.domain.plugins

data class PluginSettingsUpdateRequest(
    val pluginId: PluginId,
    val namespace: String,
    val values: Map<String, PluginSettingValue>,
)
