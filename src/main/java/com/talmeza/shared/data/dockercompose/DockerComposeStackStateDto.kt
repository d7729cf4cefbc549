/*
 * Serializable holder for a stack's state text plus running and total container counts.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

@Serializable
data class DockerComposeStackStateDto(
    val state: String,
    val running: Int,
    val total: Int,
)
