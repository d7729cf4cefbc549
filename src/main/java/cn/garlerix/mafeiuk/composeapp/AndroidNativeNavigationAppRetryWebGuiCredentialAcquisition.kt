package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that retries acquiring web GUI credentials through the action source.
 */
internal class AndroidNativeNavigationAppRetryWebGuiCredentialAcquisition(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.retryWebGuiCredentialAcquisition()
    }
}
