/*
 * Holds up to 32 plugin task records in a state flow and mirrors them as JSON under one settings
 * key. Tasks are read once at construction; every change goes through persist, which strips
 * output, drops duplicate ids, caps the count, updates the flow, then writes or deletes the stored
 * value.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskStore
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SettingsPluginTaskStore(
    private val settingsStorage: SettingsStorage,
    private val json: Json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    },
) : PluginTaskStore {
    // Must be declared before taskState, whose initializer calls loadTasks and uses this
    // serializer.
    private val serializer = ListSerializer(PersistedPluginTask.serializer())
    private val taskState = MutableStateFlow(loadTasks())

    override val tasks: Flow<List<PluginTask>> = taskState.asStateFlow()

    override suspend fun getTasks(): List<PluginTask> = taskState.value

    // Replaces any task with the same id and sorts newest start first, with ties broken by
    // ascending id; with 32 stored, a newer 33rd pushes out the oldest.
    override suspend fun upsert(task: PluginTask) {
        persist(
            (
                taskState.value.filterNot { it.taskId == task.taskId } +
                    task.withoutSensitivePayload()
                ).sortedWith(compareByDescending<PluginTask> { it.startedAtEpochMillis }.thenBy { it.taskId }),
        )
    }

    override suspend fun remove(taskId: String) {
        persist(taskState.value.filterNot { it.taskId == taskId })
    }

    override suspend fun removeProfileTasks(profileId: String) {
        persist(taskState.value.filterNot { it.profileId == profileId })
    }

    private fun loadTasks(): List<PluginTask> {
        val encoded = settingsStorage.getString(TASKS_KEY, "")
        if (encoded.isBlank()) return emptyList()
        // Undecodable JSON deletes the key and yields an empty list; entries whose conversion
        // returns null are skipped.
        return runCatching { json.decodeFromString(serializer, encoded) }
            .getOrElse {
                settingsStorage.remove(TASKS_KEY)
                emptyList()
            }
            .mapNotNull(PersistedPluginTask::toDomain)
            .sortedWith(compareByDescending<PluginTask> { it.startedAtEpochMillis }.thenBy { it.taskId })
            .take(MAX_TASKS)
    }

    private fun persist(tasks: List<PluginTask>) {
        val bounded = tasks
            .map(PluginTask::withoutSensitivePayload)
            .distinctBy { it.taskId }
            .take(MAX_TASKS)
        taskState.value = bounded
        if (bounded.isEmpty()) {
            settingsStorage.remove(TASKS_KEY)
        } else {
            settingsStorage.putString(
                TASKS_KEY,
                json.encodeToString(serializer, bounded.map(PersistedPluginTask::fromDomain)),
            )
        }
    }

    private companion object {
        const val TASKS_KEY = "plugin_task_descriptors_v1"
        const val MAX_TASKS = 32
    }
}
