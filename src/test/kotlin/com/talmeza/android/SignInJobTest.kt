package com.talmeza.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issues 9, 15 and 16: adding the stand-in as a server and signing in with its API key. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    @get:Rule(order = 0)
    val standIn = StandInSession()

    @get:Rule(order = 1)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun signingInWithTheApiKeyReachesTheHome() {
        compose.signIn(standIn)
    }

    @Test
    fun aWrongApiKeyIsRefused() {
        compose.submitApiKey(standIn, apiKey = "not-the-key")
        compose.waitForText("Verify again")
        val runtime = (compose.activity.application as TalmeZaApplication).appHostController.runtime
        assertEquals(AuthState.Failed(AppError.Unauthorized), runtime.authUiState.value.authState)
    }
}
