/*
 * Enumerates the states of a file transfer, serializable with kotlinx.serialization.
 */
package com.talmeza.shared.domain.filetransfer

import kotlinx.serialization.Serializable

@Serializable
enum class FileTransferState {
    WAITING,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED
}
