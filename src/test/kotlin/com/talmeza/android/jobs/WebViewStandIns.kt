package com.talmeza.android.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.webkit.WebViewFeature
import cn.garlerix.mafeiuk.composeapp.ui.webgui.AndroidWebGuiCredentialPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialCandidate
import com.talmeza.android.StandInJobTest
import com.talmeza.android.StandInSession
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import kotlinx.coroutines.runBlocking
import com.talmeza.stubs.nas.NasStandInServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection
import java.net.URI

/**
 * Robolectric's WebView has no WebView APK behind it, so no androidx.webkit feature works there
 * (isFeatureSupported would still answer true on API 33+ for features the framework also has).
 */
@Implements(WebViewFeature::class, isInAndroidSdk = false)
class ShadowWebViewWithoutFeatures {
    companion object {
        @JvmStatic
        @Implementation
        fun isFeatureSupported(@Suppress("UNUSED_PARAMETER") feature: String): Boolean = false
    }
}

/**
 * Stands in for the web login page the app opens in a WebView (which loads nothing under
 * Robolectric): waits for the app's credential request, signs in to the stand-in's web GUI as
 * root / standin and hands the session cookie and CSRF token to the app as the WebView does.
 */
fun ComposeTestRule.webLogin(standIn: StandInSession, bridge: AndroidWebGuiCredentialPlatformBridge) {
    waitUntil(20_000) { bridge.activeRequest.value != null }
    val request = bridge.activeRequest.value!!
    val (cookie, csrf) = webGuiSession(standIn)
    bridge.emitCandidate(WebGuiCredentialCandidate(request.profileId, cookie, csrf, null))
}

/** Signs in to the stand-in's web GUI and stores the session for the active server, as the app's login page does. */
fun StandInJobTest.storeWebSession() {
    val (cookie, csrf) = webGuiSession(standIn)
    runBlocking { runtime.webGuiCredentialRepository.save(runtime.serverUiState.value.activeServerId!!, WebGuiCredential(cookie, csrf)) }
    // The app reads the stored session again once its first Pro check is done.
    compose.waitUntil(20_000) {
        runtime.refreshWebGuiCredential()
        runtime.webGuiCredentialUiState.value.readiness == WebGuiCredentialReadiness.READY
    }
}

/** The addresses the activity's WebViews were asked to load (Robolectric's WebView loads nothing). */
fun StandInJobTest.loadedWebUrls(): List<String> {
    fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
    return webViews(compose.activity.window.decorView).mapNotNull { shadowOf(it).lastLoadedUrl }
}

/** Logs in to the stand-in's web GUI as root / standin; answers the session cookie and the page's CSRF token. */
private fun webGuiSession(standIn: StandInSession): Pair<String, String> {
    val login = URI("${standIn.server.baseUrl}/login").toURL().openConnection() as HttpURLConnection
    login.instanceFollowRedirects = false
    login.requestMethod = "POST"
    login.doOutput = true
    login.outputStream.use { it.write("username=${NasStandInServer.LOGIN_USER}&password=${NasStandInServer.LOGIN_PASSWORD}".toByteArray()) }
    val cookie = login.getHeaderField("Set-Cookie").substringBefore(';')
    val page = URI("${standIn.server.baseUrl}/Dashboard").toURL().openConnection() as HttpURLConnection
    page.setRequestProperty("Cookie", cookie)
    val csrf = page.inputStream.bufferedReader().readText().substringAfter("name=\"csrf-token\" content=\"").substringBefore('"')
    return cookie to csrf
}
