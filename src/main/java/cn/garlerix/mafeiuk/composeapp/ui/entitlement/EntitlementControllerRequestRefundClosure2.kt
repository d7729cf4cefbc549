package cn.garlerix.mafeiuk.composeapp.ui.entitlement

/** Suspend reference to [EntitlementPlatformGateway.requestRefund] on the given gateway. */
internal class EntitlementControllerRequestRefundClosure2(
    private val receiver: Any,
) : suspend () -> Result<Unit> {
    /**
     * The cast fails with ClassCastException if the receiver is not an EntitlementPlatformGateway;
     * it is checked on each call, not at construction.
     */
    override suspend fun invoke(): Result<Unit> =
        (receiver as EntitlementPlatformGateway).requestRefund()
}
