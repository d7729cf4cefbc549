/*
 * Wraps a Docker Compose task snapshot with optional local metadata and its last error. It derives
 * a lookup key, a busy flag and a start time from these.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskState

data class DockerComposeManagedTask(
    val metadata: DockerComposeTaskMetadata?,
    val snapshot: DockerComposeTaskSnapshot,
    val lastError: AppError? = null,
) {
    // Tasks started locally are keyed by their local id, others by profile and project.
    val taskKey: String
        get() = metadata?.localTaskId ?: externalTaskKey(
            profileId = snapshot.profileId,
            projectId = snapshot.projectId,
        )

    /**
     * Only QUEUED and RUNNING count as busy; every other state reads as idle.
     */
    val isBusy: Boolean
        get() = snapshot.state == DockerComposeTaskState.QUEUED ||
            snapshot.state == DockerComposeTaskState.RUNNING

    /**
     * Yields 0 when metadata is null, so a missing start time cannot be told apart from the epoch.
     */
    val startedAtEpochMillis: Long
        get() = metadata?.startedAtEpochMillis ?: 0L
}
