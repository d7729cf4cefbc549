package com.talmeza.shared.domain.filetransfer

/**
 * Overall outcome of a finished transfer batch: COMPLETED when nothing failed or was cancelled,
 * FAILED otherwise.
 */
enum class FileTransferTaskStatus {
    COMPLETED,
    FAILED,
}
