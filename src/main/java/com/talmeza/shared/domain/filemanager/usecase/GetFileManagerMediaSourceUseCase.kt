/*
 * Resolves a single file path into a media source through the repository, after normalizing the
 * path.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class GetFileManagerMediaSourceUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(path: String): AppResult<FileManagerMediaSource> {
        // A rejected path returns 400 at once. Otherwise the repository sees the normalized form,
        // not the caller's original string.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(
                AppError.ApiError(400, "Invalid media path."),
            )
        return repository.getMediaSource(normalizedPath)
    }
}
