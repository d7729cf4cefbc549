/*
 * Removes the stored transfer tasks the repository treats as terminal, by delegating to
 * removeTerminalTasks.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository

class ClearTerminalFileTransferTasksUseCase(
    private val repository: FileTransferTaskRepository
) {
    suspend operator fun invoke() {
        repository.removeTerminalTasks()
    }
}
