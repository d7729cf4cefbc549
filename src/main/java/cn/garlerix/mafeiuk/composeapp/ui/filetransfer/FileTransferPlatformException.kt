/*
 * Exception that carries a typed failure reason and, optionally, required and available byte
 * counts; the message and cause go straight to Exception.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason

class FileTransferPlatformException(
    val reason: FileTransferFailureReason,
    message: String? = null,
    val requiredBytes: Long? = null,
    val availableBytes: Long? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
