package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController

/**
 * Signals the controller that the authentication flow has come back to the app.
 */
internal class AndroidNativeNavigationAppTailscaleAuthenticationReturned(
    private val controller: TailscaleController
) : () -> Unit {
    override fun invoke() {
        controller.onAuthenticationReturned()
    }
}
