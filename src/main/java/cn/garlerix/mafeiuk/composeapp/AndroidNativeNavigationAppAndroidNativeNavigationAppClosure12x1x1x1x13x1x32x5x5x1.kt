package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Exposes dismissFileUploadConflictRequest as a no-argument callback bound to one receiver.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x32x5x5x1(
    private val receiver: CommonAppActionSource,
) : () -> Unit {

    override fun invoke() {
        receiver.dismissFileUploadConflictRequest()
    }

}
