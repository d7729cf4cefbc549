/*
 * Serializable network record whose fields all default to null, so input missing any key still
 * decodes.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

@Serializable
data class DockerComposeNetworkDto(
    val name: String? = null,
    val ip: String? = null,
    val driver: String? = null,
)
