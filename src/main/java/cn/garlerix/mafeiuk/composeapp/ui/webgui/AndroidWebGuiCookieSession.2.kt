package cn.garlerix.mafeiuk.composeapp.ui.webgui

import java.net.URI
import java.util.Locale

/**
 * Shared WebGUI JavaScript that extracts the CSRF token from meta tags, form inputs,
 * window globals or the page markup, returning an empty string when none is found.
 */
internal const val WEB_GUI_CSRF_EXTRACTION_SCRIPT: String = """
    (function() {
      try {
        const meta = document.querySelector('meta[name="csrf-token"], meta[name="csrf_token"]');
        if (meta && meta.content) return meta.content;
        const input = document.querySelector('input[name="csrf_token"], input[name="_csrf_token"]');
        if (input && input.value) return input.value;
        if (window.csrf_token) return window.csrf_token;
        if (window.__csrfToken) return window.__csrfToken;
        const html = document.documentElement ? document.documentElement.outerHTML : '';
        const patterns = [
          /csrf_token['"]?\s*[:=]\s*['"]([^'"]+)['"]/i,
          /_csrf_token['"]?\s*[:=]\s*['"]([^'"]+)['"]/i
        ];
        for (const pattern of patterns) {
          const match = html.match(pattern);
          if (match && match[1]) return match[1];
        }
        return '';
      } catch (error) {
        return '';
      }
    })();
"""

private val processWebGuiOriginOwnership = WebGuiOriginOwnership()

internal fun webGuiOriginRoot(value: String): String? {
    val uri = runCatching { URI(value.trim()) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    if (scheme !in setOf("http", "https")) return null
    if (uri.userInfo != null) return null
    val normalizedHost = uri.host?.lowercase()?.takeIf(String::isNotBlank) ?: return null
    val port = normalizedPort(scheme, uri.port)
    val formattedHost = if (':' in normalizedHost) "[$normalizedHost]" else normalizedHost
    return buildString {
        append(scheme)
        append("://")
        append(formattedHost)
        if (port != defaultPort(scheme)) append(':').append(port)
        append('/')
    }
}

internal fun sameWebGuiOrigin(left: String, right: String): Boolean =
    webGuiOriginRoot(left) != null && webGuiOriginRoot(left) == webGuiOriginRoot(right)

internal fun normalizeWebGuiCookieHeader(rawCookie: String?): String? {
    val ignoredAttributes = setOf("domain", "expires", "httponly", "max-age", "path", "samesite", "secure")
    val cookies = linkedMapOf<String, String>()
    for (part in rawCookie.orEmpty().split(';')) {
        val cookie = part.trim()
        val separator = cookie.indexOf('=')
        if (separator <= 0) continue
        val name = cookie.substring(0, separator).trim()
        if (name.isBlank() || name.lowercase() in ignoredAttributes) continue
        cookies[name] = cookie.substring(separator + 1).trim()
    }
    return cookies.entries.joinToString("; ") { "${it.key}=${it.value}" }.takeIf(String::isNotBlank)
}

internal fun webGuiCookieAssignments(rawCookie: String?, csrfToken: String?): List<String> {
    val authoritativeCsrfToken = csrfToken?.trim()?.takeIf { it.isNotBlank() }
    val recognizedCsrfNames = setOf("", "")
    val sessionCookies = normalizeWebGuiCookieHeader(rawCookie).orEmpty()
        .split(';')
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .filterNot {
            authoritativeCsrfToken != null && it.substringBefore('=').trim().lowercase() in recognizedCsrfNames
        }
        .map { "$it; Path=/" }
        .toMutableList()
    authoritativeCsrfToken?.let { sessionCookies += "$it; Path=/" }
    return sessionCookies
}

/**
 * Cookie assignments that expire only the known WebGUI session cookies; any other
 * cookies in the header are left untouched.
 */
internal fun webGuiCookieExpirationAssignments(rawCookie: String?): List<String> {
    val sessionCookieNames = setOf("", "", "")
    return normalizeWebGuiCookieHeader(rawCookie).orEmpty()
        .split(';')
        .mapNotNull { part ->
            val name = part.substringBefore('=').trim()
            name.takeIf { it.lowercase() in sessionCookieNames }
        }
        .distinctBy { it.lowercase() }
        .map { "$it=; Max-Age=0; Path=/" }
}

private fun normalizedPort(scheme: String, port: Int): Int =
    if (port >= 0) port else defaultPort(scheme)

private fun defaultPort(scheme: String): Int =
    if (scheme == "https") 443 else 80

internal fun decodeJavascriptString(rawValue: String?): String? {
    val value = rawValue?.trim().orEmpty()
    if (value.isBlank() || value == "null" || value == "undefined" || value == "\"\"") return null
    val unquoted = if (value.startsWith('"') && value.endsWith('"')) {
        runCatching {
            value.substring(1, value.length - 1)
                .replace("\\\"", "\"")
                .replace("\\\\", "\\")
        }.getOrNull()
    } else value
    return unquoted?.trim()?.takeIf(String::isNotBlank)
}
