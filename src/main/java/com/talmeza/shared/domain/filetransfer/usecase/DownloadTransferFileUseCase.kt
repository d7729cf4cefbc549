/*
 * Streams a remote file for a profile, starting at a given byte offset, through the file manager
 * repository after normalizing the path.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class DownloadTransferFileUseCase(
    private val repository: FileManagerRepository
) {
    suspend operator fun invoke(
        profileId: String,
        path: String,
        startOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit
    ): AppResult<Unit> {
        // A null from normalize returns the shared 400 invalid-path error at once, so onConnected
        // and onChunk are never invoked.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidPath()
        return repository.downloadFile(profileId, normalizedPath, startOffset, onConnected, onChunk)
    }
}
