package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata

/**
 * Connection callback that accepts the download metadata and does nothing, for callers with no use
 * for it.
 */
internal class FileManagerRepositoryImplIgnoreDownloadMetadata : suspend (FileManagerDownloadMetadata) -> Unit {
    override suspend operator fun invoke(metadata: FileManagerDownloadMetadata) = Unit
}
