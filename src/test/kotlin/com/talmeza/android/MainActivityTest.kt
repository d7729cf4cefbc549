package com.talmeza.android

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.platform.app.InstrumentationRegistry
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthMessage
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsTheFirstScreen() {
        compose.waitForText("Connect to server")
        compose.waitForText("Continue")
    }

    @Test
    fun anAuthCallbackIntentReachesTheAuthController() {
        compose.waitForText("Connect to server")
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("raidmate://auth/callback?state=s1&api_key=k1"))
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, callback)
        }
        // No authorization was started, so the auth controller refuses the callback with its message.
        val refused = AuthMessage.Error(AppError.InvalidAuthCallback("No pending authorization request."))
        val auth = { (compose.activity.application as TalmeZaApplication).appHostController.runtime.authUiState.value }
        compose.waitUntil(10_000) { auth().message != null || auth().authState != AuthState.Idle }
        assertEquals(refused, auth().message)
    }
}
