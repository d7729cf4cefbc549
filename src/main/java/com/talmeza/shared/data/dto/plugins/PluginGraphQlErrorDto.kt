/*
 * Serializable holder for one GraphQL error entry, keeping only its message text.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PluginGraphQlErrorDto(
    val message: String,
)
