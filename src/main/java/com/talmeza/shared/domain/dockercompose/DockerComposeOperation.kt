/*
 * Records one compose action on a project, with its profile selection, orphan-removal flag, start
 * time in epoch milliseconds and local task id.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeOperation(
    val profileId: String,
    val projectId: String,
    val action: DockerComposeProjectAction,
    val profiles: DockerComposeProfileSelection = DockerComposeProfileSelection.Default,
    val removeOrphans: Boolean = false,
    val startedAtEpochMillis: Long,
    val localTaskId: String,
)
