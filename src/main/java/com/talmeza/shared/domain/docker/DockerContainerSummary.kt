/*
 * Describes one Docker container as an immutable value: its identity, image, state, network,
 * ports, mounts, disk sizes and related links. Fields with defaults, mostly null, let a caller
 * build a summary while leaving those values unset.
 */
package com.talmeza.shared.domain.docker

/**
 * As a data class it gets value equality and copy() for making changed variants.
 */
data class DockerContainerSummary(
    val id: String,
    val name: String,
    val image: String,
    val imageId: String = "",
    val command: String = "",
    val createdAtEpochSeconds: Long? = null,
    val state: DockerContainerState,
    val status: String,
    val networkMode: String?,
    val webUiUrl: String?,
    val iconUrl: String?,
    val autoStart: Boolean,
    val autoStartOrder: Int? = null,
    val autoStartWaitSeconds: Int? = null,
    val networkAddresses: List<String>,
    val lanAccessUrls: List<String>,
    val ports: List<DockerPortSummary>,
    val mounts: List<DockerMountSummary>,
    val sizeRootFsBytes: Long? = null,
    val sizeRwBytes: Long? = null,
    val sizeLogBytes: Long? = null,
    val shell: String? = null,
    val projectUrl: String? = null,
    val registryUrl: String? = null,
    val supportUrl: String? = null,
    val isUpdateAvailable: Boolean? = null,
    val isRebuildReady: Boolean? = null
)
