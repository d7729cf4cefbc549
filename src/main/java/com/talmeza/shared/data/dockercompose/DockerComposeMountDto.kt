package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

/**
 * One entry of a container's "volumes" list. Every field defaults to null, so entries missing any
 * key still deserialize.
 */
@Serializable
data class DockerComposeMountDto(
    val source: String? = null,
    val destination: String? = null,
    val type: String? = null,
    val readOnly: Boolean? = null,
)
