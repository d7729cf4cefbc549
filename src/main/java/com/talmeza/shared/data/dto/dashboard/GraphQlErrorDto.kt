/*
 * Serializable value that carries the message text of one error entry.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class GraphQlErrorDto(
    val message: String
)
