/*
 * Holds an upload batch's state while its conflicting files are resolved one by one.
 * currentConflict describes the file at conflictIndex with a 1-based position, so index 0 of 3
 * files gives 1 of 3, and it returns null when the index is outside the list.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

internal data class PendingUploadBatch(
    val requestId: String,
    val batchId: String,
    val profileId: String,
    val destinationDirectory: String,
    val createdAtMillis: Long,
    val totalItemCount: Int,
    val resolvedUploads: List<ResolvedUpload>,
    val conflictingFiles: List<FileTransferLocalFile>,
    val conflictIndex: Int,
    val reservedNames: Set<String>,
    val skippedCount: Int,
) {
    fun currentConflict(): FileTransferUploadConflict? {
        val file = conflictingFiles.getOrNull(conflictIndex) ?: return null
        return FileTransferUploadConflict(
            requestId,
            file.displayName,
            conflictIndex + 1,
            conflictingFiles.size,
        )
    }
}
