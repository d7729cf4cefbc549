package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscaleScreenTailscaleScreenRuntimeContentClosure24x1x1x1x1x7x1x1x1x1x1(
    private val receiver: TailscaleController,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        // Full reload triggered from the runtime content.
        receiver.refresh()
    }
}
