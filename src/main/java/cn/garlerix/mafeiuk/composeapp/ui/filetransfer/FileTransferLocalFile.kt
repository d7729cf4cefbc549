/*
 * Describes a local file for transfer: platform token, name and size.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

data class FileTransferLocalFile(
    val token: String,
    val displayName: String,
    val sizeBytes: Long,
)
