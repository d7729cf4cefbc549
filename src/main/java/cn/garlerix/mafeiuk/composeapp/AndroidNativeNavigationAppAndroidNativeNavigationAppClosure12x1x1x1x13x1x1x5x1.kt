package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Function value that clears the authorization message.
 */
private class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x1x5x1(
    private val actions: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        actions.clearAuthMessage()
    }
}
