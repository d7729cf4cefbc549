package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Exposes dismissFileUploadConflictRequest as a no-argument callback bound to one receiver.
 */
internal class AndroidNativeNavigationAppDismissFileUploadConflictRequest(
    private val receiver: CommonAppActionSource,
) : () -> Unit {

    override fun invoke() {
        receiver.dismissFileUploadConflictRequest()
    }

}
