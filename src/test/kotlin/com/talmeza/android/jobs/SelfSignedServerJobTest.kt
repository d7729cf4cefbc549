package com.talmeza.android.jobs

import androidx.compose.ui.test.performTextInput
import com.talmeza.android.StandInJobTest
import com.talmeza.android.field
import com.talmeza.android.tap
import com.talmeza.android.useApiKey
import com.talmeza.android.waitForText
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.stubs.nas.NasStandInServer
import com.talmeza.stubs.nas.TlsFront
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding an https server whose certificate is self-signed, trusting it, and signing in over it. */
@RunWith(RobolectricTestRunner::class)
class SelfSignedServerJobTest : StandInJobTest() {

    @Test
    fun aSelfSignedServerIsTrustedOnTheCheckPageThenSignedInto() {
        val tls = TlsFront.start(standIn.server.port)
        try {
            compose.waitForText("Connect to server")
            compose.tap("HTTPS")
            compose.field("192.168.1.10 or tower.local").performTextInput("127.0.0.1:${tls.port}")
            compose.tap("Continue")
            // The harmless mistake: under the default (strict) policy the check refuses the certificate and saves nothing.
            compose.waitForText("Untrusted certificate", 30_000)
            compose.waitForText("This server uses a self-signed cert.")
            assertTrue(runtime.serverUiState.value.serverProfiles.isEmpty())
            compose.tap("Trust & continue")
            compose.waitForText("Sign in", 30_000)
            val saved = runtime.serverUiState.value.serverProfiles.single()
            assertEquals(tls.baseUrl, saved.localBaseUrl.trimEnd('/'))
            assertTrue(saved.tlsPolicy is TlsPolicy.AllowSelfSigned)

            compose.useApiKey(NasStandInServer.API_KEY)
            // Every request went through the https port: the app never knew the plain one.
            compose.waitForText(state.hostname, 30_000)
            assertTrue(synchronized(state) { "root" in state.apiKeyCallers })
        } finally {
            tls.stop()
        }
    }
}
