/*
 * Hooks WebView downloads into Android's DownloadManager, saving each file to the public Downloads
 * folder with a notification when it completes. Any exception thrown during validation, naming or
 * enqueueing is caught and reported through onFailure.
 */
package cn.garlerix.mafeiuk.composeapp.ui.web

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView

fun WebView.installAppDownloadHandler(onFailure: () -> Unit) {
    setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
        runCatching {
            val uri = Uri.parse(url)
            // Only http or https URLs with a host get past this check; require throws otherwise,
            // and runCatching turns that into onFailure.
            require(uri.scheme in setOf("http", "https") && !uri.host.isNullOrBlank())
            // Strips any path before the last slash or backslash, replaces control and reserved
            // characters with '_', and keeps at most 160 characters; a blank result becomes
            // "download". Example: "a:b?.pdf" becomes "a_b_.pdf".
            val guessedName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                .substringAfterLast('/')
                .substringAfterLast('\\')
                .replace(Regex("""[\p{Cntrl}<>:"/\\|?*]"""), "_")
                .take(160)
                .ifBlank { "download" }
            val request = DownloadManager.Request(uri)
                .setTitle(guessedName)
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
                )
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "RaidMate-${System.currentTimeMillis()}-$guessedName",
                )
            if (!mimeType.isNullOrBlank()) request.setMimeType(mimeType)
            if (!userAgent.isNullOrBlank()) request.addRequestHeader("User-Agent", userAgent)
            // Forwards the WebView's cookies for this URL, so the download request carries the
            // same session as the page.
            CookieManager.getInstance().getCookie(url)?.takeIf(String::isNotBlank)?.let { cookies ->
                request.addRequestHeader("Cookie", cookies)
            }
            context.getSystemService(DownloadManager::class.java)!!.enqueue(request)
        }.onFailure { onFailure() }
    }
}
