/*
 * Converts Docker Compose task metadata to and from a serializable record that stores the action
 * as its enum name string. Restoring reverses this and yields null rather than a task when the
 * stored data cannot be trusted.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import kotlinx.serialization.Serializable

@Serializable
internal data class PersistedDockerComposeTask(
    val profileId: String,
    val projectId: String,
    val action: String,
    val startedAtEpochMillis: Long,
    val localTaskId: String,
) {
    // Returns null when the stored action is unknown or the restored task is not safe to keep.
    fun toDomain(): DockerComposeTaskMetadata? {
        // The match is exact and case-sensitive, so a stored name no longer among the enum entries
        // yields null.
        val restoredAction = DockerComposeProjectAction.values().firstOrNull { entry -> entry.name == action }
            ?: return null
        // A negative stored start time such as -5 becomes 0 before the safety check runs.
        return DockerComposeTaskMetadata(
            profileId = profileId,
            projectId = projectId,
            action = restoredAction,
            startedAtEpochMillis = startedAtEpochMillis.coerceAtLeast(0L),
            localTaskId = localTaskId,
        ).takeIf(DockerComposeTaskMetadata::isSafeForPersistence)
    }

    companion object {
        /**
         * Clamping here too means written records never hold negative start times.
         */
        fun fromDomain(task: DockerComposeTaskMetadata): PersistedDockerComposeTask = PersistedDockerComposeTask(
            profileId = task.profileId,
            projectId = task.projectId,
            action = task.action.name,
            startedAtEpochMillis = task.startedAtEpochMillis.coerceAtLeast(0L),
            localTaskId = task.localTaskId,
        )
    }
}
