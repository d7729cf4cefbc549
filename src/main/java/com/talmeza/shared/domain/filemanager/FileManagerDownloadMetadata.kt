/*
 * Records the requested and accepted byte offsets of a download, whether resuming was accepted,
 * and an optional total size.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerDownloadMetadata(
    val requestedOffset: Long,
    val acceptedOffset: Long,
    val totalBytes: Long?,
    val resumeAccepted: Boolean,
)
