/*
 * Groups in one immutable value the choices available when creating a container: templates,
 * network options, CPU threads and port allocations.
 */
package com.talmeza.shared.domain.docker

/**
 * Only containerNetworkOptions and tailscaleExitNodeOptions have defaults, so every other field
 * must be passed when constructing it.
 */
data class DockerCreateEnvironment(
    val profileId: String,
    val templates: List<DockerTemplateReference>,
    val networkOptions: List<DockerNetworkOption>,
    val containerNetworkOptions: List<String> = emptyList(),
    val tailscaleExitNodeOptions: List<DockerTailscaleExitNodeOption> = emptyList(),
    val cpuThreads: List<DockerCpuThread>,
    val allocations: List<DockerPortAllocation>
)
