package com.talmeza.android.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.field
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import com.talmeza.shared.domain.server.connectionAddresses
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Servers: the saved server's addresses and the server's power, from the profile drawer. */
@RunWith(RobolectricTestRunner::class)
class ServersJobTest : StandInJobTest() {

    private fun openDrawer() {
        compose.click(hasDescription("Open profile") and hasClickAction() and shown)
        compose.waitFor(hasTrimmedText("Server power") and shown)
    }

    private fun addresses() = runtime.serverUiState.value.serverProfiles.single().connectionAddresses().map { it.baseUrl }

    @Test
    fun anAddressIsAddedOnceItAnswers() {
        compose.signIn(standIn)
        openDrawer()
        compose.click(hasTrimmedText("Addresses") and shown)
        compose.waitForText("My servers")
        compose.click(hasTextPart("1 addresses") and shown)
        compose.click(hasTrimmedText("Add remote") and shown)
        // Harmless mistake: an address where nothing answers is not added.
        compose.field("Address").performTextInput("http://127.0.0.1:1")
        compose.click(hasTrimmedText("Verify & add") and shown)
        compose.waitFor(hasTextPart("could not be reached"), 30_000)
        compose.click(hasTrimmedText("OK"))
        // Typed with the trailing slash: the app's own slash trimming is hidden (blank), see the report.
        compose.field("Address").performTextReplacement("http://localhost:${standIn.server.port}/")
        compose.click(hasTrimmedText("Verify & add") and shown)
        // The saved address changes the server's connection settings: the app checks the session again.
        compose.waitUntil(30_000) { compose.onAllNodes(shown).fetchSemanticsNodes(); addresses().size == 2 }
        assertEquals(listOf("${standIn.server.baseUrl}/", "http://localhost:${standIn.server.port}/"), addresses())
        compose.waitForText(state.hostname, 30_000)
        openDrawer()
        compose.click(hasTrimmedText("Addresses") and shown)
        compose.waitFor(hasTextPart("2 addresses") and shown)
    }

    @Test
    fun theServerRestartsOnceTheWebSignInIsThere() {
        compose.signIn(standIn)
        openDrawer()
        compose.click(hasTrimmedText("Server power") and shown)
        compose.click(hasTrimmedText("Restart server") and shown)
        compose.waitForText("Restart server?")
        compose.click(hasTrimmedText("Restart") and shown)
        // Without the web UI sign-in nothing is sent; the app asks for it.
        compose.waitForText("Sign-in required")
        compose.click(hasTrimmedText("Cancel") and shown)
        compose.waitGone(hasTrimmedText("Sign-in required"))
        assertEquals("on", state.powerState)
        storeWebSession()
        compose.click(hasTrimmedText("Server power") and shown)
        compose.click(hasTrimmedText("Restart server") and shown)
        compose.waitForText("Restart server?")
        compose.click(hasTrimmedText("Restart") and shown)
        compose.waitFor(hasTextPart("Restart requested"), 30_000)
        assertEquals("reboot", state.powerState)
    }
}
