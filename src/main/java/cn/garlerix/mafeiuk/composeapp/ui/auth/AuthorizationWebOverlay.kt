package cn.garlerix.mafeiuk.composeapp.ui.auth

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAndroidLiquidOverlayHost
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.auth_web_back
import melnoto.composeapp.generated.resources.auth_web_close
import melnoto.composeapp.generated.resources.auth_web_reload
import melnoto.composeapp.generated.resources.ic_authweb_close
import melnoto.composeapp.generated.resources.ic_authweb_close_dark
import melnoto.composeapp.generated.resources.prehome_authweb_close_body
import melnoto.composeapp.generated.resources.prehome_authweb_close_title
import melnoto.composeapp.generated.resources.prehome_authweb_continue
import melnoto.composeapp.generated.resources.prehome_authweb_failed_body
import melnoto.composeapp.generated.resources.prehome_authweb_failed_title
import melnoto.composeapp.generated.resources.prehome_authweb_loading
import melnoto.composeapp.generated.resources.prehome_authweb_returning_body
import melnoto.composeapp.generated.resources.prehome_authweb_returning_title
import melnoto.composeapp.generated.resources.prehome_authweb_secure

/**
 * Shows the server's API key authorization page in a full-screen web view while an authorization
 * URL is pending. The redirect to the app's callback (the loopback address or the deep link) is
 * caught in the web view and handed to onCallback instead of being loaded.
 */
@Composable
fun AuthorizationWebOverlay(
    authorizationWebUrl: String?,
    authorizationServer: ServerProfile?,
    authState: AuthState,
    isAutoApproveEnabled: Boolean,
    onDismiss: () -> Unit,
    onCallback: (String) -> Unit,
) {
    val url = authorizationWebUrl ?: return
    AndroidAuthorizationWebOverlay(
        authorizationUrl = url,
        authorizationServer = authorizationServer,
        authState = authState,
        isAutoApproveEnabled = isAutoApproveEnabled,
        onDismiss = onDismiss,
        onCallback = onCallback,
    )
}

@Suppress("UNUSED_PARAMETER")
@Composable
private fun AndroidAuthorizationWebOverlay(
    authorizationUrl: String,
    authorizationServer: ServerProfile?,
    authState: AuthState,
    isAutoApproveEnabled: Boolean,
    onDismiss: () -> Unit,
    onCallback: (String) -> Unit,
) {
    val colors = UnraidTheme.colors
    val palette = authWebPalette()
    // One callback per authorization URL: a second redirect (popup and main view both seeing it)
    // is swallowed.
    var callbackHandled by remember(authorizationUrl) { mutableStateOf(false) }
    var loading by remember(authorizationUrl) { mutableStateOf(true) }
    var loadFailed by remember(authorizationUrl) { mutableStateOf(false) }
    var confirmClose by remember(authorizationUrl) { mutableStateOf(false) }
    var container by remember(authorizationUrl) { mutableStateOf<NativeAuthorizationWebContainer?>(null) }
    val latestOnCallback by rememberUpdatedState(onCallback)
    val blocked = authState.blocksAuthorizationWebInteractions()

    Dialog(
        onDismissRequest = { if (!blocked) confirmClose = true },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
            dismissOnClickOutside = false,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.pageBackground)
                .safeDrawingPadding(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(enabled = !blocked) { confirmClose = true },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(
                            if (UnraidTheme.isDark) Res.drawable.ic_authweb_close_dark else Res.drawable.ic_authweb_close,
                        ),
                        contentDescription = stringResource(Res.string.auth_web_close),
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colors.textPrimary),
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(Res.string.prehome_authweb_secure),
                        style = MaterialTheme.typography.labelSmall,
                        color = colors.textSecondary,
                    )
                    Text(
                        text = Uri.parse(authorizationUrl).host.orEmpty(),
                        style = MaterialTheme.typography.titleSmall,
                        color = colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                AppTextButton(
                    onClick = { container?.webView?.goBack() },
                    enabled = !blocked && container?.webView?.canGoBack() == true,
                ) { Text(stringResource(Res.string.auth_web_back)) }
                AppTextButton(
                    onClick = {
                        loadFailed = false
                        container?.webView?.reload()
                    },
                    enabled = !blocked,
                ) { Text(stringResource(Res.string.auth_web_reload)) }
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                AndroidView(
                    factory = { context ->
                        NativeAuthorizationWebContainer(context).also { created ->
                            created.webView.setBackgroundColor(palette.page)
                            configureAuthorizationWebView(
                                webView = created.webView,
                                authorizationUrl = authorizationUrl,
                                authorizationServer = authorizationServer,
                                isCallbackHandled = { callbackHandled },
                                onCallbackHandled = { callbackUrl ->
                                    callbackHandled = true
                                    latestOnCallback(callbackUrl)
                                },
                                onLoadingChanged = { loading = it },
                                onLoadFailed = { loadFailed = true },
                            )
                            created.webView.loadUrl(authorizationUrl)
                            container = created
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = AuthorizationWebOverlayReleaseContainer,
                )
                when {
                    // While the app exchanges the returned key, the page is covered so it cannot
                    // be used again.
                    blocked || callbackHandled -> AuthWebStatus(
                        title = stringResource(Res.string.prehome_authweb_returning_title),
                        body = stringResource(Res.string.prehome_authweb_returning_body),
                        progress = true,
                        background = Color(palette.scrimMiddle),
                    )
                    loadFailed -> AuthWebStatus(
                        title = stringResource(Res.string.prehome_authweb_failed_title),
                        body = stringResource(Res.string.prehome_authweb_failed_body),
                        progress = false,
                        background = Color(palette.page),
                    )
                    loading -> Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = colors.brandPrimary,
                            strokeWidth = 2.dp,
                        )
                        Text(
                            text = stringResource(Res.string.prehome_authweb_loading),
                            style = MaterialTheme.typography.bodySmall,
                            color = colors.textSecondary,
                        )
                    }
                }
            }
        }

        if (confirmClose) {
            // The overlay host draws in the app window, under this dialog, so the system alert is
            // used here instead.
            CompositionLocalProvider(LocalAndroidLiquidOverlayHost provides null) {
            AppConfirmationDialog(
                title = stringResource(Res.string.prehome_authweb_close_title),
                message = stringResource(Res.string.prehome_authweb_close_body),
                confirmLabel = stringResource(Res.string.auth_web_close),
                dismissLabel = stringResource(Res.string.prehome_authweb_continue),
                confirmEnabled = true,
                confirmColor = colors.statusCritical,
                onConfirm = {
                    confirmClose = false
                    onDismiss()
                },
                onDismiss = { confirmClose = false },
            )
            }
        }
    }
}

