/*
 * Writes text content to a file through the repository after normalizing the target path. The
 * content itself is passed on without any check here.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class SaveFileManagerTextFileUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(
        path: String,
        content: String,
    ): AppResult<Unit> {
        // An invalid path returns 400 and nothing reaches the repository, so nothing is written.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid file path."))
        return repository.saveTextFile(normalizedPath, content)
    }
}
