/*
 * Describes one in-app web link; its return callback runs at most once, however often returnToApp
 * is called.
 */
package cn.garlerix.mafeiuk.composeapp.ui.web

internal class AppWebLinkRequest(
    val url: String,
    val title: String,
    private val onReturn: () -> Unit = {},
) {
    private var returned = false

    fun returnToApp() {
        if (returned) return
        returned = true
        onReturn()
    }
}
