/*
 * Asks the task repository to remove the transfer tasks stored for the given profile id.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.domain.filetransfer.FileTransferTaskRepository

class RemoveProfileFileTransferTasksUseCase(
    private val repository: FileTransferTaskRepository
) {
    suspend operator fun invoke(profileId: String) {
        repository.removeProfileTasks(profileId)
    }
}
