package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferTask

import kotlin.comparisons.compareValues

/**
 * Orders tasks by creation time, oldest first. Equal times compare as equal.
 */
class FileTransferControllerOldestFirstComparator : java.util.Comparator<FileTransferTask> {
    override fun compare(
        a: FileTransferTask,
        b: FileTransferTask,
    ) = compareValues(a.createdAtMillis, b.createdAtMillis)
}
