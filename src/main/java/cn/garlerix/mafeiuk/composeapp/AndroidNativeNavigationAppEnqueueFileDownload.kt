package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import com.talmeza.shared.domain.filemanager.FileManagerEntry

/**
 * Adapts enqueueFileDownload to a plain three-argument function type, so callers can hold the
 * download action without depending on CommonAppActionSource.
 */
internal class AndroidNativeNavigationAppEnqueueFileDownload(
    private val receiver: CommonAppActionSource,
) : (String, FileManagerEntry, FileTransferLocalFile) -> Unit {

    override fun invoke(
        fileName: String,
        entry: FileManagerEntry,
        destination: FileTransferLocalFile,
    ) {
        // Arguments pass through unchanged and in the same order; the result is Unit, so nothing
        // is returned to the caller here.
        receiver.enqueueFileDownload(fileName, entry, destination)
    }

}
