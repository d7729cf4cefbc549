/*
 * Keeps up to sixteen Docker Compose task records as a single JSON string in settings storage,
 * with an in-memory copy. The first read decodes storage into the cache. Every change builds a new
 * list from getTasks and hands it to persist, which filters, deduplicates, sorts newest first and
 * truncates before replacing both the cache and the stored string.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskStore
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SettingsDockerComposeTaskStore(
    private val settingsStorage: SettingsStorage,
    private val json: Json = Json {
        /**
         * Lets stored entries with extra fields still decode instead of failing and wiping the
         * stored list.
         */
        ignoreUnknownKeys = true
        encodeDefaults = true
    },
) : DockerComposeTaskStore {
    private val serializer = ListSerializer(PersistedDockerComposeTask.serializer())
    // Null until the first getTasks call; after that storage is not reread, so writes to the same
    // key from elsewhere are not seen.
    private var cachedTasks: List<DockerComposeTaskMetadata>? = null

    override suspend fun getTasks(): List<DockerComposeTaskMetadata> = cachedTasks ?: loadTasks().also { cachedTasks = it }

    override suspend fun upsert(task: DockerComposeTaskMetadata) {
        // Drops any entry with the same id or the same profile and project pair, so each pair
        // keeps one task; if sixteen newer tasks already exist, persist cuts the added one.
        val updated = (getTasks()
            .filterNot { it.localTaskId == task.localTaskId || (it.profileId == task.profileId && it.projectId == task.projectId) } + task)
            .sortedWith(compareByDescending<DockerComposeTaskMetadata> { it.startedAtEpochMillis }.thenBy { it.localTaskId })
        persist(updated)
    }

    override suspend fun remove(localTaskId: String) {
        // Blank ids return early without loading or writing.
        if (localTaskId.isBlank()) return
        persist(getTasks().filterNot { it.localTaskId == localTaskId })
    }

    override suspend fun removeProfileTasks(profileId: String) {
        if (profileId.isBlank()) return
        persist(getTasks().filterNot { it.profileId == profileId })
    }

    private fun loadTasks(): List<DockerComposeTaskMetadata> {
        val encoded = settingsStorage.getString(TASKS_KEY, "")
        if (encoded.isBlank()) return emptyList()
        return runCatching { json.decodeFromString(serializer, encoded) }
            .getOrElse {
                // Undecodable data is deleted so the next load starts empty.
                settingsStorage.remove(TASKS_KEY)
                emptyList()
            }
            .mapNotNull(PersistedDockerComposeTask::toDomain)
            .distinctBy(DockerComposeTaskMetadata::localTaskId)
            .sortedWith(compareByDescending<DockerComposeTaskMetadata> { it.startedAtEpochMillis }.thenBy { it.localTaskId })
            .take(MAX_TASKS)
    }

    private fun persist(tasks: List<DockerComposeTaskMetadata>) {
        val bounded = tasks
            .filter(DockerComposeTaskMetadata::isSafeForPersistence)
            .distinctBy(DockerComposeTaskMetadata::localTaskId)
            .sortedWith(compareByDescending<DockerComposeTaskMetadata> { it.startedAtEpochMillis }.thenBy { it.localTaskId })
            .take(MAX_TASKS)
        cachedTasks = bounded
        if (bounded.isEmpty()) {
            settingsStorage.remove(TASKS_KEY)
        } else {
            settingsStorage.putString(
                TASKS_KEY,
                json.encodeToString(serializer, bounded.map(PersistedDockerComposeTask::fromDomain)),
            )
        }
    }

    private companion object {
        const val TASKS_KEY = "docker_compose_task_descriptors_v1"
        const val MAX_TASKS = 16
    }
}
