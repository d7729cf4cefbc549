/*
 * Looks up the size of a remote file for a profile after normalizing the path.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository

class GetRemoteTransferFileSizeUseCase(
    private val repository: FileManagerRepository
) {
    /**
     * The result is a nullable Long; an invalid path yields the 400 error before any repository
     * lookup.
     */
    suspend operator fun invoke(profileId: String, path: String): AppResult<Long?> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidPath()
        return repository.getRemoteFileSize(profileId, normalizedPath)
    }
}
