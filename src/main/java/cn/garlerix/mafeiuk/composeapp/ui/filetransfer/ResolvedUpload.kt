/*
 * Pairs a local file with the remote name and conflict policy chosen for uploading it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy

internal data class ResolvedUpload(
    val file: FileTransferLocalFile,
    val remoteName: String,
    val conflictPolicy: FileTransferConflictPolicy,
)
