/*
 * Declares suspending storage for task metadata, which can be read as a list and removed by local
 * task id or by profile id.
 */
package com.talmeza.shared.domain.dockercompose

interface DockerComposeTaskStore {
    suspend fun getTasks(): List<DockerComposeTaskMetadata>
    suspend fun upsert(task: DockerComposeTaskMetadata)
    suspend fun remove(localTaskId: String)
    suspend fun removeProfileTasks(profileId: String)
}
