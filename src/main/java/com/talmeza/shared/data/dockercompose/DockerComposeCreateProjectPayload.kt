package com.talmeza.shared.data.dockercompose

/**
 * What a successful addStack reply names: the created project folder and its display name.
 */
internal data class DockerComposeCreateProjectPayload(
    val projectId: String,
    val projectName: String,
)
