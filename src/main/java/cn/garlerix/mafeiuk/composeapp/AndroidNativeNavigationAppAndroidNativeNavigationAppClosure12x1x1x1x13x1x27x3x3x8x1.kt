package cn.garlerix.mafeiuk.composeapp

import androidx.compose.ui.platform.UriHandler

/**
 * Hands the string straight to the Compose UriHandler, which opens it outside the app.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x27x3x3x8x1(
    private val uriHandler: UriHandler
) : (String) -> Unit {
    override fun invoke(p0: String) {
        uriHandler.openUri(p0)
    }
}
