/*
 * Asks the repository to cancel its active task and passes its result back unchanged, with no
 * checks of its own.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class CancelFileManagerTaskUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(): AppResult<Unit> = repository.cancelActiveTask()
}
