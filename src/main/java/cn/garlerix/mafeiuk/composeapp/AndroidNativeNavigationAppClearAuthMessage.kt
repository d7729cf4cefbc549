package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Function value that clears the authorization message.
 */
private class AndroidNativeNavigationAppClearAuthMessage(
    private val actions: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        actions.clearAuthMessage()
    }
}
