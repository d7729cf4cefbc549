/*
 * Suspending contract to read, write and clear one optional VerifiedEntitlement value.
 */
package com.talmeza.shared.domain.entitlement

interface EntitlementCache {
    suspend fun read(): VerifiedEntitlement?

    suspend fun write(value: VerifiedEntitlement)

    suspend fun clear()
}
