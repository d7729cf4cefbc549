/*
 * Carries one compose project's status as a kotlinx.serialization record.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

/**
 * The fields that default to null may be left out when decoding, while all the others are
 * required.
 */
@Serializable
data class DockerComposeProjectDto(
    val name: String,
    val folder: String,
    val state: String,
    val running: Int,
    val total: Int,
    val icon: String? = null,
    val webui: String? = null,
    val startedAt: String? = null,
    val update: String? = null
)
