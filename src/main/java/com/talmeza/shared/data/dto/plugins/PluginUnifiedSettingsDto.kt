package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Unified plugin settings.
 * Contains dataSchema, uiSchema, and current values.
 */
@Serializable
data class PluginUnifiedSettingsDto(
    val dataSchema: JsonElement,
    val uiSchema: JsonElement,
    val values: JsonElement
)
