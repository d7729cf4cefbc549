package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata

internal class FileManagerRepositoryImplContentSizeCheck(
    private val maxBytes: Long,
) : suspend (FileManagerDownloadMetadata) -> Unit {
    override suspend operator fun invoke(metadata: FileManagerDownloadMetadata) {
        val expectedBytes = metadata.totalBytes
        // A missing total size skips this check, leaving the per-chunk limit to enforce maxBytes.
        if (expectedBytes != null && expectedBytes > maxBytes) {
            throw FileManagerRepositoryImpl.FileContentTooLargeException()
        }
    }
}
