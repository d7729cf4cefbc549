/*
 * Wraps the given content so that links opened through LocalUriHandler go to an AppWebUriHandler,
 * which shows web links in a full-screen dialog holding PlatformWebPage and passes other links to
 * the outer handler. The pending request lives in Compose state: setting it shows the dialog, and
 * the shared close action clears it and then runs the request's return callback. The server
 * profile is passed to the page as its authState.
 */
package cn.garlerix.mafeiuk.composeapp.ui.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_web_loading
import melnoto.composeapp.generated.resources.plugin_web_unavailable

@Composable
fun AndroidAppWebLinkHost(tlsServer: ServerProfile?, content: @Composable () -> Unit) {
    val externalHandler = LocalUriHandler.current
    var request by remember { mutableStateOf<AppWebLinkRequest?>(null) }
    // Keyed on the outer handler, so the wrapper is rebuilt only when that handler changes; its
    // callback just stores the request, which recomposes and opens the dialog.
    val uriHandler = remember(externalHandler) { AppWebUriHandler({ request = it }, externalHandler) }
    CompositionLocalProvider(LocalUriHandler provides uriHandler) {
        content()
        request?.let { opened ->
            val close = remember(opened) {
                {
                    // Identity check: if a newer request has replaced this one, a late close from
                    // the old dialog leaves the newer request alone.
                    if (request === opened) {
                        request = null
                        opened.returnToApp()
                    }
                }
            }
            // Dismissing, the page's close action and back navigation all share the same close
            // action.
            Dialog(
                onDismissRequest = close,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false,
                ),
            ) {
                PlatformWebPage(
                    url = opened.url,
                    title = opened.title,
                    pageKey = opened.url,
                    authState = tlsServer,
                    unavailableMessage = stringResource(Res.string.plugin_web_unavailable),
                    loadingMessage = stringResource(Res.string.plugin_web_loading),
                    onClose = close,
                    onBack = close,
                )
            }
        }
    }
}
