/*
 * Checks a preview request for a file entry, then reads up to maxBytes of its content from the
 * repository. The checks run in order: entry kind and limit, then path, then known size. Each
 * failure returns an error without any repository call.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class ReadFileManagerContentUseCase(
    private val repository: FileManagerRepository,
) {
    suspend operator fun invoke(
        entry: FileManagerEntry,
        maxBytes: Long,
    ): AppResult<FileManagerFileContent> {
        // Any kind other than FILE, and a zero or negative limit, is rejected with 400 before the
        // path is normalized.
        if (entry.kind != FileManagerEntryKind.FILE || maxBytes <= 0L) {
            return AppResult.Error(AppError.ApiError(400, "Invalid preview request."))
        }
        val normalizedPath = FileManagerPaths.normalize(entry.path)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid file path."))
        // A null size means the size is unknown, so the read still goes ahead with maxBytes as the
        // cap. A known size of 2048 with maxBytes 1024 returns 413, while a size equal to maxBytes
        // passes.
        if (entry.sizeBytes != null && entry.sizeBytes > maxBytes) {
            return AppResult.Error(
                AppError.ApiError(CONTENT_TOO_LARGE_CODE, "File is too large to preview."),
            )
        }
        return repository.readFileContent(normalizedPath, maxBytes)
    }

    private companion object {
        const val CONTENT_TOO_LARGE_CODE = 413
    }
}
