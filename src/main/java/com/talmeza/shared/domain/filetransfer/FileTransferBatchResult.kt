package com.talmeza.shared.domain.filetransfer

data class FileTransferBatchResult(
    val batchId: String,
    val totalCount: Int,
    val completedCount: Int,
    val failedCount: Int,
    val skippedCount: Int,
    val cancelledCount: Int,
    val failedTaskIds: List<String>,
    val failedDisplayNames: List<String>,
) {
    /**
     * Skipped items do not count against success; only failures or cancellations do.
     */
    val isSuccessful: Boolean
        get() = failedCount == 0 && cancelledCount == 0

    /**
     * True only when at least one other item finished in some terminal way alongside a failure.
     */
    val isPartialFailure: Boolean
        get() = failedCount > 0 && (completedCount + skippedCount + cancelledCount) > 0

    val succeededCount: Int
        get() = completedCount

    /** FAILED as soon as anything failed or was cancelled, so a cancelled-only batch is FAILED with no failures. */
    val status: FileTransferTaskStatus
        get() = if (isSuccessful) FileTransferTaskStatus.COMPLETED else FileTransferTaskStatus.FAILED
}
