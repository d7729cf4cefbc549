/*
 * Looks up features per product id in a fixed map; unknown ids grant nothing and are dropped by
 * recognized.
 */
package com.talmeza.shared.domain.entitlement

/**
 * Maps product identifiers to the capabilities they grant.
 */
class EntitlementProductCatalog(
    private val capabilitiesByProductId: Map<String, Set<ProFeature>>,
) {
    val recognizedProductIds: Set<String> = capabilitiesByProductId.keys

    /**
     * True if any id maps to a set holding the feature; for example {"a","zz"} with
     * a→{WEB_GUI_ACCESS} is true, and an empty set is false.
     */
    fun grants(productIds: Set<String>, feature: ProFeature): Boolean =
        productIds.any { productId ->
            capabilitiesByProductId[productId]?.contains(feature) == true
        }

    fun recognized(productIds: Set<String>): Set<String> =
        productIds.intersect(recognizedProductIds)
}
