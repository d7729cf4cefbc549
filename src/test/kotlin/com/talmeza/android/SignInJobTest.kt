package com.talmeza.android

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding the stand-in as a server and signing in with its API key. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest : StandInJobTest() {
    @Test
    fun signingInWithTheApiKeyReachesTheHome() {
        compose.signIn(standIn)
    }

    @Test
    fun aWrongApiKeyIsRefused() {
        compose.submitApiKey(standIn, apiKey = "not-the-key")
        compose.waitForText("Verify again")
        assertEquals(AuthState.Failed(AppError.Unauthorized), runtime.authUiState.value.authState)
    }
}
