package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscalePagesTailscaleLockPageClosure1x3x1x1(
    private val receiver: TailscaleController,
) : Function1<Boolean, Unit> {
    override operator fun invoke(keysOnly: Boolean): Unit {
        // True limits the lock list to keys only.
        receiver.setLockFilter(keysOnly)
    }
}
