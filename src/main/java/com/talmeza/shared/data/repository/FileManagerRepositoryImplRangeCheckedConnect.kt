package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.network.client.UnraidStreamResponseMetadata

internal class FileManagerRepositoryImplRangeCheckedConnect(
    private val repository: FileManagerRepositoryImpl,
    private val rangeStart: Long?,
    private val onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
) : suspend (UnraidStreamResponseMetadata) -> Unit {
    /**
     * Runs once the stream connects, before any body bytes reach the caller, so a bad range is
     * rejected before data is written.
     */
    override suspend operator fun invoke(response: UnraidStreamResponseMetadata) {
        // With no range requested the metadata is built from offset 0, so a plain download counts
        // from the first byte.
        val metadata = with(repository) { response.toDownloadMetadata(rangeStart ?: 0L) }
        // A partial response to a ranged request must confirm the requested offset.
        if (rangeStart != null && response.statusCode == 206 && !metadata.resumeAccepted) {
            throw FileManagerRepositoryImpl.DownloadRangeMismatchException()
        }
        onConnected(metadata)
    }
}
