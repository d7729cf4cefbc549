package cn.garlerix.mafeiuk.composeapp.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.garlerix.mafeiuk.composeapp.ui.auth.shouldProceedServerWebSslError
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.server.ServerProfile

/**
 * In-app web page: a top bar with back and title over an Android WebView showing url. A null or
 * blank url shows unavailableMessage instead. authState names the server whose certificate policy
 * applies to certificate errors of the page's own origin. NoVncConsole lets the activity rotate
 * freely while the page is shown; preserveContentColors keeps the page's own colours in dark theme.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PlatformWebPage(
    pageKey: String,
    title: String,
    url: String?,
    authState: ServerProfile? = null,
    unavailableMessage: String,
    loadingMessage: String,
    behavior: PlatformWebBehavior = PlatformWebBehavior.MobileFirst,
    preserveContentColors: Boolean = false,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val colors = UnraidTheme.colors
    val darkTheme = UnraidTheme.isDark
    val backgroundArgb = colors.pageBackground.toArgb()
    val pageUrl = url?.trim()?.takeIf { it.isNotEmpty() }
    val currentServer by rememberUpdatedState(authState)
    var loading by remember(pageKey, pageUrl) { mutableStateOf(true) }
    var failed by remember(pageKey, pageUrl) { mutableStateOf(false) }
    var webView by remember(pageKey) { mutableStateOf<WebView?>(null) }

    val activity = remember(context) { context.findActivity() }
    DisposableEffect(activity, behavior) {
        val previousOrientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        if (behavior == PlatformWebBehavior.NoVncConsole) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        PlatformWebPageRestoreOrientationOnDispose(activity, previousOrientation)
    }

    // Back walks the page history first and leaves the page only at its first entry.
    BackHandler {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else onBack()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.pageBackground)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            AppTextButton(onClick = onClose, content = ComposableSingletons.backLabel)
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            if (pageUrl == null) {
                Text(
                    text = unavailableMessage,
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
            } else {
                AndroidView(
                    factory = { viewContext ->
                        WebView(viewContext).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.mediaPlaybackRequiresUserGesture = false
                            when (behavior) {
                                PlatformWebBehavior.MobileFirst -> {
                                    settings.useWideViewPort = true
                                    settings.loadWithOverviewMode = true
                                    settings.builtInZoomControls = true
                                    settings.displayZoomControls = false
                                }
                                PlatformWebBehavior.NoVncConsole -> {
                                    settings.useWideViewPort = false
                                    settings.loadWithOverviewMode = false
                                    settings.builtInZoomControls = false
                                }
                            }
                            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                            applyAppWebTheme(darkTheme, backgroundArgb, preserveContentColors)
                            installAppDownloadHandler {
                                Toast.makeText(viewContext, unavailableMessage, Toast.LENGTH_SHORT).show()
                            }
                            webViewClient = object : WebViewClient() {
                                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                    loading = true
                                    failed = false
                                    super.onPageStarted(view, url, favicon)
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    loading = false
                                    super.onPageFinished(view, url)
                                }

                                override fun onReceivedError(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                    error: WebResourceError?,
                                ) {
                                    if (request?.isForMainFrame == true) {
                                        failed = true
                                        loading = false
                                    }
                                    super.onReceivedError(view, request, error)
                                }

                                override fun onReceivedSslError(
                                    view: WebView?,
                                    handler: SslErrorHandler?,
                                    error: SslError?,
                                ) {
                                    if (shouldProceedServerWebSslError(pageUrl, error?.url, currentServer)) {
                                        handler?.proceed()
                                    } else {
                                        handler?.cancel()
                                        failed = true
                                        loading = false
                                    }
                                }
                            }
                            loadUrl(pageUrl)
                            webView = this
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        view.applyAppWebTheme(darkTheme, backgroundArgb, preserveContentColors)
                    },
                    onRelease = { view ->
                        if (webView === view) webView = null
                        view.stopLoading()
                        view.destroy()
                    },
                )
                if (failed) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colors.pageBackground)
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = unavailableMessage,
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                        )
                        AppPrimaryButton(
                            onClick = {
                                failed = false
                                loading = true
                                webView?.loadUrl(pageUrl)
                            },
                            content = ComposableSingletons.retryLabel,
                        )
                    }
                } else if (loading) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(color = colors.brandPrimary)
                        Text(
                            text = loadingMessage,
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
