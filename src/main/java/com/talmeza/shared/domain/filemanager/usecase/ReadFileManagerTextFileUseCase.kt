/*
 * Loads a text file through the repository once its path has been normalized, and fails with 400
 * when normalize returns null.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

class ReadFileManagerTextFileUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(path: String): AppResult<FileManagerTextFile> {
        // Only the normalized path is forwarded, so the repository never receives the caller's raw
        // string.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid file path."))
        return repository.readTextFile(normalizedPath)
    }
}
