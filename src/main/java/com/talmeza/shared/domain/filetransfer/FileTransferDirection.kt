/*
 * Serializable enum marking a transfer as an upload or a download.
 */
package com.talmeza.shared.domain.filetransfer

import kotlinx.serialization.Serializable

@Serializable
enum class FileTransferDirection {
    UPLOAD,
    DOWNLOAD,
}
