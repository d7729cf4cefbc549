/*
 * Extracts a terminal target from server replies and accepts it only if it stays on the base URL's
 * origin. parseBootstrap verifies a body holding one URL or path with asVerifiedSameOriginUrl. It
 * then classifies the result as a direct ttyd path or the compose wrapper page with a socket
 * query, and anything else gives null. parseWrapper scans an HTML body for iframe tags whose id is
 * ttyd-frame and returns the first src that verifies as a direct ttyd path.
 */
package com.talmeza.shared.data.dockercompose

import io.ktor.http.Url

internal object DockerComposeTerminalTargetParser {
    fun parseBootstrap(
        body: String,
        baseUrl: String,
    ): DockerComposeTerminalBootstrap? {
        val normalizedTarget = body.asVerifiedSameOriginUrl(baseUrl) ?: return null
        // The direct form is tried first. The two forms never both match, since the wrapper path
        // fails TTYD_PATH_REGEX.
        normalizedTarget.asTtydPathOrNull()?.let { return DockerComposeTerminalBootstrap.Direct(it) }
        normalizedTarget.asWrapperPathOrNull()?.let { return DockerComposeTerminalBootstrap.Wrapper(it) }
        return null
    }

    fun parseWrapper(
        body: String,
        baseUrl: String,
    ): String? = IFRAME_TAG_REGEX.findAll(body)
        .mapNotNull { match ->
            val tag = match.value
            val id = tag.attribute("id")
            // The id check ignores case and tags without an id are skipped. A frame whose src
            // fails verification is passed over in favour of later matches.
            if (id?.equals("ttyd-frame", ignoreCase = true) != true) {
                null
            } else {
                tag.attribute("src")
            }
        }
        .mapNotNull { source -> source.asVerifiedSameOriginUrl(baseUrl)?.asTtydPathOrNull() }
        .firstOrNull()
}

internal fun String.asVerifiedSameOriginUrl(baseUrl: String): VerifiedTerminalUrl? {
    val target = trim()
    // Protocol-relative targets starting with // are refused before parsing, since they could name
    // another host.
    if (target.isEmpty() || target.any(Char::isISOControl) || target.startsWith("//")) return null
    val base = runCatching { Url(baseUrl.trim()) }.getOrNull() ?: return null
    // A leading slash marks a path that is joined onto the base text. Anything else is parsed by
    // itself and must then match the base origin.
    val url = if (target.startsWith('/')) {
        runCatching { Url(baseUrl.trimEnd(*charArrayOf()) + target) }.getOrNull()
    } else {
        runCatching { Url(target) }.getOrNull()
    } ?: return null
    // A URL carrying a fragment is rejected even when its origin matches.
    return url
        .takeIf { it.hasSameOrigin(base) && it.encodedFragment.isEmpty() }
        ?.let { VerifiedTerminalUrl(it.encodedPath, it.encodedQuery, it.trailingQuery) }
}

/**
 * A direct path must have no query, not even a bare trailing ?. It must be /logterminal or
 * /dockerterminal followed by one name segment and an optional slash.
 */
internal fun VerifiedTerminalUrl.asTtydPathOrNull(): String? =
    takeIf { encodedQuery.isEmpty() && !trailingQuery && TTYD_PATH_REGEX.matches(encodedPath) }
        ?.encodedPath
        ?.trimEnd(*charArrayOf())
        ?.plus('/')

/**
 * The wrapper page is accepted only at its fixed path with no trailing ?. Its query must have
 * exactly one field, keyed socket. The returned target is rebuilt from that value rather than
 * passing the raw query through.
 */
internal fun VerifiedTerminalUrl.asWrapperPathOrNull(): String? =
    takeIf { encodedPath == TTYD_WRAPPER_PATH && !trailingQuery }
        ?.let {
            val fields = encodedQuery.split(*charArrayOf())
            if (fields.size != 1) return null
            val (key, socket) = fields.single().split(*charArrayOf(), limit = 2).let { parts ->
                parts.getOrNull(0) to parts.getOrNull(1)
            }
            socket.takeIf { key == "socket" && it != null && TTYD_SOCKET_REGEX.matches(it) }
                ?.let { "$TTYD_WRAPPER_PATH?socket=$it" }
        }

/**
 * Scheme and host are compared ignoring case, and ports must be equal.
 */
private fun Url.hasSameOrigin(other: Url): Boolean =
    protocol.name.equals(other.protocol.name, ignoreCase = true) &&
        host.equals(other.host, ignoreCase = true) &&
        port == other.port

private val TTYD_PATH_REGEX = Regex("^/(?:logterminal|dockerterminal)/[A-Za-z0-9_.-]+/?$")
private val TTYD_SOCKET_REGEX =
    Regex("")

private const val TTYD_WRAPPER_PATH = "/plugins/compose.manager/include/ShowTtyd.php"
private const val TTYD_FRAME_ID = "ttyd-frame"

internal val IFRAME_TAG_REGEX = Regex("<iframe\\b[^>]*>", RegexOption.IGNORE_CASE)

/**
 * Returns the first non-empty capture group of the match, trimmed, or null when nothing matches.
 */
internal fun String.attribute(name: String): String? =
    ATTRIBUTE_REGEX(name).find(this)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }?.trim()

private fun ATTRIBUTE_REGEX(name: String): Regex =
    Regex("" + Regex.escape(name) + "", RegexOption.IGNORE_CASE)
