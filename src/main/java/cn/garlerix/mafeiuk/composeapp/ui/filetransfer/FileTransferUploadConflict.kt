/*
 * A pending upload conflict, with its position among conflictCount conflicts in one request.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

data class FileTransferUploadConflict(
    val requestId: String,
    val displayName: String,
    val conflictIndex: Int,
    val conflictCount: Int,
)
