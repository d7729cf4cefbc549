/*
 * Normalizes a download path, then gives it and the onChunk callback to the repository's
 * downloadFile and returns that call's result.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class DownloadFileManagerFileUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> {
        // An invalid path returns 400 before the repository is called, so onChunk is never invoked
        // in that case.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid download path."))
        return repository.downloadFile(normalizedPath, onChunk)
    }
}
