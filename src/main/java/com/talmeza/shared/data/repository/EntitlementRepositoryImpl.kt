/*
 * Tracks whether the user has Pro access and answers per-feature access checks. initialize sets a
 * first state from the cache, applyVerification later moves it to active, free or unknown, and
 * access reads the state plus the owned product ids. In preview mode both update methods force the
 * preview state and leave the cache alone.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementCache
import com.talmeza.shared.domain.entitlement.EntitlementMode
import com.talmeza.shared.domain.entitlement.EntitlementProductCatalog
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.EntitlementState
import com.talmeza.shared.domain.entitlement.EntitlementVerification
import com.talmeza.shared.domain.entitlement.ProFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EntitlementRepositoryImpl(
    private val mode: EntitlementMode,
    private val catalog: EntitlementProductCatalog,
    private val cache: EntitlementCache
) : EntitlementRepository {
    /**
     * Starts as CHECKING, so access reports verification unavailable until a state is set.
     */
    private val mutableState = MutableStateFlow(EntitlementState.CHECKING)
    override val state: StateFlow<EntitlementState> = mutableState.asStateFlow()

    /**
     * Set true only when a cache read or a purchase yielded a recognized product id;
     * applyUnavailable relies on it.
     */
    private var hasValidCachedEntitlement = false
    private var ownedProductIds = emptySet<String>()

    override suspend fun initialize() {
        if (mode == EntitlementMode.PREVIEW) {
            mutableState.value = EntitlementState.PRO_PREVIEW
            return
        }

        val cachedEntitlement = cache.read()
        if (cachedEntitlement == null) {
            hasValidCachedEntitlement = false
            ownedProductIds = emptySet()
            mutableState.value = EntitlementState.UNKNOWN
            return
        }

        // Only ids the catalog recognizes count, so an entry holding only unknown ids is treated
        // as no entitlement.
        val recognizedIds = catalog.recognized(cachedEntitlement.normalizedProductIds())
        if (recognizedIds.isNotEmpty()) {
            hasValidCachedEntitlement = true
            ownedProductIds = recognizedIds
            mutableState.value = EntitlementState.PRO_ACTIVE
        } else {
            // Clearing means the next initialize finds no entry instead of rereading this one.
            cache.clear()
            hasValidCachedEntitlement = false
            ownedProductIds = emptySet()
            mutableState.value = EntitlementState.UNKNOWN
        }
    }

    override suspend fun applyVerification(result: EntitlementVerification) {
        if (mode == EntitlementMode.PREVIEW) {
            mutableState.value = EntitlementState.PRO_PREVIEW
            return
        }

        when (result) {
            is EntitlementVerification.Purchased -> applyPurchased(result)
            EntitlementVerification.NotPurchased -> applyNotPurchased()
            is EntitlementVerification.Unavailable -> applyUnavailable()
        }
    }

    /**
     * For example, PRO_ACTIVE with owned ids that do not grant the feature gives RequiresPro;
     * VerificationUnavailable is only for CHECKING and UNKNOWN.
     */
    override fun access(feature: ProFeature): AccessDecision {
        return when (state.value) {
            EntitlementState.PRO_PREVIEW -> AccessDecision.Allowed
            EntitlementState.PRO_ACTIVE ->
                if (catalog.grants(ownedProductIds, feature)) AccessDecision.Allowed
                else AccessDecision.RequiresPro(feature)
            EntitlementState.FREE -> AccessDecision.RequiresPro(feature)
            EntitlementState.CHECKING,
            EntitlementState.UNKNOWN -> AccessDecision.VerificationUnavailable(feature)
        }
    }

    private suspend fun applyPurchased(result: EntitlementVerification.Purchased) {
        val entitlement = result.entitlement
        val recognizedIds = catalog.recognized(entitlement.normalizedProductIds())
        if (recognizedIds.isEmpty()) {
            cache.clear()
            hasValidCachedEntitlement = false
            ownedProductIds = emptySet()
            mutableState.value = EntitlementState.UNKNOWN
            return
        }

        // The cache gets a copy built from the recognized ids, so a later initialize reads back
        // ids the catalog accepts.
        val normalized = entitlement.copy(recognizedIds)
        cache.write(normalized)
        hasValidCachedEntitlement = true
        ownedProductIds = recognizedIds
        mutableState.value = EntitlementState.PRO_ACTIVE
    }

    private suspend fun applyNotPurchased() {
        // After a confirmed non-purchase, a later Unavailable result gives UNKNOWN instead of
        // restoring Pro.
        cache.clear()
        hasValidCachedEntitlement = false
        ownedProductIds = emptySet()
        mutableState.value = EntitlementState.FREE
    }

    // Falls back to the cached entitlement when verification can't be performed.
    private fun applyUnavailable() {
        // The cache is not read here; the flag from the last initialize or verification decides
        // the state.
        mutableState.value = if (hasValidCachedEntitlement) {
            EntitlementState.PRO_ACTIVE
        } else {
            EntitlementState.UNKNOWN
        }
    }
}
