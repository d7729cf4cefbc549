/*
 * Immutable record naming a finished upload's task, profile, destination directory and remote
 * path.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

data class FileTransferUploadCompletedEvent(
    val taskId: String,
    val profileId: String,
    val destinationDirectory: String,
    val remotePath: String,
)
