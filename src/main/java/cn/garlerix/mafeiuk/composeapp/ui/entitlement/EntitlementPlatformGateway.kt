/*
 * Platform-facing contract for Pro entitlement work: loading the product, verifying or restoring
 * the current entitlement, purchasing, requesting a refund and showing managed invoices.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.EntitlementVerification

public interface EntitlementPlatformGateway {
    public suspend fun loadProduct(): Result<ProProduct>

    public suspend fun verifyCurrentEntitlement(): EntitlementVerification

    public suspend fun purchase(): PlatformPurchaseResult

    public suspend fun restore(): EntitlementVerification

    public suspend fun requestRefund(): Result<Unit>

    public suspend fun showManagedInvoices(): Result<Unit>
}
