/*
 * Builds the ordered list of GraphQL base URLs to try for a server profile. Structured addresses
 * are used when present; otherwise the local, remote and alternate URL fields are merged.
 * PUBLIC_FIRST then moves public addresses ahead.
 */
package com.talmeza.shared.domain.server

fun ServerProfile.graphQlBaseUrlCandidates(): List<String> {
    // When structured addresses exist they replace the separate URL fields entirely, so if none is
    // verified the result is empty.
    if (addresses.isNotEmpty()) {
        val orderedAddresses = addresses
            .asSequence()
            .filter { it.verified }
            .map { it.baseUrl }
            .toList()
        return if (connectionPreference == ConnectionPreference.PUBLIC_FIRST) {
            // sortedBy is stable and false sorts first, so [lan1, pub1, lan2] becomes [pub1, lan1,
            // lan2].
            orderedAddresses.sortedBy { !it.isPublicConnectionAddress() }
        } else {
            orderedAddresses
        }
    }

    val normalizedLocal = localBaseUrl.trim().trimEnd()
    val normalizedRemote = remoteBaseUrl?.trim()?.trimEnd()?.takeIf { it.isNotBlank() }
    val normalizedAlternates = alternateBaseUrls
        .mapNotNull { it.trim().trimEnd().takeIf(String::isNotBlank) }
        .distinctBy { serverAddressIdentity(it) ?: it }
    val filteredAlternates = normalizedAlternates
        .filter { alternate ->
            serverAddressIdentity(alternate) != serverAddressIdentity(normalizedLocal) &&
                serverAddressIdentity(alternate) != serverAddressIdentity(normalizedRemote)
        }
    val orderedAddresses = buildList {
        add(normalizedLocal)
        // The remote URL is skipped only when its text equals the local URL.
        normalizedRemote?.takeIf { it != normalizedLocal }?.let(::add)
        addAll(filteredAlternates)
    }
    return if (connectionPreference == ConnectionPreference.PUBLIC_FIRST) {
        orderedAddresses.sortedBy { !it.isPublicConnectionAddress() }
    } else {
        orderedAddresses
    }
}

fun ServerProfile.graphQlBaseUrls(): List<String> = graphQlBaseUrlCandidates()
