package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filetransfer.FileTransferResumeMode
import com.talmeza.shared.domain.filetransfer.FileTransferTask

import java.util.concurrent.atomic.AtomicReference

internal class FileTransferControllerDownloadMetadataHandler(
    private val localSize: AtomicReference<Long?>,
    private val controller: FileTransferController,
    private val task: AtomicReference<FileTransferTask?>,
    private val writeOffset: AtomicReference<Long?>,
) : suspend (FileManagerDownloadMetadata) -> Unit {
    /**
     * Decides the write offset from the server's accepted offset and records any change to the
     * task.
     */
    override suspend fun invoke(metadata: FileManagerDownloadMetadata) {
        // 本地文件与服务端实际偏移不一致时放弃续传，从头写入。
        if (metadata.acceptedOffset != localSize.get()) {
            controller.platformGateway.truncate(task.get()!!.localToken)
            writeOffset.set(0L)
        } else {
            writeOffset.set(metadata.acceptedOffset)
        }
        // Server-reported size wins. If it is absent, the stored task size is used.
        val total = metadata.totalBytes ?: task.get()!!.totalBytes
        // Reserves only the bytes still to write. For example, total 1000 and offset 400 asks for
        // 600. When the total is zero or negative, null is passed.
        controller.ensureDownloadCapacity(
            task.get()!!.localToken,
            (total - writeOffset.get()!!).coerceAtLeast(0L).takeIf { total > 0L },
        )
        // Saves only when the size or offset changed, so an accepted resume with the same numbers
        // writes nothing.
        if (total != task.get()!!.totalBytes || writeOffset.get() != task.get()!!.transferredBytes) {
            task.set(
                task.get()!!.copy(
                    totalBytes = total.coerceAtLeast(0L),
                    transferredBytes = writeOffset.get()!!,
                    resumeMode = if (metadata.resumeAccepted) {
                        FileTransferResumeMode.RESUMABLE
                    } else {
                        FileTransferResumeMode.RESTART_REQUIRED
                    },
                    updatedAtMillis = controller.nowMillis(),
                ),
            )
            controller.saveTask(task.get()!!)
        }
    }
}
