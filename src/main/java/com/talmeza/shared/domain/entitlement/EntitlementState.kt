/*
 * Five entitlement states, with CHECKING and UNKNOWN alongside the free and Pro ones.
 */
package com.talmeza.shared.domain.entitlement

enum class EntitlementState {
    CHECKING,
    FREE,
    PRO_PREVIEW,
    PRO_ACTIVE,
    UNKNOWN,
}
