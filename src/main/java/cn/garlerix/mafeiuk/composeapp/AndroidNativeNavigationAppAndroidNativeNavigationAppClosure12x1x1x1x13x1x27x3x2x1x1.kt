package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController

/**
 * Signals the controller that the authentication flow has come back to the app.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x27x3x2x1x1(
    private val controller: TailscaleController
) : () -> Unit {
    override fun invoke() {
        controller.onAuthenticationReturned()
    }
}
