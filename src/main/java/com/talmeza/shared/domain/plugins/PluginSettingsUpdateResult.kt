/*
 * Outcome of a settings update: values, a restart flag, and warnings defaulting empty.
 */
package com.talmeza.shared.domain.plugins

data class PluginSettingsUpdateResult(
    val restartRequired: Boolean,
    val values: Map<String, PluginSettingValue>,
    val warnings: List<String> = emptyList(),
)
