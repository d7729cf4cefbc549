/*
 * Implements EntitlementPlatformGateway with no store behind it: every call returns its failure or
 * unavailable form at once, each with the same SERVICE_UNAVAILABLE reason. Callers therefore take
 * their error paths and no platform call is ever made.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason
import com.talmeza.shared.domain.entitlement.EntitlementVerification

object UnavailableEntitlementPlatformGateway : EntitlementPlatformGateway {
    override suspend fun loadProduct(): Result<ProProduct> =
        Result.failure(EntitlementPlatformException(UNAVAILABLE_REASON))

    override suspend fun verifyCurrentEntitlement(): EntitlementVerification =
        EntitlementVerification.Unavailable(UNAVAILABLE_REASON)

    override suspend fun purchase(): PlatformPurchaseResult =
        PlatformPurchaseResult.Failed(UNAVAILABLE_REASON)

    override suspend fun restore(): EntitlementVerification =
        EntitlementVerification.Unavailable(UNAVAILABLE_REASON)

    override suspend fun requestRefund(): Result<Unit> =
        Result.failure(EntitlementPlatformException(UNAVAILABLE_REASON))

    override suspend fun showManagedInvoices(): Result<Unit> =
        Result.failure(EntitlementPlatformException(UNAVAILABLE_REASON))

    /**
     * Although it is declared after the overrides, it is set when the object is initialized, so it
     * has a value before any method can run.
     */
    private val UNAVAILABLE_REASON = EntitlementUnavailableReason.SERVICE_UNAVAILABLE
}
