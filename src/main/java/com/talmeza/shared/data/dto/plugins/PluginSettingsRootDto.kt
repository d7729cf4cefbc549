/*
 * Serializable root object wrapping optional unified plugin settings, which decode as null when
 * absent.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PluginSettingsRootDto(
    val unified: PluginUnifiedSettingsDto? = null
)
