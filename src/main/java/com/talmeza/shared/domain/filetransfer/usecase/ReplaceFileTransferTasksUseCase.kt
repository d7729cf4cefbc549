/*
 * Hands a whole list of transfer tasks to the repository's replace call, as opposed to upserting a
 * single task.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository

class ReplaceFileTransferTasksUseCase(
    private val repository: FileTransferTaskRepository
) {
    suspend operator fun invoke(tasks: List<FileTransferTask>) {
        repository.replace(tasks)
    }
}
