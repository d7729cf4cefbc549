/*
 * Uploads data to a normalized remote destination for a profile, pulling bytes through a
 * caller-supplied reader and reporting progress through a callback.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress

class UploadTransferFileUseCase(
    private val repository: FileManagerRepository
) {
    suspend operator fun invoke(
        profileId: String,
        destinationPath: String,
        totalBytes: Long,
        startOffset: Long,
        readChunk: suspend (Long, Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit
    ): AppResult<Unit> {
        // An invalid destination returns the 400 error at once, so readChunk and onProgress are
        // never called.
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return invalidPath()
        // totalBytes and startOffset pass through unchecked; the named arguments keep the two Long
        // values and the two callbacks from being swapped.
        return repository.uploadFile(
            profileId = profileId,
            destinationPath = normalizedPath,
            totalBytes = totalBytes,
            startOffset = startOffset,
            readChunk = readChunk,
            onProgress = onProgress
        )
    }
}
