/*
 * Describes one plugin setting: identifiers, display text, value kind, required flag, starting
 * value, selectable choices and optional numeric bounds.
 */
package com.talmeza.shared.domain.plugins

data class PluginSettingsField(
    val key: String,
    val path: String,
    val title: String,
    val description: String? = null,
    val kind: PluginSettingsFieldKind,
    val required: Boolean,
    val initialValue: PluginSettingValue,
    val options: List<PluginSettingsOption> = emptyList(),
    val minimum: Double? = null,
    val maximum: Double? = null,
)
