/*
 * Declares storage for file transfer tasks: a flow to observe the task list, a one-shot read, and
 * suspend writes that act by task, by profile or on terminal tasks.
 */
package com.talmeza.shared.domain.filetransfer

import kotlinx.coroutines.flow.Flow

interface FileTransferTaskRepository {
    val tasks: Flow<List<FileTransferTask>>

    suspend fun getTasks(): List<FileTransferTask>

    suspend fun upsert(task: FileTransferTask)

    suspend fun replace(tasks: List<FileTransferTask>)

    suspend fun remove(taskId: String)

    suspend fun removeTerminalTasks()

    suspend fun removeProfileTasks(profileId: String)
}
