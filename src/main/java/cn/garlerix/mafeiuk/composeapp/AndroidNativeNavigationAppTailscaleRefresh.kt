package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController

/**
 * Each call asks the Tailscale controller to refresh its state.
 */
internal class AndroidNativeNavigationAppTailscaleRefresh(
    private val controller: TailscaleController
) : () -> Unit {
    override fun invoke() {
        controller.refresh()
    }
}