@Composable
private fun AuthWebStatus(title: String, body: String, progress: Boolean, background: Color) {
    val colors = UnraidTheme.colors
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        if (progress) {
            CircularProgressIndicator(color = colors.brandPrimary)
        }
        Text(text = title, style = MaterialTheme.typography.titleMedium, color = colors.textPrimary)
        Text(text = body, style = MaterialTheme.typography.bodyMedium, color = colors.textSecondary)
    }
}

@Composable
private fun authWebPalette(): AuthWebPalette {
    val colors = UnraidTheme.colors
    return AuthWebPalette(
        page = colors.pageBackground.toArgb(),
        glass = colors.card.copy(alpha = 0.92f).toArgb(),
        glassBorder = colors.cardBorder.toArgb(),
        scrimTop = colors.pageBackground.copy(alpha = 0.96f).toArgb(),
        scrimMiddle = colors.pageBackground.copy(alpha = 0.88f).toArgb(),
        textPrimary = colors.textPrimary.toArgb(),
        textSecondary = colors.textSecondary.toArgb(),
        icon = colors.textPrimary.toArgb(),
        brand = colors.brandPrimary.toArgb(),
        error = colors.statusCritical.toArgb(),
        secondaryButton = colors.cardSubtle.toArgb(),
        progressTrack = colors.cardBorder.toArgb(),
    )
}

/**
 * The native view hosting the authorization web view; release destroys the web view once the
 * overlay leaves composition.
 */
class NativeAuthorizationWebContainer(context: Context) : FrameLayout(context) {
    val webView: WebView = WebView(context)

    init {
        addView(
            webView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    fun release() {
        webView.stopLoading()
        removeView(webView)
        webView.destroy()
    }
}

/**
 * True for the two forms the authorization callback takes: the loopback address served by the
 * app (http://localhost:port/auth/callback) and the app's deep link (raidmate://auth/callback).
 */
internal fun isAuthorizationCallbackUrl(url: String): Boolean {
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
    val scheme = uri.scheme?.lowercase() ?: return false
    val host = uri.host?.lowercase()
    return when (scheme) {
        "raidmate" -> host == "auth" && uri.path == "/callback"
        "http" -> (host == "localhost" || host == "127.0.0.1") && uri.path == "/auth/callback"
        else -> false
    }
}

/**
 * Hands a callback URL over once and reports that the navigation was taken; any other URL is left
 * to the web view.
 */
internal fun handleAuthorizationCallbackUrl(
    url: String,
    isCallbackHandled: Boolean,
    onCallbackHandled: (String) -> Unit,
): Boolean {
    if (!isAuthorizationCallbackUrl(url)) return false
    if (!isCallbackHandled) onCallbackHandled(url)
    return true
}

/**
 * Sets up the authorization web view: scripts and storage for the WebGUI sign-in, callback
 * interception, the server's own self-signed certificate when the profile allows it, and popup
 * windows that either return the callback or open their page in the main view.
 */
@SuppressLint("SetJavaScriptEnabled")
internal fun configureAuthorizationWebView(
    webView: WebView,
    authorizationUrl: String,
    authorizationServer: ServerProfile?,
    isCallbackHandled: () -> Boolean,
    onCallbackHandled: (String) -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
    onLoadFailed: () -> Unit,
) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.javaScriptCanOpenWindowsAutomatically = true
    webView.settings.setSupportMultipleWindows(true)
    webView.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val targetUrl = request?.url?.toString().orEmpty()
            return handleAuthorizationCallbackUrl(targetUrl, isCallbackHandled(), onCallbackHandled)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // A callback that reached loading without passing shouldOverrideUrlLoading is stopped
            // here, so the loopback page is never shown.
            if (url != null && handleAuthorizationCallbackUrl(url, isCallbackHandled(), onCallbackHandled)) {
                view?.stopLoading()
                return
            }
            onLoadingChanged(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            onLoadingChanged(false)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true &&
                !isAuthorizationCallbackUrl(request.url?.toString().orEmpty())
            ) {
                onLoadingChanged(false)
                onLoadFailed()
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (shouldProceedAuthorizationSslError(authorizationUrl, error?.url, authorizationServer)) {
                handler?.proceed()
            } else {
                handler?.cancel()
                onLoadingChanged(false)
                onLoadFailed()
            }
        }
    }
    webView.webChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            val parent = view ?: return false
            val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
            val popup = WebView(parent.context)
            popup.webViewClient = AuthorizationWebOverlayPopupWebViewClient(
                isCallbackHandled,
                onCallbackHandled,
                popup,
                { url -> parent.loadUrl(url) },
                authorizationUrl,
                authorizationServer,
            )
            transport.webView = popup
            resultMsg.sendToTarget()
            return true
        }
    }
}
