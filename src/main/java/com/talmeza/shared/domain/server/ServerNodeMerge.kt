/*
 * Merges several profiles that describe one server node into a single configuration, and can copy
 * that configuration back onto a profile. mergeServerNodeConfiguration collects the base URLs of
 * all profiles and removes duplicates by address identity. It then chooses a local URL, a remote
 * URL whose identity differs from the local one, and alternates from whatever remains. It also
 * derives a TLS policy from the connection addresses. withServerNodeConfiguration writes the
 * merged result onto a profile under a given node id.
 */
package com.talmeza.shared.domain.server

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.connectionOrigin
import io.ktor.http.Url

private val LOCAL_HOST_SUFFIXES = listOf(".local", "", ".home", ".internal", ".server")

fun mergeServerNodeConfiguration(
    profiles: List<ServerProfile>,
    preferredProfile: ServerProfile,
    incomingProfile: ServerProfile = preferredProfile,
    serverIdentityFingerprint: String? = preferredProfile.serverIdentityFingerprint,
): MergedServerNodeConfiguration {
    // Other profiles come first and the preferred and incoming profiles come last, so when toMap
    // keeps the last URL for each identity, their spelling of a shared address wins; when incoming
    // defaults to preferred, the same profile is simply appended twice.
    val orderedProfiles = (
        profiles.filterNot { it.id == preferredProfile.id || it.id == incomingProfile.id } +
            preferredProfile +
            incomingProfile
    )
    // URLs without a derivable identity are dropped, and if none survive the incoming local URL is
    // used, so baseUrls is never empty and first() below cannot throw.
    val baseUrls = orderedProfiles
        .flatMap { profile -> allConfiguredBaseUrls(profile) }
        .mapNotNull { value ->
            val trimmed = value.trim().trimEnd(*charArrayOf())
            if (trimmed.isBlank()) {
                null
            } else {
                serverAddressIdentity(trimmed)?.let { identity -> identity to trimmed }
            }
        }
        .toMap()
        .values
        .toList()
        .ifEmpty { listOf(incomingProfile.localBaseUrl.trim().trimEnd(*charArrayOf())) }

    // Returns the merged spelling of the address sharing this value's identity, or null when no
    // identity is derived or no merged URL matches.
    fun findMatchingAddress(value: String?): String? {
        val identity = serverAddressIdentity(value) ?: return null
        return baseUrls.firstOrNull { serverAddressIdentity(it) == identity }
    }

    val preferredLocal = findMatchingAddress(preferredProfile.localBaseUrl)
    val incomingLocal = findMatchingAddress(incomingProfile.localBaseUrl)
    val localBaseUrl = when {
        incomingLocal != null &&
            isLikelyLocalServerAddress(incomingLocal) &&
            (preferredLocal == null || !isLikelyLocalServerAddress(preferredLocal)) -> incomingLocal
        preferredLocal != null -> preferredLocal
        incomingLocal != null -> incomingLocal
        else -> baseUrls.first()
    }
    // Candidates are tried in order, and the first whose identity differs from the local URL
    // becomes remote; the result is null when every URL shares the local identity, as with a
    // single address.
    val remoteBaseUrl = listOf(
        findMatchingAddress(preferredProfile.remoteBaseUrl),
        findMatchingAddress(incomingProfile.remoteBaseUrl),
        baseUrls.firstOrNull { it != localBaseUrl && !isLikelyLocalServerAddress(it) },
        baseUrls.firstOrNull { it != localBaseUrl },
    )
        .filterNotNull()
        .firstOrNull { serverAddressIdentity(it) != serverAddressIdentity(localBaseUrl) }
    val primaryIdentities = listOfNotNull(
        serverAddressIdentity(localBaseUrl),
        serverAddressIdentity(remoteBaseUrl),
    ).toSet()
    val alternateBaseUrls = baseUrls.filter { serverAddressIdentity(it) !in primaryIdentities }

    // This fallback policy applies only when no connection addresses exist, and the first profile
    // allowing self-signed certificates decides it.
    val tlsPolicy = orderedProfiles.map { it.tlsPolicy }.firstOrNull { it is TlsPolicy.AllowSelfSigned }
        ?: preferredProfile.tlsPolicy
    // Addresses of the preferred and incoming profiles are listed first, so distinctBy keeps their
    // entry for a repeated base URL.
    val addresses = if (orderedProfiles.any { it.addresses.isNotEmpty() }) {
        (listOf(preferredProfile, incomingProfile) + orderedProfiles).flatMap(ServerProfile::connectionAddresses)
            .distinctBy { it.baseUrl }
    } else {
        emptyList()
    }
    // Self-signed certificates are trusted only for verified addresses that allow them.
    val addressTlsPolicy = if (addresses.isEmpty()) {
        tlsPolicy
    } else {
        val origins = addresses
            .filter { it.verified && it.allowSelfSigned }
            .mapNotNull { connectionOrigin(it.baseUrl) }
            .distinct()
        if (origins.isEmpty()) TlsPolicy.Strict else TlsPolicy.AllowSelfSigned(trustedOrigins = origins)
    }

    return MergedServerNodeConfiguration(
        name = preferredProfile.name,
        localBaseUrl = localBaseUrl,
        remoteBaseUrl = remoteBaseUrl,
        alternateBaseUrls = alternateBaseUrls,
        preferredConnectionMode = if (baseUrls.size > 1) ConnectionMode.AUTO else ConnectionMode.LOCAL,
        tlsPolicy = addressTlsPolicy,
        serverIdentityFingerprint = serverIdentityFingerprint
            ?: profiles.firstNotNullOfOrNull { it.serverIdentityFingerprint },
        addresses = addresses,
        fixedBaseUrl = preferredProfile.fixedBaseUrl,
        connectionPreference = preferredProfile.connectionPreference,
    )
}

