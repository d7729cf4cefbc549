/*
 * Forwards a keys-only boolean to the controller's setLockFilter as a one-argument function
 * object.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal class TailscalePagesSetLockFilter(
    private val receiver: TailscaleController,
) : Function1<Boolean, Unit> {
    override operator fun invoke(keysOnly: Boolean): Unit {
        receiver.setLockFilter(keysOnly)
    }
}
