package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Result of a plugin settings update.
 * restartRequired and values are required; warnings is optional.
 */
@Serializable
data class PluginSettingsUpdateDto(
    val restartRequired: Boolean,
    val values: JsonElement,
    val warnings: List<String>? = null
)
