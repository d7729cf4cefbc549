package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleConnectionPageTailscaleConnectionPageClosure1x2x1x1x1(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        // Starts a new sign-in, which may yield an authentication URL.
        receiver.reauthenticate()
    }
}
