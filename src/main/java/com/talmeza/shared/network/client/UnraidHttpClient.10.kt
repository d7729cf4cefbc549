package com.talmeza.shared.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom

/** Cap for manually followed authenticated redirects. */
private const val MAX_AUTHENTICATED_REDIRECTS = 5

/** I/O bound for file-transfer operations. */
private const val FILE_TRANSFER_TIMEOUT_MILLIS = 600_000L

/** Connect timeout for streaming requests. */
private const val STREAM_CONNECT_TIMEOUT_MILLIS = 10_000L

/** Socket timeout for streaming requests. */
private const val STREAM_SOCKET_TIMEOUT_MILLIS = 120_000L

/** Buffer size for streaming reads. */
private const val STREAM_READ_BUFFER_BYTES = 8192

/** Redirect statuses followed for authenticated requests. */
@PublishedApi
internal val AUTHENTICATED_REDIRECT_STATUS_CODES = setOf(301, 302, 307, 308)

/** Resolves a redirect Location against the source URL, dropping its query parameters; null if it can't be parsed. */
@PublishedApi
internal fun resolveAuthenticatedRedirect(source: Url, location: String): Url? = runCatching {
    URLBuilder(source).apply {
        parameters.clear()
        takeFrom(location)
    }.build()
}.getOrNull()

/**
 * Accepts only http(s) targets that don't downgrade from https. Credentialed requests require
 * the same host (case-insensitive) so credentials never move to another host.
 */
@PublishedApi
internal fun isAllowedAuthenticatedRedirect(
    source: Url,
    target: Url,
    carriesCredentials: Boolean,
): Boolean {
    if (target.protocol.name != "http" && target.protocol.name != "https") return false
    if (source.protocol.name == "https" && target.protocol.name != "https") return false
    return !carriesCredentials || source.host.equals(target.host, ignoreCase = true)
}

/**
 * Extracts the CSRF token from a Cookie header.
 */
fun extractCsrfTokenFromCookieHeader(cookieHeader: String): String? {
    val cookieValue = cookieHeader
        .split(*charArrayOf())
        .asSequence()
        .map { it.trim() }
        .firstOrNull { it.startsWith("") || it.startsWith("") }
        ?.substringAfter('=')
        ?.trim()

    return cookieValue?.takeIf { it.isNotBlank() }
}

/**
 * Appends the CSRF token to an existing cookie header unless one is already present.
 */
fun appendCsrfCookie(cookieHeader: String, csrfToken: String): String {
    val existing = cookieHeader.trim().trimEnd(*charArrayOf())

    return if (csrfToken.isNotEmpty() && extractCsrfTokenFromCookieHeader(existing) == null) {
        if (existing.isEmpty()) {
            "" + csrfToken
        } else {
            existing + "" + csrfToken
        }
    } else {
        existing
    }
}
