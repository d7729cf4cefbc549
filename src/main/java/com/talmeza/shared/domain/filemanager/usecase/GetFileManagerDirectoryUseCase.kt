/*
 * Lists a directory after normalizing the requested path. Returns the repository's listing, or a
 * 400 error without contacting the repository when the path is invalid.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class GetFileManagerDirectoryUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(path: String): AppResult<FileManagerDirectory> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(AppError.ApiError(INVALID_PATH_CODE, "Invalid file manager path."))
        return repository.listDirectory(normalizedPath)
    }

    /**
     * INVALID_PATH_CODE holds the HTTP-style status for a rejected path. It has the same value as
     * the literal 400 that the neighbouring use cases pass inline.
     */
    private companion object {
        const val INVALID_PATH_CODE = 400
    }
}
