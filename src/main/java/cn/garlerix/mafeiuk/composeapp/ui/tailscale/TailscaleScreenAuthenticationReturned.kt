/*
 * Wraps the controller's onAuthenticationReturned handler as a no-argument function object.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleScreenAuthenticationReturned(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        receiver.onAuthenticationReturned()
    }
}
