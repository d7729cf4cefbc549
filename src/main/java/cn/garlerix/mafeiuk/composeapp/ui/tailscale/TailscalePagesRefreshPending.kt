/*
 * Wraps the controller's refreshPending call as a reusable no-argument function object.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscalePagesRefreshPending(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        receiver.refreshPending()
    }
}
