/*
 * Exposes entitlement state as a StateFlow, takes verification results, and answers access checks
 * without suspending.
 */
package com.talmeza.shared.domain.entitlement

import kotlinx.coroutines.flow.StateFlow

interface EntitlementRepository {
    val state: StateFlow<EntitlementState>

    suspend fun initialize()

    suspend fun applyVerification(result: EntitlementVerification)

    fun access(feature: ProFeature): AccessDecision
}
