/*
 * Enumerates the two entitlement modes, PREVIEW and STORE, with no data attached.
 */
package com.talmeza.shared.domain.entitlement

enum class EntitlementMode {
    PREVIEW,
    STORE,
}
