package cn.garlerix.mafeiuk.composeapp.ui.entitlement

/** Suspend reference to [EntitlementPlatformGateway.showManagedInvoices] on the given gateway. */
internal class EntitlementControllerShowManagedInvoicesClosure2(
    private val receiver: Any,
) : suspend () -> Result<Unit> {
    /**
     * The cast fails with ClassCastException if the receiver is not an EntitlementPlatformGateway;
     * it is checked on each call, not at construction.
     */
    override suspend fun invoke(): Result<Unit> =
        (receiver as EntitlementPlatformGateway).showManagedInvoices()
}
