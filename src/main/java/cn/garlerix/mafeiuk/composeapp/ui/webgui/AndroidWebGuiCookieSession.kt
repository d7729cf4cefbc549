package cn.garlerix.mafeiuk.composeapp.ui.webgui

import android.webkit.CookieManager
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class AndroidWebGuiCookieSession(
    private val cookieManager: CookieManager = CookieManager.getInstance()
) {
    fun configure(webView: WebView) {
        cookieManager.setAcceptCookie(true)
        // Third-party cookies stay off for this WebView so only the WebGUI origin can set them.
        cookieManager.setAcceptThirdPartyCookies(webView, false)
    }

    fun readCookie(currentUrl: String, requestedOrigin: String): String? {
        // Cookies are only handed out when the requested origin matches the page currently loaded.
        if (!sameWebGuiOrigin(currentUrl, requestedOrigin)) return null
        val origin = webGuiOriginRoot(requestedOrigin) ?: return null
        return normalizeWebGuiCookieHeader(
            cookieManager.getCookie(currentUrl)
                ?.takeIf(String::isNotBlank)
                ?: cookieManager.getCookie(origin)
        )
    }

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
        ) { rawValue -> onResult(decodeJavascriptString(rawValue)) }
    }

    suspend fun installCookies(targets: List<String>, rawCookie: String, csrfToken: String): Boolean =
        withContext(Dispatchers.Main.immediate) {
            val origins = targets.mapNotNull(::webGuiOriginRoot).distinct()
            val cookies = webGuiCookieAssignments(rawCookie, csrfToken)
            // With nothing to install there would be no callbacks, so return early instead of
            // suspending forever.
            if (origins.isEmpty() || cookies.isEmpty()) return@withContext false

            cookieManager.setAcceptCookie(true)
            suspendCancellableCoroutine { continuation ->
                var pending = origins.size * cookies.size
                var accepted = true

                fun completeOne(result: Boolean) {
                    // Once cancelled, late callbacks are ignored so resume is never called on an
                    // inactive continuation.
                    if (!continuation.isActive) return
                    accepted = accepted && result
                    pending -= 1
                    if (pending == 0) {
                        // Flush before resuming so callers see the cookies persisted once the call
                        // returns.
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
                            // A throwing setCookie still counts as a finished pair, otherwise
                            // pending would never reach zero and the coroutine would hang.
                            completeOne(false)
                        }
                    }
                }
            }
        }

    fun clearKnownAuthenticationCookies(
        origin: String,
        onComplete: (CookieClearResult) -> Unit
    ) {
        val originRoot = webGuiOriginRoot(origin)
        if (originRoot == null) {
            onComplete(CookieClearResult.CookieIsolationUnsupported)
            return
        }

        val assignments = webGuiCookieExpirationAssignments(cookieManager.getCookie(originRoot))
        // Returning here matters: with zero assignments no callback fires and onComplete would
        // never run.
        if (assignments.isEmpty()) {
            onComplete(CookieClearResult.NoCookies)
            return
        }

        var pending = assignments.size
        var accepted = true
        assignments.forEach { assignment ->
            cookieManager.setCookie(originRoot, assignment) { result ->
                accepted = accepted && result
                pending -= 1
                if (pending == 0) {
                    cookieManager.flush()
                    // A single rejected expiration marks the whole clear as failed.
                    onComplete(if (accepted) CookieClearResult.Cleared else CookieClearResult.Failed())
                }
            }
        }
    }

    suspend fun clearKnownAuthenticationCookies(origin: String): CookieClearResult =
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                clearKnownAuthenticationCookies(origin) { result ->
                    if (continuation.isActive) continuation.resume(result)
                }
            }
        }
}
