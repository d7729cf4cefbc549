/*
 * Hosts a full-screen WebView that checks whether the WebGUI origin already has a signed-in
 * session and reports the outcome to the platform bridge. The constructor builds the layout and
 * starts loading the origin at once. Each finished main-frame page goes through inspectLoadedPage,
 * which reads the session cookie and then extracts a CSRF token asynchronously, emitting either a
 * candidate or a login-required event. The owner drives what is shown through setStage.
 * LOGIN_REQUIRED clears the auth cookies and reloads so the user can sign in, and the boolean
 * flags keep one page from being inspected twice. release must be called exactly once at the end;
 * after it, stage changes and pending callbacks do nothing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.http.SslError
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import cn.garlerix.mafeiuk.composeapp.R
import cn.garlerix.mafeiuk.composeapp.ui.web.applyAppWebTheme

import com.talmeza.shared.common.model.AppError

import java.net.URI

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class NativeWebGuiCredentialContainer(
    context: Context,
    private val request: WebGuiCredentialAcquisitionRequest,
    private val cookieSession: AndroidWebGuiCookieSession,
    private val platformBridge: AndroidWebGuiCredentialPlatformBridge,
    darkTheme: Boolean,
    private val onCancel: () -> Unit,
) : FrameLayout(context) {
    /**
     * requireNotNull makes construction throw if the request origin cannot be reduced to a root;
     * every load and every origin check uses this root.
     */
    private val origin = requireNotNull(webGuiOriginRoot(request.origin))
    private val webView = WebView(context)
    private val toolbar = FrameLayout(context)
    private val hostText = TextView(context)
    private val closeButton = ImageButton(context)
    /**
     * Starts at IDLE so that the first move to CHECKING_WEB_SESSION does not reload the page the
     * constructor already requested.
     */
    private var currentStage = WebGuiCredentialAcquisitionStage.IDLE
    private var isDarkTheme = darkTheme
    private var mainFrameFailed = false
    /**
     * Set once a candidate is emitted, which stops any later page finish from inspecting again
     * until setStage or showLogin clears it.
     */
    private var candidateDispatched = false
    /**
     * Makes showLogin clear cookies and reload only once per login phase, even if LOGIN_REQUIRED
     * is set again.
     */
    private var loginModeApplied = false
    /**
     * True while a CSRF extraction callback is pending, so a second page-finished event cannot
     * start a parallel extraction.
     */
    private var extractionInProgress = false
    private var released = false
    private var statusBarInset = 0
    private var navigationBarInset = 0

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        webView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The session check runs off-screen; the WebView is shown only in the login stage.
        webView.visibility = View.INVISIBLE
        configureWebView()
        addView(webView)

        toolbar.visibility = View.GONE
        toolbar.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, context.dpPx(56), Gravity.TOP)
        // Shows only the host of the origin, or an empty title if the URI cannot be parsed or has
        // no host.
        hostText.text = runCatching { URI(origin).host.orEmpty() }.getOrDefault("")
        hostText.textSize = 14f
        hostText.typeface = Typeface.DEFAULT_BOLD
        hostText.gravity = Gravity.CENTER
        hostText.maxLines = 1
        hostText.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, context.dpPx(56)).apply {
            marginStart = context.dpPx(64)
            marginEnd = context.dpPx(64)
        }
        closeButton.setImageResource(R.drawable.ic_authweb_close)
        closeButton.background = null
        closeButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        closeButton.setPadding(
            context.dpPx(14),
            context.dpPx(14),
            context.dpPx(14),
            context.dpPx(14),
        )
        closeButton.layoutParams = LayoutParams(
            context.dpPx(48),
            context.dpPx(48),
            Gravity.END or Gravity.CENTER_VERTICAL,
        ).apply {
            marginEnd = context.dpPx(8)
        }
        closeButton.setOnClickListener { onCancel() }
        toolbar.addView(hostText)
        toolbar.addView(closeButton)
        addView(toolbar)

        // Stores the system bar sizes and re-lays out the toolbar and WebView; the insets are
        // returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            statusBarInset = bars.top
            navigationBarInset = bars.bottom
            updateInsets()
            insets
        }
        requestApplyInsets()
        applyPalette()
        // This first load starts the session check, and its page-finished callback runs the first
        // inspection.
        webView.loadUrl(origin)
    }

    fun setStage(stage: WebGuiCredentialAcquisitionStage) {
        if (released) return
        val previous = currentStage
        currentStage = stage
        when (stage) {
            WebGuiCredentialAcquisitionStage.CHECKING_WEB_SESSION -> {
                webView.visibility = View.INVISIBLE
                toolbar.visibility = View.GONE
                loginModeApplied = false
                candidateDispatched = false
                // Reloads only when coming from a different, non-idle stage: LOGIN_REQUIRED to
                // CHECKING_WEB_SESSION reloads, but IDLE to CHECKING_WEB_SESSION or a repeated
                // CHECKING_WEB_SESSION does not.
                if (previous != WebGuiCredentialAcquisitionStage.IDLE && previous != stage) {
                    mainFrameFailed = false
                    webView.loadUrl(origin)
                }
            }
            WebGuiCredentialAcquisitionStage.LOGIN_REQUIRED -> showLogin()
            else -> {
                webView.visibility = View.INVISIBLE
                toolbar.visibility = View.GONE
                loginModeApplied = false
            }
        }
    }

    fun setDarkTheme(darkTheme: Boolean) {
        if (isDarkTheme == darkTheme) return
        isDarkTheme = darkTheme
        applyPalette()
    }

    /**
     * Is idempotent. Putting a plain WebViewClient in place before destroy means late WebView
     * callbacks no longer reach inspection or the bridge.
     */
    fun release() {
        if (released) return
        released = true
        webView.stopLoading()
        webView.webChromeClient = null
        webView.webViewClient = WebViewClient()
        webView.destroy()
    }

    private fun showLogin() {
        // Visibility is set on every call, even when login mode is already applied, so the page
        // stays shown.
        webView.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE
        if (loginModeApplied) return
        loginModeApplied = true
        candidateDispatched = false
        extractionInProgress = false
        // The reload waits until the cookies are cleared, and clearHistory drops the old session
        // pages, so the user lands on a fresh login page.
        cookieSession.clearKnownAuthenticationCookies(origin) {
            if (!released) {
                webView.clearHistory()
                webView.loadUrl(origin)
            }
        }
    }

    private fun configureWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            allowContentAccess = true
            allowFileAccess = false
            loadsImagesAutomatically = true
            builtInZoomControls = false
            displayZoomControls = false
        }
        cookieSession.configure(webView)
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                urlRequest: WebResourceRequest?,
            ): Boolean {
                // A missing or blank target is left for the WebView to handle.
                val target = urlRequest?.url?.toString().orEmpty()
                if (target.isBlank()) return false
                // Navigation that leaves the origin is cancelled by returning true and is reported
                // as Unauthorized.
                if (!sameWebGuiOrigin(target, origin)) {
                    platformBridge.emitPlatformFailure(request.profileId, AppError.Unauthorized)
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Resets per-page state so the page now loading can be inspected when it finishes.
                mainFrameFailed = false
                extractionInProgress = false
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                val current = url.orEmpty()
                // Inspects only after a successful main-frame load, while no candidate has been
                // sent and no extraction is pending.
                if (!mainFrameFailed && !candidateDispatched && !extractionInProgress) {
                    inspectLoadedPage(current)
                }
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                urlRequest: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Failed subresources are ignored; only main-frame errors count, with a timeout
                // mapped to Timeout and any other error to NetworkUnavailable.
                if (urlRequest?.isForMainFrame == true) {
                    mainFrameFailed = true
                    platformBridge.emitNetworkFailure(
                        request.profileId,
                        if (error?.errorCode == WebViewClient.ERROR_TIMEOUT) {
                            AppError.Timeout
                        } else {
                            AppError.NetworkUnavailable
                        },
                    )
                }
                super.onReceivedError(view, urlRequest, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Certificate errors are only tolerated for the WebGUI origin itself, and only when the request allows self-signed certificates.
                if (request.allowSelfSigned && sameWebGuiOrigin(error?.url.orEmpty(), origin)) {
                    handler?.proceed()
                } else {
                    handler?.cancel()
                    // A rejected certificate on the origin itself fails the check; rejected
                    // certificates on other URLs are cancelled without an event.
                    if (sameWebGuiOrigin(error?.url.orEmpty(), origin)) {
                        mainFrameFailed = true
                        platformBridge.emitNetworkFailure(request.profileId, AppError.NetworkUnavailable)
                    }
                }
            }
        }
    }

    private fun inspectLoadedPage(currentUrl: String) {
        // The origin is checked again here because a redirect can end the load on another origin.
        if (!sameWebGuiOrigin(currentUrl, origin)) {
            platformBridge.emitPlatformFailure(request.profileId, AppError.Unauthorized)
            return
        }
        val cookie = cookieSession.readCookie(currentUrl, origin)
        // No cookie means no session, so the user must log in.
        if (cookie.isNullOrBlank()) {
            platformBridge.emitLoginRequired(request.profileId)
            return
        }
        extractionInProgress = true
        platformBridge.emitExtracting(request.profileId)
        // The token comes back asynchronously, so the callback checks state again before acting on
        // it.
        cookieSession.extractCsrfToken(webView) { csrfToken ->
            extractionInProgress = false
            // Drops a late result once the container is released or the flow is cancelled.
            if (released || currentStage == WebGuiCredentialAcquisitionStage.CANCELLED) return@extractCsrfToken
            if (csrfToken.isNullOrBlank()) {
                platformBridge.emitLoginRequired(request.profileId)
            } else {
                // Marked before emitting so no later page finish produces a second candidate.
                candidateDispatched = true
                platformBridge.emitCandidate(
                    WebGuiCredentialCandidate(
                        request.profileId,
                        cookie,
                        csrfToken,
                        null,
                    ),
                )
            }
        }
    }

    private fun updateInsets() {
        val toolbarParams = toolbar.layoutParams as LayoutParams
        // For example, a 24 px status bar at density 2 gives a toolbar height of 24 + 112 = 136 px
        // with 24 px of top padding.
        toolbarParams.height = statusBarInset + context.dpPx(56)
        toolbar.layoutParams = toolbarParams
        toolbar.setPadding(0, statusBarInset, 0, 0)
        val webViewParams = webView.layoutParams as LayoutParams
        // The WebView begins below the toolbar and stops above the navigation bar, so the two
        // never overlap.
        webViewParams.topMargin = statusBarInset + context.dpPx(56)
        webViewParams.bottomMargin = navigationBarInset
        webView.layoutParams = webViewParams
    }

    private fun applyPalette() {
        // The container, the toolbar and the WebView page all share one background colour so no
        // seam shows between them.
        val background = if (isDarkTheme) Color.rgb(23, 23, 25) else Color.rgb(248, 248, 250)
        val textColor = if (isDarkTheme) Color.WHITE else Color.rgb(28, 28, 30)
        setBackgroundColor(background)
        toolbar.setBackgroundColor(background)
        webView.applyAppWebTheme(isDarkTheme, background)
        hostText.setTextColor(textColor)
        closeButton.imageTintList = ColorStateList.valueOf(textColor)
    }

    /**
     * Truncates toward zero; for example, 56 dp at density 2.75 gives 154 px.
     */
    private fun Context.dpPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
