/*
 * Immutable record of one transfer's name, direction, state and byte counts; it is internal, so
 * only this module can build or read it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferState

internal data class FileTransferNotificationTask(
    val taskId: String,
    val displayName: String,
    val direction: FileTransferDirection,
    val state: FileTransferState,
    val transferredBytes: Long,
    val totalBytes: Long,
)
