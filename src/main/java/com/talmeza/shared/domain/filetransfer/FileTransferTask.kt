/*
 * Holds one immutable, serializable snapshot of a file transfer, deriving its progress and whether
 * it has finished from its byte counts and state.
 */
package com.talmeza.shared.domain.filetransfer

import kotlinx.serialization.Serializable

/**
 * When left out, updatedAtMillis takes createdAtMillis and batchItemCount is 1.
 */
@Serializable
data class FileTransferTask(
    val taskId: String,
    val profileId: String,
    val direction: FileTransferDirection,
    val displayName: String,
    val localToken: String,
    val remotePath: String,
    val totalBytes: Long,
    val transferredBytes: Long = 0L,
    val bytesPerSecond: Long = 0L,
    val state: FileTransferState = FileTransferState.WAITING,
    val resumeMode: FileTransferResumeMode = FileTransferResumeMode.UNKNOWN,
    val conflictPolicy: FileTransferConflictPolicy = FileTransferConflictPolicy.KEEP_BOTH,
    val failureReason: FileTransferFailureReason? = null,
    val failureMessage: String? = null,
    val createdAtMillis: Long,
    val updatedAtMillis: Long = createdAtMillis,
    val batchId: String? = null,
    val batchItemCount: Int = 1,
    val batchSkippedCount: Int = 0
) {
    /**
     * Clamped to 0..1, so 150 of 100 bytes gives 1.0, and a total of zero or less gives 0 instead
     * of dividing by it.
     */
    val progressFraction: Float
        get() = if (totalBytes <= 0L) 0f else (transferredBytes.toDouble() / totalBytes.toDouble())
            .coerceIn(0.0, 1.0)
            .toFloat()

    /**
     * True only for COMPLETED, FAILED or CANCELLED.
     */
    val isTerminal: Boolean
        get() = state == FileTransferState.COMPLETED || state == FileTransferState.FAILED ||
            state == FileTransferState.CANCELLED

    companion object
}
