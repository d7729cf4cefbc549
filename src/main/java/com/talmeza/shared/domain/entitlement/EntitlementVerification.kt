/*
 * Result of a purchase check: a VerifiedEntitlement, a confirmed absence, or an
 * EntitlementUnavailableReason when no answer was obtained.
 */
package com.talmeza.shared.domain.entitlement

sealed interface EntitlementVerification {
    data class Purchased(
        val entitlement: VerifiedEntitlement,
    ) : EntitlementVerification

    data object NotPurchased : EntitlementVerification

    data class Unavailable(
        val reason: EntitlementUnavailableReason,
    ) : EntitlementVerification
}
