package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy

/**
 * Wraps resolveFileUploadConflict as a two-argument function, forwarding the request id and chosen
 * conflict policy unchanged.
 */
internal class AndroidNativeNavigationAppResolveFileUploadConflict(
    private val receiver: CommonAppActionSource,
) : (String, FileTransferConflictPolicy) -> Unit {

    override fun invoke(requestId: String, policy: FileTransferConflictPolicy) {
        receiver.resolveFileUploadConflict(requestId, policy)
    }

}
