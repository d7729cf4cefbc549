/*
 * Serializable GraphQL response envelope whose data and errors each default to null when missing.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PluginGraphQlResponse(
    val data: PluginGraphQlData? = null,
    val errors: List<PluginGraphQlErrorDto>? = null,
)
