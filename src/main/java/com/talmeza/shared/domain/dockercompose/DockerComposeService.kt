/*
 * Immutable snapshot of one compose service: identity, image and tag, lifecycle, health and update
 * state, optional image digests, links, attached networks, ports, mounts, start times and a
 * resource sample.
 */
package com.talmeza.shared.domain.dockercompose

/**
 * Only the first nine fields must be given, since imageTag is nullable but has no default; the
 * others default to null or an empty list.
 */
data class DockerComposeService(
    val id: String,
    val name: String,
    val serviceName: String,
    val image: String,
    val imageSource: String,
    val imageTag: String?,
    val state: DockerComposeServiceState,
    val health: DockerComposeHealthState,
    val updateState: DockerComposeUpdateState,
    val localImageSha: String? = null,
    val remoteImageSha: String? = null,
    val pinnedDigest: String? = null,
    val iconUrl: String? = null,
    val shell: String? = null,
    val webUiUrl: String? = null,
    val networks: List<DockerComposeNetwork> = emptyList(),
    val ports: List<DockerComposePort> = emptyList(),
    val mounts: List<DockerComposeMount> = emptyList(),
    val createdAt: String? = null,
    val startedAt: String? = null,
    val resources: DockerComposeResourceSample? = null,
)
