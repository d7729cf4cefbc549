package com.talmeza.android.jobs

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 16: the home's Plugins shortcut lists the Tailscale plugin, whose row opens the app's own Tailscale page
 * (Connection, Settings, Status, Lock, Info); its data comes over the web GUI session, so it asks for the web UI
 * sign-in first (a WebView page, which Robolectric cannot create).
 */
@RunWith(RobolectricTestRunner::class)
class TailscaleJobTest : StandInJobTest() {
    @Test
    fun thePluginsListOpensTheTailscalePageWhichAsksForTheWebUiSignIn() {
        compose.signIn(standIn)
        compose.tap("Plugins")
        compose.waitForText("compose.manager")
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("compose.manager")))
            .onFirst().performScrollToNode(hasTrimmedText("tailscale"))
        compose.tap("tailscale")
        listOf("Connection", "Settings", "Status", "Lock", "Info").forEach { compose.waitFor(hasTrimmedText(it) and shown) }
        compose.waitForText("Could not load Tailscale status")
        compose.waitFor(hasTrimmedText("Add sign-in") and shown)
    }
}
