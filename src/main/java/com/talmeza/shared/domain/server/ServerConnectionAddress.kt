/*
 * Derives the addresses a server profile can be reached at and the TLS policy for each. A
 * non-empty explicit addresses list wins outright. Otherwise the local, remote and alternate base
 * URLs are normalized, deduplicated and marked verified, and self-signed certificates are allowed
 * where the profile's policy for that URL allows them. tlsPolicyForAddress mirrors this: with no
 * explicit addresses it returns the profile policy, and otherwise it allows self-signed
 * certificates only for a matching address, trusting just the origin derived from that URL.
 */
package com.talmeza.shared.domain.server

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.connectionOrigin
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.http.Url
import kotlinx.serialization.Serializable

@Serializable
data class ServerConnectionAddress(
    val baseUrl: String,
    val label: String = "",
    val verified: Boolean = false,
    val allowSelfSigned: Boolean = false,
)

fun ServerProfile.connectionAddresses(): List<ServerConnectionAddress> {
    if (addresses.isNotEmpty()) return addresses
    return listOfNotNull(localBaseUrl, remoteBaseUrl)
        .plus(alternateBaseUrls)
        .mapNotNull(::normalizeConnectionAddress)
        .distinct()
        .map { baseUrl ->
            ServerConnectionAddress(
                baseUrl = baseUrl,
                verified = true,
                allowSelfSigned = tlsPolicy.forTransportUrl(baseUrl) is TlsPolicy.AllowSelfSigned
            )
        }
}

internal fun normalizeConnectionAddress(value: String): String? {
    val trimmed = value.trim()
    if (!trimmed.startsWith("https://", ignoreCase = true) && !trimmed.startsWith("http://", ignoreCase = true)) return null
    if (trimmed.any(Char::isWhitespace)) return null
    val url = runCatching { Url(trimmed) }.getOrNull() ?: return null
    // Credentials, query parameters and fragments are rejected, so only a bare base URL passes.
    if (url.host.isBlank() || url.user != null || url.password != null || url.parameters.names().isNotEmpty() || url.fragment.isNotEmpty()) return null
    if (url.port !in 1..65535) return null
    return url.toString().trimEnd()
}

fun ServerProfile.tlsPolicyForAddress(baseUrl: String): TlsPolicy {
    if (addresses.isEmpty()) return tlsPolicy
    val allow = addresses.any { it.baseUrl == baseUrl.trimEnd() && it.allowSelfSigned }
    return if (allow) {
        TlsPolicy.AllowSelfSigned(trustedOrigins = listOfNotNull(connectionOrigin(baseUrl)))
    } else {
        TlsPolicy.Strict
    }
}
