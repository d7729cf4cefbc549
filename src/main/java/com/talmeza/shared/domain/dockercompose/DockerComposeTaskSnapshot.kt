/*
 * Ties a task to its profile and project with its state and ownership; log and result default to
 * null.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeTaskSnapshot(
    val profileId: String,
    val projectId: String,
    val state: DockerComposeTaskState,
    val ownership: DockerComposeTaskOwnership,
    val log: String? = null,
    val result: DockerComposeTaskResult? = null,
)
