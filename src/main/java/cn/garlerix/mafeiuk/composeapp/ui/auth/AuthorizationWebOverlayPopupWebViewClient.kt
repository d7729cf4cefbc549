package cn.garlerix.mafeiuk.composeapp.ui.auth

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.talmeza.shared.domain.server.ServerProfile

/**
 * WebViewClient for an authorization popup window; every path that handles a navigation or rejects
 * a certificate destroys this popup's web view.
 */
class AuthorizationWebOverlayPopupWebViewClient internal constructor(
    private val isCallbackHandled: () -> Boolean,
    private val onCallbackHandled: (String) -> Unit,
    private val webView: WebView,
    private val onOpenUrlInMain: (String) -> Unit,
    private val authorizationUrl: String,
    private val authorizationServer: ServerProfile?,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val targetUrl = request?.url?.toString().orEmpty()
        // A matching callback is reported through onCallbackHandled and the popup is destroyed, so
        // it never loads the callback page itself.
        if (handleAuthorizationCallbackUrl(targetUrl, isCallbackHandled(), onCallbackHandled)) {
            webView.destroy()
            return true
        }
        // Any other navigation in the popup is handed over to the main web view.
        if (targetUrl.isNotBlank()) {
            onOpenUrlInMain(targetUrl)
            webView.destroy()
            return true
        }
        // Blank targets fall back to the popup's default loading.
        return false
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Only errors from an origin configured on the authorization server may proceed; any other
        // certificate error cancels the load and closes the popup.
        if (shouldProceedAuthorizationSslError(authorizationUrl, error?.url, authorizationServer)) {
            handler?.proceed()
        } else {
            handler?.cancel()
            webView.destroy()
        }
    }
}
