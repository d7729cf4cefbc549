/*
 * Connects a WebView's cookie store to WebGUI requests. URLs are reduced to scheme, host and port
 * origin roots. Cookies are read only when the caller's origin matches the page, and session
 * cookies plus a CSRF token are copied into the store for each target origin. Recognised session
 * cookies can be expired on request. Cookie writes are asynchronous, so installing and clearing
 * both count outstanding setCookie callbacks and flush the store after the last one; the
 * suspending variants run on the main dispatcher and resume only while their continuation is
 * active.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import android.webkit.CookieManager
import android.webkit.WebView
import com.talmeza.shared.network.client.appendCsrfCookie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import java.net.URI
import java.util.Locale

/**
 * The default constructor argument uses the process-wide CookieManager singleton, so every
 * instance built without an argument shares one cookie store.
 */
class AndroidWebGuiCookieSession(
    private val cookieManager: CookieManager = CookieManager.getInstance()
) {
    /**
     * Enables first-party cookies globally but refuses third-party cookies for this particular
     * WebView.
     */
    fun configure(webView: WebView) {
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, false)
    }

    /**
     * Returns null unless the page URL and the requested origin reduce to the same origin root, so
     * cookies never leak to another origin.
     */
    fun readCookie(currentUrl: String, requestedOrigin: String): String? {
        if (!sameWebGuiOrigin(currentUrl, requestedOrigin)) return null
        val origin = webGuiOriginRoot(requestedOrigin) ?: return null
        // Cookies scoped to the exact page URL win; an absent or blank result falls back to the
        // origin root, and attributes are then stripped by normalizeWebGuiCookieHeader.
        return normalizeWebGuiCookieHeader(
            cookieManager.getCookie(currentUrl)
                ?.takeIf(String::isNotBlank)
                ?: cookieManager.getCookie(origin)
        )
    }

    /**
     * The page script checks meta tags, then form inputs, then window globals, then a regex over
     * the markup. Its JSON-encoded result is unquoted, and a missing token is reported as an empty
     * string rather than null.
     */
    fun extractCsrfToken(webView: WebView, onResult: (String) -> Unit) {
        webView.evaluateJavascript(
            """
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
        ) { rawValue -> onResult(decodeJavascriptString(rawValue).orEmpty()) }
    }

    /**
     * Returns false when no target parses to an origin or there are no cookies to write; otherwise
     * true only if every setCookie call reported success.
     */
    suspend fun installCookies(targets: List<String>, rawCookie: String, csrfToken: String): Boolean =
        withContext(Dispatchers.Main.immediate) {
            // Distinct origin roots ensure each origin gets each cookie once, even if several
            // targets share a host.
            val origins = targets.mapNotNull(::webGuiOriginRoot).distinct()
            val cookies = webGuiCookieAssignments(rawCookie, csrfToken)
            if (origins.isEmpty() || cookies.isEmpty()) return@withContext false

            cookieManager.setAcceptCookie(true)
            suspendCancellableCoroutine { continuation ->
                var pending = origins.size * cookies.size
                var accepted = true

                fun completeOne(result: Boolean) {
                    // Callbacks arriving after cancellation or after resumption are ignored, so
                    // resume is never called twice.
                    if (!continuation.isActive) return
                    accepted = accepted && result
                    pending -= 1
                    if (pending == 0) {
                        // The store is flushed only once, after the final write has been
                        // acknowledged.
                        cookieManager.flush()
                        continuation.resume(accepted)
                    }
                }

                origins.forEach { origin ->
                    cookies.forEach { cookie ->
                        try {
                            cookieManager.setCookie(origin, cookie) { result ->
                                completeOne(result)
                            }
                        } catch (_: Throwable) {
                            // A synchronous failure still counts down, so the counter can reach
                            // zero and the coroutine cannot hang.
                            completeOne(false)
                        }
                    }
                }
            }
        }

    /**
     * Reports CookieIsolationUnsupported for an unparseable or non-http(s) origin, and NoCookies
     * when nothing recognised is stored. Otherwise it reports Cleared if every expiry write
     * succeeded, or Failed if any did not.
     */
    fun clearKnownAuthenticationCookies(
        origin: String,
        onComplete: (CookieClearResult) -> Unit
    ) {
        val originRoot = webGuiOriginRoot(origin)
        if (originRoot == null) {
            onComplete(CookieClearResult.CookieIsolationUnsupported)
            return
        }

        // Only cookies currently visible for the origin root are considered, and only recognised
        // session names among them are expired.
        val assignments = webGuiCookieExpirationAssignments(cookieManager.getCookie(originRoot))
        if (assignments.isEmpty()) {
            onComplete(CookieClearResult.NoCookies)
            return
        }

        // The completion callback fires once, when this counter reaches zero after the last
        // setCookie acknowledgement.
        var pending = assignments.size
        var accepted = true
        assignments.forEach { assignment ->
            cookieManager.setCookie(originRoot, assignment) { result ->
                accepted = accepted && result
                pending -= 1
                if (pending == 0) {
                    cookieManager.flush()
                    onComplete(if (accepted) CookieClearResult.Cleared else CookieClearResult.Failed())
                }
            }
        }
    }

    /**
     * Suspending wrapper around the callback variant; it runs on the main dispatcher and drops a
     * result that arrives after cancellation.
     */
    suspend fun clearKnownAuthenticationCookies(origin: String): CookieClearResult =
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                clearKnownAuthenticationCookies(origin) { result ->
                    if (continuation.isActive) continuation.resume(result)
                }
            }
        }
}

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

internal val processWebGuiOriginOwnership = WebGuiOriginOwnership()

internal fun webGuiOriginRoot(value: String): String? {
    val uri = runCatching { URI(value.trim()) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    if (scheme !in setOf("http", "https")) return null
    // URLs carrying user info are rejected outright.
    if (uri.userInfo != null) return null
    val normalizedHost = uri.host?.lowercase()?.takeIf(String::isNotBlank) ?: return null
    // URI reports -1 for an absent port, which is mapped to the scheme default so explicit and
    // implicit default ports compare equal.
    val port = normalizedPort(scheme, uri.port)
    val formattedHost = if (':' in normalizedHost) "[$normalizedHost]" else normalizedHost
    return buildString {
        append(scheme)
        append("://")
        append(formattedHost)
        // The port is written only when it differs from the default, keeping the root canonical.
        if (port != defaultPort(scheme)) append(':').append(port)
        append('/')
    }
}

/**
 * Two unparseable values both yield null, so the first check makes them unequal rather than
 * matching.
 */
internal fun sameWebGuiOrigin(left: String, right: String): Boolean =
    webGuiOriginRoot(left) != null && webGuiOriginRoot(left) == webGuiOriginRoot(right)

/**
 * Keeps name=value pairs and drops cookie attributes. Duplicate names keep their first position
 * but take the last value, so "a=1; Path=/; b=3; a=2" becomes "a=2; b=3". Null or empty input
 * yields null.
 */
internal fun normalizeWebGuiCookieHeader(rawCookie: String?): String? {
    val ignoredAttributes = setOf("domain", "expires", "httponly", "max-age", "path", "samesite", "secure")
    val cookies = linkedMapOf<String, String>()
    for (part in rawCookie.orEmpty().split(';')) {
        val cookie = part.trim()
        val separator = cookie.indexOf('=')
        // Pieces without '=' or with an empty name before it are skipped.
        if (separator <= 0) continue
        val name = cookie.substring(0, separator).trim()
        if (name.isBlank() || name.lowercase() in ignoredAttributes) continue
        cookies[name] = cookie.substring(separator + 1).trim()
    }
    return cookies.entries.joinToString("; ") { "${it.key}=${it.value}" }.takeIf(String::isNotBlank)
}

/**
 * Each session cookie gets "; Path=/" so it applies site-wide. When a non-blank CSRF token is
 * given, stored cookies with recognised CSRF names are dropped and one token cookie is appended
 * last.
 */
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
    authoritativeCsrfToken?.let { sessionCookies += "${appendCsrfCookie("", it)}; Path=/" }
    return sessionCookies
}

/**
 * Cookie assignments that expire only the known WebGUI session cookies; any other
 * cookies in the header are left untouched.
 */
internal fun webGuiCookieExpirationAssignments(rawCookie: String?): List<String> {
    // Names are matched case-insensitively. The first spelling seen is kept, and each name becomes
    // "name=; Max-Age=0; Path=/" so the store expires it immediately.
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

/**
 * Unquotes the JSON-encoded result of evaluateJavascript, handling only escaped quotes and
 * backslashes. For example, "\"abc\"" becomes "abc", while "null", "undefined", an empty string,
 * or a blank result becomes null.
 */
internal fun decodeJavascriptString(rawValue: String?): String? {
    val value = rawValue?.trim().orEmpty()
    if (value.isBlank() || value == "null" || value == "undefined" || value == "\"\"") return null
    val unquoted = if (value.startsWith('"') && value.endsWith('"')) {
        // A lone quote character both starts and ends with '"', so substring(1, 0) throws and the
        // result becomes null.
        runCatching {
            value.substring(1, value.length - 1)
                .replace("\\\"", "\"")
                .replace("\\\\", "\\")
        }.getOrNull()
    } else value
    return unquoted?.trim()?.takeIf(String::isNotBlank)
}
