package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile

/**
 * Queues uploads of local files for one session into a destination; overwriteNames lists the file
 * names that may replace existing ones.
 */
internal class AndroidNativeNavigationAppEnqueueFileUploads(
    private val source: CommonAppActionSource
) : (
    String,
    String,
    List<FileTransferLocalFile>,
    Set<String>
) -> Unit {
    override fun invoke(
        sessionId: String,
        destination: String,
        files: List<FileTransferLocalFile>,
        overwriteNames: Set<String>
    ) {
        // All four arguments are forwarded in their original order to the action source.
        source.enqueueFileUploads(
            sessionId,
            destination,
            files,
            overwriteNames
        )
    }
}
