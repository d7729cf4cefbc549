/*
 * Storage contract for PluginTask records: a Flow of the whole list, a one-shot read, upsert, and
 * removal by task or by profile.
 */
package com.talmeza.shared.domain.plugins

import kotlinx.coroutines.flow.Flow

interface PluginTaskStore {
    val tasks: Flow<List<PluginTask>>
    suspend fun getTasks(): List<PluginTask>
    suspend fun upsert(task: PluginTask)
    suspend fun remove(taskId: String)
    suspend fun removeProfileTasks(profileId: String)
}
