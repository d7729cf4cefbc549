/*
 * One selectable choice for a setting: stored value and label.
 */
package com.talmeza.shared.domain.plugins

data class PluginSettingsOption(
    val value: PluginSettingValue,
    val title: String,
)
