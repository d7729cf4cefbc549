/*
 * Reasons carried by EntitlementVerification.Unavailable when a check cannot complete.
 */
package com.talmeza.shared.domain.entitlement

enum class EntitlementUnavailableReason {
    NETWORK,
    ACCOUNT_REQUIRED,
    SERVICE_UNAVAILABLE,
    STORE_CONFIGURATION,
}
