package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy

/**
 * Wraps resolveFileUploadConflict as a two-argument function, forwarding the request id and chosen
 * conflict policy unchanged.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x32x5x4x1(
    private val receiver: CommonAppActionSource,
) : (String, FileTransferConflictPolicy) -> Unit {

    override fun invoke(requestId: String, policy: FileTransferConflictPolicy) {
        receiver.resolveFileUploadConflict(requestId, policy)
    }

}
