/*
 * Themes a WebView by setting its background colour and, only where the WebView supports
 * algorithmic darkening, allowing darkening when the app is dark and content colours need not be
 * preserved.
 */
package cn.garlerix.mafeiuk.composeapp.ui.web

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun WebView.applyAppWebTheme(
    darkTheme: Boolean,
    backgroundColor: Int,
    preserveContentColors: Boolean = false,
) {
    setBackgroundColor(backgroundColor)
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(
            settings,
            appWebAlgorithmicDarkeningAllowed(darkTheme, preserveContentColors),
        )
    }
}

/**
 * Examples: dark and not preserving gives true; dark and preserving gives false; light always
 * gives false.
 */
internal fun appWebAlgorithmicDarkeningAllowed(
    darkTheme: Boolean,
    preserveContentColors: Boolean,
): Boolean = darkTheme && !preserveContentColors
