/*
 * Exposes the repository's task flow unchanged; it is not suspend because collecting the flow is
 * left to the caller.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTask
import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository
import kotlinx.coroutines.flow.Flow

class ObserveFileTransferTasksUseCase(
    private val repository: FileTransferTaskRepository
) {
    operator fun invoke(): Flow<List<FileTransferTask>> = repository.tasks
}
