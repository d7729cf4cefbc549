/*
 * Normalizes an upload's destination path, then hands the transfer to the repository with
 * totalBytes and both callbacks passed through unchanged. readChunk returns the bytes to send and
 * onProgress receives transfer progress; this class calls neither callback.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress

class UploadFileManagerFileUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (Long, Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> {
        // Only the destination path is checked here; totalBytes is not validated. An invalid path
        // returns 400 before the repository or either callback is used.
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid upload path."))
        return repository.uploadFile(
            destinationPath = normalizedPath,
            totalBytes = totalBytes,
            readChunk = readChunk,
            onProgress = onProgress,
        )
    }
}
