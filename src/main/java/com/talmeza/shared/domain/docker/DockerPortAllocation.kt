/*
 * Records a container's network mode, address and ports; by default, bindings holds one
 * DockerPortBinding per port, in the same order.
 */
package com.talmeza.shared.domain.docker

data class DockerPortAllocation(
    val containerName: String,
    val networkMode: String,
    val address: String,
    val ports: List<Int>,
    val bindings: List<DockerPortBinding> = ports.map { DockerPortBinding(it, "") },
)
