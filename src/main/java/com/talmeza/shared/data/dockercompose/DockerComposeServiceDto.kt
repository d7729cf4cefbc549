/*
 * Holds one Compose service's state for kotlinx.serialization: identity, image, running and health
 * status, update and digest-pinning details, ports, networks and mounts.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default (null scalars, empty lists), so a payload missing any key still
 * decodes; webUi uses the JSON key webUI.
 */
@Serializable
data class DockerComposeServiceDto(
    val name: String? = null,
    val id: String? = null,
    val service: String? = null,
    val image: String? = null,
    val state: String? = null,
    val isRunning: Boolean? = null,
    val hasUpdate: Boolean? = null,
    val updateStatus: String? = null,
    val localSha: String? = null,
    val remoteSha: String? = null,
    val isPinned: Boolean? = null,
    val pinnedDigest: String? = null,
    val icon: String? = null,
    val shell: String? = null,
    @SerialName("webUI") val webUi: String? = null,
    val ports: List<String> = emptyList(),
    val networks: List<DockerComposeNetworkDto> = emptyList(),
    val volumes: List<DockerComposeMountDto> = emptyList(),
    val created: String? = null,
    val startedAt: String? = null,
    val health: String? = null
)
