package cn.garlerix.mafeiuk.composeapp

import androidx.compose.ui.platform.UriHandler

/**
 * Hands the string straight to the Compose UriHandler, which opens it outside the app.
 */
internal class AndroidNativeNavigationAppTailscaleOpenUri(
    private val uriHandler: UriHandler
) : (String) -> Unit {
    override fun invoke(p0: String) {
        uriHandler.openUri(p0)
    }
}
