/*
 * Ties a tracked compose task to its profile, project, action and start time.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeTaskMetadata(
    val profileId: String,
    val projectId: String,
    val action: DockerComposeProjectAction,
    val startedAtEpochMillis: Long,
    val localTaskId: String,
)
