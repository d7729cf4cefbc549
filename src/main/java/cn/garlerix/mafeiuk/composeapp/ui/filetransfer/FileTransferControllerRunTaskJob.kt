package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferTask

import kotlinx.coroutines.CoroutineScope

internal class FileTransferControllerRunTaskJob(
    private val controller: FileTransferController,
    private val started: FileTransferTask,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Coroutine body of a scheduled job. It runs one started task to completion.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.runTask(started)
    }
}
