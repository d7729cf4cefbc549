/*
 * Decides whether a web view may continue past a TLS error, and whether two URLs share an origin.
 * It does this by reducing URLs to lowercase scheme, host and port origins and comparing them with
 * the profile's local, remote and alternate base URLs. Continuing needs a profile whose TLS policy
 * is AllowSelfSigned.
 */
package cn.garlerix.mafeiuk.composeapp.ui.auth

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.tls.TlsPolicy

import io.ktor.http.Url

fun shouldProceedAuthorizationSslError(
    authorizationUrl: String,
    failingUrl: String?,
    authorizationServer: ServerProfile?,
): Boolean {
    if (authorizationServer == null || authorizationServer.tlsPolicy !is TlsPolicy.AllowSelfSigned) return false
    val failingOrigin = toWebOrigin(failingUrl) ?: return false
    // The failing page's origin must equal one of the configured base URLs; configured entries
    // that cannot be parsed are dropped.
    return configuredServerOrigins(authorizationServer)
        .mapNotNull(::toWebOrigin)
        .any { it == failingOrigin }
}

fun shouldProceedServerWebSslError(
    initialUrl: String,
    failingUrl: String?,
    server: ServerProfile?,
): Boolean {
    if (server == null || server.tlsPolicy !is TlsPolicy.AllowSelfSigned) return false
    val initialOrigin = toWebOrigin(initialUrl) ?: return false
    val failingOrigin = toWebOrigin(failingUrl) ?: return false
    // A cross-origin load is refused even when both origins are configured, so the error must come
    // from the starting origin.
    if (initialOrigin != failingOrigin) return false
    return configuredServerOrigins(server)
        .mapNotNull(::toWebOrigin)
        .any { it == initialOrigin }
}

fun ServerProfile.matchesWebGuiOrigin(url: String): Boolean =
    configuredServerOrigins(this).any { configuredUrl ->
        isSameWebOrigin(firstUrl = configuredUrl, secondUrl = url)
    }

fun isSameAuthorizationOrigin(firstUrl: String?, secondUrl: String?): Boolean =
    isSameWebOrigin(firstUrl, secondUrl)

fun isSameWebOrigin(firstUrl: String?, secondUrl: String?): Boolean {
    // A null, blank or non-http(s) URL on either side gives false, so two unparsable URLs never
    // count as the same origin.
    val first = toWebOrigin(firstUrl) ?: return false
    val second = toWebOrigin(secondUrl) ?: return false
    return first == second
}

private fun configuredServerOrigins(server: ServerProfile): List<String> =
    buildList {
        add(server.localBaseUrl)
        server.remoteBaseUrl?.let { add(it) }
        addAll(server.alternateBaseUrls)
    }

// Parses an http(s) URL into a lowercase scheme/host/port origin; anything else yields null.
private fun toWebOrigin(value: String?): WebOrigin? {
    val url = value?.trim().orEmpty()
    if (url.isBlank()) return null
    val parsedUrl = runCatching { Url(url) }.getOrNull() ?: return null
    val scheme = parsedUrl.protocol.name.lowercase()
    if (scheme != "http" && scheme != "https") return null
    return WebOrigin(scheme = scheme, host = parsedUrl.host.lowercase(), port = parsedUrl.port)
}
