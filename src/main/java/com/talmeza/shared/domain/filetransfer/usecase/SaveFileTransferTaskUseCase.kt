/*
 * Inserts or updates a single transfer task through the repository's upsert, with no checks of its
 * own.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository

class SaveFileTransferTaskUseCase(
    private val repository: FileTransferTaskRepository
) {
    suspend operator fun invoke(task: FileTransferTask) {
        repository.upsert(task)
    }
}
