/*
 * Deletes the stored transfer task with the given id through the task repository.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository

class RemoveFileTransferTaskUseCase(
    private val repository: FileTransferTaskRepository
) {
    suspend operator fun invoke(taskId: String) {
        repository.remove(taskId)
    }
}
