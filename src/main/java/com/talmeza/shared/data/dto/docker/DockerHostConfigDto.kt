/*
 * Serializable holder for a network mode, whose null default lets input leave the field out.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.Serializable

@Serializable
data class DockerHostConfigDto(
    val networkMode: String? = null
)
