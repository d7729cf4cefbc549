package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleScreenConnectionPageRefresh(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        // Reloads all Tailscale data from the connection page.
        receiver.refresh()
    }
}
