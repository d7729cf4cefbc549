/*
 * Another no-argument wrapper that triggers the controller's full refresh.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleScreenRuntimeContentRefresh(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        receiver.refresh()
    }
}
