/*
 * Holds one Docker container as a serializable record, nesting host-config and port DTOs while
 * keeping network settings and mounts as raw JSON objects.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DockerContainerDto(
    val id: String,
    val names: List<String> = emptyList(),
    val image: String? = null,
    val imageId: String? = null,
    val command: String? = null,
    val created: Long? = null,
    val state: String? = null,
    val status: String? = null,
    val hostConfig: DockerHostConfigDto? = null,
    val webUiUrl: String? = null,
    val iconUrl: String? = null,
    val networkSettings: JsonObject? = null,
    val ports: List<DockerPortDto> = emptyList(),
    val lanIpPorts: List<String> = emptyList(),
    val mounts: List<JsonObject> = emptyList(),
    val autoStart: Boolean = false,
    val autoStartOrder: Int? = null,
    val autoStartWait: Int? = null,
    val sizeRootFs: Long? = null,
    val sizeRw: Long? = null,
    val sizeLog: Long? = null,
    val shell: String? = null,
    val projectUrl: String? = null,
    val registryUrl: String? = null,
    val supportUrl: String? = null,
    val isUpdateAvailable: Boolean? = null,
    val isRebuildReady: Boolean? = null,
)
