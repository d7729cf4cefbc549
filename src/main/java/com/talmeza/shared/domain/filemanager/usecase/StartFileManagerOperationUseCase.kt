/*
 * Forwards a file operation to the repository to start it. Unlike the path-based use cases beside
 * it, this one does no validation.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class StartFileManagerOperationUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(operation: FileManagerOperation): AppResult<Unit> = repository.startOperation(operation)
}
