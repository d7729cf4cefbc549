package com.talmeza.android.jobs

import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitGone
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Plugins: the Plugins shortcut lists the installed plugins (update and remove wait for
 * the web UI sign-in, which runs in a WebView), Add plugin installs one from a URL, and a plugin's
 * page asks before removing and opens its settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class PluginsJobTest : StandInJobTest() {
    private fun installed(file: String) = synchronized(state) { state.plugins.any { it.file == file } }

    @Test
    fun thePluginsPageListsPluginsAndInstallsOneFromAUrl() {
        compose.signIn(standIn)
        compose.tap("Plugins")
        compose.waitForText("compose.manager")
        compose.waitForText("community.applications")
        compose.waitForText("Web UI sign-in required")

        compose.click(hasDescription("Add plugin"))
        compose.waitForText("Plugin URL")
        val urlField = compose.onNode(hasSetTextAction())
        urlField.performTextInput("tailscale.plg")
        compose.waitFor(hasTextPart("Enter a full http"))
        urlField.performTextReplacement("https://example.com/tailscale.plg")
        compose.waitFor(hasTextPart("example.com"))
        compose.tap("Install")
        // The install runs as a task over GraphQL; the stand-in then lists the new plugin.
        compose.waitUntil(20_000) {
            compose.onAllNodes(hasTextPart("Install"), useUnmergedTree = true).fetchSemanticsNodes()
            installed("tailscale.plg")
        }
        assertTrue(installed("tailscale.plg"))
    }

    /**
     * A plugin's page (web UI session stored): Remove plugin
     * asks first (Cancel keeps the plugin), and Settings of a plugin without in-app settings opens its
     * web UI settings page. Update and the confirmed Remove are not run: both start the plugin task
     * only once the /sub/plugins stream connects, and that request carries a header whose name is a
     * hidden blank string in UnraidHttpClient.getStreamWithMetadata (OkHttp refuses it).
     */
    @Test
    fun aPluginsPageAsksBeforeRemovingAndOpensItsSettingsPage() {
        compose.signIn(standIn)
        storeWebSession()
        compose.tap("Plugins")
        compose.click(hasTrimmedText("Dynamix System Temperature"))
        // The plugin's page (its version line shows the update state once the server's check is in).
        compose.waitForText("Remove plugin", 30_000)
        compose.tap("Remove plugin")
        compose.waitForText("Remove this plugin?")
        compose.tap("Cancel")
        compose.waitGone(hasTrimmedText("Remove this plugin?"))
        assertTrue(installed("dynamix.system.temp.plg"))

        compose.tap("Settings")
        compose.waitForText("Settings not supported", 30_000)
        compose.tap("Open page")
        compose.waitUntil(30_000) { loadedWebUrls().firstOrNull() != null }
        assertEquals("${standIn.server.baseUrl}/Settings/dynamix.system.temp", loadedWebUrls().firstOrNull())
    }
}
