/*
 * Returns a one-time snapshot of the stored transfer tasks; use the observe use case to follow
 * later changes.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository

class GetFileTransferTasksUseCase(
    private val repository: FileTransferTaskRepository
) {
    suspend operator fun invoke(): List<FileTransferTask> = repository.getTasks()
}
