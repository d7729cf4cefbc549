/*
 * Adapts an Iterable of network names to Kotlin's lazy Grouping for counting or aggregating.
 */
package com.talmeza.shared.domain.docker.usecase

import kotlin.collections.Grouping

// Groups network names case-insensitively.
class ValidateDockerCreateDraftUseCaseNetworkNameGrouping(
    private val source: Iterable<String>,
) : Grouping<String, String> {
    override fun sourceIterator(): Iterator<String> = source.iterator()
    /**
     * lowercase() does not depend on the locale, so "Bridge" and "BRIDGE" both get the key
     * "bridge".
     */
    override fun keyOf(element: String): String = element.lowercase()
}
