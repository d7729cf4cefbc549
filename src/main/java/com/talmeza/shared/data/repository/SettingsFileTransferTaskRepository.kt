/*
 * Holds the file transfer task history in a state flow backed by a JSON list in settings storage,
 * capped at MAX_HISTORY_ITEMS. Every write goes through persist, which trims the list, updates the
 * flow, then stores the list or removes the key. upsert and replace sort newest first, so the cap
 * drops the oldest tasks.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SettingsFileTransferTaskRepository(
    private val settingsStorage: SettingsStorage,
    private val json: Json = Json {
        ignoreUnknownKeys = true
        /**
         * Fields still at their default values are written too.
         */
        encodeDefaults = true
    },
) : FileTransferTaskRepository {
    private val serializer = ListSerializer(FileTransferTask.serializer())
    // serializer is declared first because loadTasks uses it during this initializer.
    private val taskState = MutableStateFlow(loadTasks())

    override val tasks: Flow<List<FileTransferTask>> = taskState.asStateFlow()

    override suspend fun getTasks(): List<FileTransferTask> = taskState.value

    override suspend fun upsert(task: FileTransferTask) {
        // Example: existing tasks created at 300 and 200 plus a new one at 250 sort to 300, 250,
        // 200. Equal times fall back to ascending taskId.
        val updated = taskState.value
            .filterNot { it.taskId == task.taskId }
            .plus(task)
            .sortedWith(compareByDescending<FileTransferTask> { it.createdAtMillis }.thenBy { it.taskId })
        persist(updated)
    }

    override suspend fun replace(tasks: List<FileTransferTask>) {
        persist(
            tasks
                .distinctBy { it.taskId }
                .sortedWith(compareByDescending<FileTransferTask> { it.createdAtMillis }.thenBy { it.taskId }),
        )
    }

    override suspend fun remove(taskId: String) {
        persist(taskState.value.filterNot { it.taskId == taskId })
    }

    // Filtering keeps the current order, so no re-sort is needed.
    override suspend fun removeTerminalTasks() {
        persist(taskState.value.filterNot { it.isTerminal })
    }

    override suspend fun removeProfileTasks(profileId: String) {
        persist(taskState.value.filterNot { it.profileId == profileId })
    }

    // Loaded data is not re-sorted, only cut to its first MAX_HISTORY_ITEMS entries.
    private fun loadTasks(): List<FileTransferTask> {
        val stored = settingsStorage.getString(TASKS_KEY, "")
        if (stored.isBlank()) return emptyList()
        // Unreadable stored data is dropped so it is not decoded again on the next start.
        return runCatching { json.decodeFromString(serializer, stored) }
            .getOrElse {
                settingsStorage.remove(TASKS_KEY)
                emptyList()
            }.take(MAX_HISTORY_ITEMS)
    }

    private fun persist(tasks: List<FileTransferTask>) {
        // take keeps the leading entries, which after upsert or replace are the newest ones.
        val retained = tasks.take(MAX_HISTORY_ITEMS)
        taskState.value = retained
        if (retained.isEmpty()) {
            settingsStorage.remove(TASKS_KEY)
        } else {
            settingsStorage.putString(TASKS_KEY, json.encodeToString(serializer, retained))
        }
    }

    private companion object {
        const val TASKS_KEY = "file_transfer_tasks_v1"
        const val MAX_HISTORY_ITEMS = 100
    }
}
