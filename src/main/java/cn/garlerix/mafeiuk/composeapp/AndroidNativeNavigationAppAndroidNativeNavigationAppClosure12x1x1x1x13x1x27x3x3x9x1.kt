package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController

/**
 * Each call asks the Tailscale controller to refresh its state.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x27x3x3x9x1(
    private val controller: TailscaleController
) : () -> Unit {
    override fun invoke() {
        controller.refresh()
    }
}
