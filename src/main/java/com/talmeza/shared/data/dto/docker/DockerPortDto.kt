/*
 * Serializable port mapping whose fields are all optional and default to null.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.Serializable

@Serializable
data class DockerPortDto(
    val ip: String? = null,
    val privatePort: Int? = null,
    val publicPort: Int? = null,
    val type: String? = null,
)
