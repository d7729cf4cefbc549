/*
 * Ties a Compose task's local id, profile, project and reported state to a separate event id.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskState

data class DockerComposeTaskCompletionEvent(
    val eventId: String,
    val localTaskId: String,
    val profileId: String,
    val projectId: String,
    val state: DockerComposeTaskState,
)
