@file:JvmName("TlsPolicyKt")

package com.talmeza.shared.network.tls

import io.ktor.http.Url

/**
 * Plain HTTP always gets [TlsPolicy.Strict]; an origin-restricted [TlsPolicy.AllowSelfSigned]
 * only applies when the URL's origin is one of its trusted origins.
 */
fun TlsPolicy.forTransportUrl(url: String): TlsPolicy = when {
    url.startsWith("http://", ignoreCase = true) -> TlsPolicy.Strict
    // Clearing trustedOrigins marks the origin as checked; null origins apply everywhere.
    this is TlsPolicy.AllowSelfSigned && trustedOrigins != null ->
        if (connectionOrigin(url) in trustedOrigins) copy(trustedOrigins = null) else TlsPolicy.Strict
    else -> this
}

fun connectionOrigin(url: String): String? = runCatching {
    val normalized = url
        .replaceFirst("wss://", "https://")
        .replaceFirst("ws://", "http://")
    val parsed = Url(normalized)
    "${parsed.protocol.name}://${parsed.host.lowercase()}:${parsed.port}"
}.getOrNull()
