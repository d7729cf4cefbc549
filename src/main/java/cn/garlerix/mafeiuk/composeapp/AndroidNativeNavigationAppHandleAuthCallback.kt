package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Passes the received callback string unchanged to the action source's handleAuthCallback.
 */
internal class AndroidNativeNavigationAppHandleAuthCallback(
    private val receiver: CommonAppActionSource,
) : (String) -> Unit {
    override fun invoke(callback: String) {
        receiver.handleAuthCallback(callback)
    }
}
