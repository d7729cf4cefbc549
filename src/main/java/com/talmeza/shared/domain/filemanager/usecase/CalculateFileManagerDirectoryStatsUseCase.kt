/*
 * Validates a batch of directory paths and asks the repository for their combined stats. If any
 * entry is unusable, the whole batch fails with a 400 error.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class CalculateFileManagerDirectoryStatsUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(
        paths: List<String>,
    ): AppResult<FileManagerDirectoryStats> {
        val normalizedPaths = paths.mapNotNull(FileManagerPaths::normalize).distinct()
        // The size check catches two cases: a path that normalize rejected (mapNotNull dropped
        // it), and two inputs that normalize to the same valid path. For example, two equal valid
        // paths leave one entry, 1 != 2, so the call fails. An empty list fails as well.
        if (normalizedPaths.size != paths.size || normalizedPaths.isEmpty()) {
            return AppResult.Error(AppError.ApiError(400, "Invalid directory path."))
        }
        return repository.calculateDirectoryStats(normalizedPaths)
    }
}
