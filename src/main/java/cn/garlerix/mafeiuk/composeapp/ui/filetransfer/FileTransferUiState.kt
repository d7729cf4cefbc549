/*
 * Immutable snapshot of transfer tasks, with an optional upload conflict and the latest batch
 * result. The counts are recomputed from the task list on every read.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask

data class FileTransferUiState(
    val initialized: Boolean = false,
    val tasks: List<FileTransferTask> = emptyList(),
    val pendingUploadConflict: FileTransferUploadConflict? = null,
    val latestBatchResult: FileTransferBatchResult? = null,
) {
    val activeCount: Int get() = tasks.count { it.state == FileTransferState.RUNNING }
    val pendingCount: Int get() = tasks.count { it.state == FileTransferState.WAITING }
    /**
     * Counts every task whose isTerminal is false, so it can include states other than RUNNING and
     * WAITING.
     */
    val unfinishedCount: Int get() = tasks.count { !it.isTerminal }
    val hasActiveTransfers: Boolean get() = activeCount > 0 || pendingCount > 0
}
