/*
 * Outcome of a platform purchase: completed, cancelled, or failed with a reason, sealed so that
 * when-expressions over it are exhaustive.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason

public sealed interface PlatformPurchaseResult {
    public data object Completed : PlatformPurchaseResult

    public data object Cancelled : PlatformPurchaseResult

    public data class Failed(
        public val reason: EntitlementUnavailableReason,
    ) : PlatformPurchaseResult
}
