package com.talmeza.shared.domain.entitlement

import kotlinx.serialization.Serializable

/**
 * A purchase the platform confirmed: the owned product ids and when the check was applied
 * (epoch milliseconds).
 */
@Serializable
data class VerifiedEntitlement(
    val productIds: Set<String>,
    val checkedAt: Long = 0L,
) {
    /**
     * Product ids trimmed, with blank ones dropped.
     */
    fun normalizedProductIds(): Set<String> =
        productIds.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}
