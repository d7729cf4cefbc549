/*
 * Exposes the controller's full refresh as a no-argument function object.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleScreenRefresh(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        receiver.refresh()
    }
}
