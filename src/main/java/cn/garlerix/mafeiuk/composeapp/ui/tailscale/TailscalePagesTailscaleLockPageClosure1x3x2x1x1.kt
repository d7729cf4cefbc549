package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscalePagesTailscaleLockPageClosure1x3x2x1x1(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        // Reloads the pending lock entries for this page.
        receiver.refreshPending()
    }
}
