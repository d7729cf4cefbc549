package com.talmeza.android.jobs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.talmeza.android.MainActivity
import com.talmeza.android.StandInJobTest
import com.talmeza.android.TalmeZaApplication
import com.talmeza.android.click
import com.talmeza.android.field
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.pressAndConfirm
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitForText
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.stubs.nas.NasStandInServer
import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

/** Signing in through the browser authorization, signing out from the drawer, and the session kept across launches. */
@RunWith(RobolectricTestRunner::class)
class AuthJobTest : StandInJobTest() {
    private val app get() = compose.activity.application as TalmeZaApplication

    @Test
    fun authorizingInTheBrowserThenSigningOutFromTheDrawer() {
        compose.waitForText("Connect to server")
        compose.field("192.168.1.10 or tower.local").performTextInput(standIn.address)
        compose.tap("Continue")
        compose.waitForText("Authorize app")
        compose.tap("Sign in")
        compose.waitUntil(20_000) { runtime.authUiState.value.authorizationWebUrl != null }
        // The browser: the server's authorize page sends the new key to the app's loopback callback,
        // whose page forwards it to the raidmate://auth/callback link that Android hands to MainActivity.
        val page = Url(runtime.authUiState.value.authorizationWebUrl!!)
        assertEquals("/ApiKeyAuthorize", page.encodedPath)
        val callback = "${page.parameters["redirect_uri"]}?api_key=${NasStandInServer.API_KEY}&state=${page.parameters["state"]}"
        val forward = URI(callback).toURL().readText().replace("\\/", "/")
        val deepLink = Regex("raidmate://auth/callback[^\"]*").find(forward)!!.value
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        }
        compose.waitForText(state.hostname, 30_000)

        compose.click(hasDescription("Open profile") and hasClickAction())
        // Harmless mistake: Cancel in the confirmation keeps the session.
        compose.tap("Sign out")
        compose.waitForText("Sign out of this server?")
        compose.click(hasTrimmedText("Cancel") and shown)
        compose.waitUntil(5_000) { compose.onAllNodes(hasTrimmedText("Sign out of this server?")).fetchSemanticsNodes().isEmpty() }
        assertTrue(runtime.authUiState.value.authState is AuthState.Authorized)
        compose.pressAndConfirm("Sign out", "Sign out of this server?")
        compose.waitForText("Authorize app", 20_000)
        assertEquals(1, runtime.serverUiState.value.serverProfiles.size)
    }

    @Test
    fun theSessionIsRestoredAtTheNextLaunch() {
        compose.signIn(standIn)
        // A new launch: a fresh host controller over the same storage, then a fresh MainActivity.
        val application = app
        compose.activityRule.scenario.close()
        application.appHostController.close()
        application.onCreate()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(state.hostname, 30_000)
            assertTrue(application.appHostController.runtime.authUiState.value.authState is AuthState.Authorized)
        }
    }
}
