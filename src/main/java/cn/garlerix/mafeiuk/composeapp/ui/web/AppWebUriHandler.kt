package cn.garlerix.mafeiuk.composeapp.ui.web

import androidx.compose.ui.platform.UriHandler
import io.ktor.http.Url

/** Opens http(s) links in the in-app browser and passes supported non-web links to the external handler. */
internal class AppWebUriHandler(
    private val openWeb: (AppWebLinkRequest) -> Unit,
    private val externalHandler: UriHandler,
) : UriHandler {
    /**
     * Links opened through the UriHandler interface get an empty return callback.
     */
    override fun openUri(uri: String) = openWebUri(uri)

    fun openWebUri(uri: String, onReturn: () -> Unit = {}) {
        val value = uri.trim()
        when (value.substringBefore(':').lowercase()) {
            "http", "https" -> {
                val parsed = runCatching { Url(value) }.getOrNull()
                // Parse failures, a blank host, or a user or password in the link all throw
                // IllegalArgumentException to the caller.
                require(
                    parsed != null &&
                        parsed.host.isNotBlank() &&
                        parsed.user.isNullOrBlank() &&
                        parsed.password.isNullOrBlank(),
                ) { "Invalid Web link" }
                openWeb(AppWebLinkRequest(url = value, title = parsed.host, onReturn = onReturn))
            }
            "mailto", "tel", "geo", "market" -> externalHandler.openUri(value)
            else -> throw IllegalArgumentException("Unsupported link scheme")
        }
    }
}
