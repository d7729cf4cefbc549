/*
 * Wraps the controller's reauthenticate call as a no-argument function object.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleConnectionPageReauthenticate(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        receiver.reauthenticate()
    }
}
