/*
 * Cancels an upload to a remote path for a profile, normalizing the path first.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class CancelUploadTransferUseCase(
    private val repository: FileManagerRepository
) {
    suspend operator fun invoke(profileId: String, destinationPath: String): AppResult<Unit> {
        // If FileManagerPaths.normalize returns null, the repository is never called and the
        // shared 400 invalid-path error is returned.
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return invalidPath()
        return repository.cancelUpload(profileId, normalizedPath)
    }
}
