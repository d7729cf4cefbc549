package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that cancels the web GUI credential acquisition in progress.
 */
internal class AndroidNativeNavigationAppCancelWebGuiCredentialAcquisition(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.cancelWebGuiCredentialAcquisition()
    }
}