/**
 * Keeps this profile's id and any field the configuration does not carry, replacing the node id
 * and every merged field.
 */
fun ServerProfile.withServerNodeConfiguration(
    nodeId: String,
    configuration: MergedServerNodeConfiguration,
): ServerProfile {
    return copy(
        nodeId = nodeId,
        name = configuration.name,
        localBaseUrl = configuration.localBaseUrl,
        remoteBaseUrl = configuration.remoteBaseUrl,
        preferredConnectionMode = configuration.preferredConnectionMode,
        tlsPolicy = configuration.tlsPolicy,
        serverIdentityFingerprint = configuration.serverIdentityFingerprint,
        alternateBaseUrls = configuration.alternateBaseUrls,
        addresses = configuration.addresses,
        fixedBaseUrl = configuration.fixedBaseUrl,
        connectionPreference = configuration.connectionPreference,
    )
}

/**
 * Per profile the order is local, then remote if set, then alternates, which decides which
 * spelling the identity deduplication keeps.
 */
private fun allConfiguredBaseUrls(profile: ServerProfile): List<String> =
    buildList {
        add(profile.localBaseUrl)
        profile.remoteBaseUrl?.let(::add)
        addAll(profile.alternateBaseUrls)
    }

/**
 * Unparseable URLs count as not local, and a trailing dot on the host is removed before matching.
 */
private fun isLikelyLocalServerAddress(value: String): Boolean {
    val host = runCatching { Url(value).host.lowercase().removeSuffix(".") }.getOrNull()
        ?: return false

    if (host == "localhost" || host == "::1") {
        return true
    }
    // A host with neither a dot nor a colon is a single-label name.
    if (!host.contains('.') && !host.contains(':')) {
        return true
    }
    if (LOCAL_HOST_SUFFIXES.any { suffix -> host.endsWith(suffix) }) {
        return true
    }

    val ipv4Parts = host.split(*charArrayOf()).mapNotNull { it.toIntOrNull() }
    // With four parts each in 0..255, the first two parts decide: 10, 127, 192.168, 172.16 through
    // 172.31 and 169.254 count as local.
    if (ipv4Parts.size == 4 && ipv4Parts.all { it in 0..255 }) {
        val first = ipv4Parts[0]
        val second = ipv4Parts[1]
        return first == 10 ||
            first == 127 ||
            (first == 192 && second == 168) ||
            (first == 172 && second in 16..31) ||
            (first == 169 && second == 254)
    }

    // Any zone suffix after % is removed before the prefix checks.
    val normalizedIpv6 = host.substringBefore('%')
    return normalizedIpv6.startsWith("") ||
        normalizedIpv6.startsWith("") ||
        normalizedIpv6.startsWith("") ||
        normalizedIpv6.startsWith("") ||
        normalizedIpv6.startsWith("") ||
        normalizedIpv6.startsWith("")
}
