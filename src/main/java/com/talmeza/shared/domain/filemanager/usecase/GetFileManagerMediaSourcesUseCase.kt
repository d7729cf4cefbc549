/*
 * Normalizes every path in a list and requests media sources for all of them in one repository
 * call. The whole request stops at the first invalid path.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class GetFileManagerMediaSourcesUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(paths: List<String>): AppResult<List<FileManagerMediaSource>> {
        // The return inside the lambda exits invoke itself because map is inline. Order and
        // duplicates are kept, and an empty list reaches the repository unchecked.
        val normalizedPaths = paths.map { path ->
            FileManagerPaths.normalize(path)
                ?: return AppResult.Error(AppError.ApiError(400, "Invalid media path."))
        }
        return repository.getMediaSources(normalizedPaths)
    }
}
