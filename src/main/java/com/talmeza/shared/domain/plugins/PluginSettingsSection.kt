/*
 * Named group of settings fields, with optional title and description defaulting to null.
 */
package com.talmeza.shared.domain.plugins

data class PluginSettingsSection(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val fields: List<PluginSettingsField>,
)
