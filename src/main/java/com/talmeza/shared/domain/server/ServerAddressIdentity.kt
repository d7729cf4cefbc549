package com.talmeza.shared.domain.server

import io.ktor.http.Url

/**
 * Canonical origin identity for comparing user-entered Unraid URLs.
 *
 * The returned value excludes scheme, userinfo, query, fragment, and trailing slashes. It includes
 * a non-default port and a non-root path prefix.
 */
fun serverAddressIdentity(value: String?): String? {
    val trimmed = value?.trim().orEmpty()
    if (trimmed.isEmpty()) {
        return null
    }
    // Unparseable input yields null rather than throwing, so a bad URL never matches anything.
    val parsed = runCatching { Url(trimmed) }.getOrNull() ?: return null
    // A trailing dot is removed and case folded so "Tower." and "tower" compare equal.
    val host = parsed.host.trim().removeSuffix(".").lowercase()
    if (host.isEmpty()) {
        return null
    }
    val explicitPort = parsed.port.takeUnless { it == parsed.protocol.defaultPort }
    // IPv6 hosts are re-bracketed so an appended port stays unambiguous, e.g. "[fe80::1]:8443".
    val normalizedHost = if (host.contains(':')) "[$host]" else host
    val authority = explicitPort?.let { "$normalizedHost:$it" } ?: normalizedHost
    val path = parsed.encodedPath.trimEnd('/').takeUnless { it.isEmpty() || it == "/" }.orEmpty()
    return "$authority$path"
}

/**
 * Every address identity that belongs to a profile/request.
 */
fun serverAddressIdentities(
    localBaseUrl: String,
    remoteBaseUrl: String?,
    alternateBaseUrls: List<String> = emptyList(),
): Set<String> = buildSet {
    serverAddressIdentity(localBaseUrl)?.let(::add)
    serverAddressIdentity(remoteBaseUrl)?.let(::add)
    alternateBaseUrls.forEach { alternateBaseUrl -> serverAddressIdentity(alternateBaseUrl)?.let(::add) }
}

fun ServerProfile.serverAddressIdentities(): Set<String> =
    serverAddressIdentities(localBaseUrl, remoteBaseUrl, alternateBaseUrls)

/**
 * A profile matches when any of its address identities equals the identity of the requested local
 * or remote endpoint.
 */
fun ServerProfile.matchesServerAddresses(localBaseUrl: String, remoteBaseUrl: String?): Boolean {
    val requestedIdentities = serverAddressIdentities(localBaseUrl, remoteBaseUrl)
    // Without this guard, a request with no usable address would still be compared; returning
    // false keeps it from matching.
    if (requestedIdentities.isEmpty()) return false
    return serverAddressIdentities().any(requestedIdentities::contains)
}
