package com.talmeza.shared.data.parser

/**
 * Associates a container name with its DockerUpdateStatus value.
 */
data class DockerContainerUpdateStatus(
    val name: String,
    val status: DockerUpdateStatus,
)
