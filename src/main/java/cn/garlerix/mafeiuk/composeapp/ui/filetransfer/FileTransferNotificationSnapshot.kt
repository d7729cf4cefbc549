package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.domain.filetransfer.FileTransferState

/**
 * Tasks as the notification sees them; running and waiting tasks keep the foreground service up.
 */
class FileTransferNotificationSnapshot internal constructor(
    internal val tasks: List<FileTransferNotificationTask>,
) {
    internal val foregroundTasks: List<FileTransferNotificationTask>
        get() = tasks.filter { task ->
            task.state == FileTransferState.RUNNING || task.state == FileTransferState.WAITING
        }
}
