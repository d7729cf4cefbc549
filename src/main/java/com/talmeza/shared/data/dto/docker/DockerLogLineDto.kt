/*
 * Serializable pair of a timestamp string and message text, where decoding needs both fields.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.Serializable

@Serializable
data class DockerLogLineDto(
    val timestamp: String,
    val message: String
)
