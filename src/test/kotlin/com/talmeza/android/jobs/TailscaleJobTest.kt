package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import com.talmeza.android.withId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home's Plugins shortcut lists the Tailscale plugin, whose row opens the app's own Tailscale page
 * (Connection, Settings, Status, Lock, Info); its data comes over the web GUI session, so it asks for the web UI
 * sign-in first. Network switches ask before they change anything.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class TailscaleJobTest : StandInJobTest() {

    /** The shown switch on the row of [label] (the switch is the label's sibling, level with it), scrolled into view. */
    private fun switchBeside(label: String): Pair<Int, ToggleableState?> {
        compose.waitFor(hasTrimmedText(label))
        scrollToRow(label)
        compose.waitFor(hasTrimmedText(label) and shown)
        val switch = switchAt(label)!!
        return switch.id to switch.config.getOrElseNullable(SemanticsProperties.ToggleableState) { null }
    }

    /** The screen is small: brings the row of [label] into view, if a list holds it. */
    private fun scrollToRow(label: String) = runCatching {
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText(label))).onFirst()
            .performScrollToNode(hasTrimmedText(label))
    }

    /** The shown switch level with the shown [label], if both are on screen now. */
    private fun switchAt(label: String): SemanticsNode? {
        val text = compose.onAllNodes(hasTrimmedText(label) and shown, true).fetchSemanticsNodes().firstOrNull()?.boundsInRoot ?: return null
        return compose.onAllNodes(isToggleable() and shown, true).fetchSemanticsNodes()
            .firstOrNull { it.boundsInRoot.center.y in text.top..text.bottom }
    }

    private fun flip(label: String) = compose.onNode(withId(switchBeside(label).first), true).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun theTailscalePageShowsTheConnectionAndChangesASettingAfterTheWebUiSignIn() {
        compose.signIn(standIn)
        storeWebSession()
        compose.tap("Plugins")
        // Signed in to the web UI, the list shows the plugins by name.
        compose.waitForText("Docker Compose Manager")
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Docker Compose Manager")))
            .onFirst().performScrollToNode(hasTrimmedText("Tailscale"))
        compose.tap("Tailscale")
        listOf("Connection", "Settings", "Status", "Lock", "Info").forEach { compose.waitFor(hasTrimmedText(it) and shown) }
        // Connection tab: the node's status and names.
        compose.waitFor(hasTrimmedText("Connected") and shown, 30_000)
        compose.waitFor(hasTrimmedText("standin-nas.example.ts.net.") and shown)
        assertEquals(ToggleableState.Off, switchBeside("Accept routes").second)
        // A network switch asks first; Cancel changes nothing.
        flip("Accept routes")
        compose.waitFor(hasTextPart("Change network setting?"))
        compose.tap("Cancel")
        compose.waitGone(hasTextPart("Change network setting?"))
        assertEquals(false, synchronized(state) { state.tailscale.features["accept-routes"] })
        flip("Accept routes")
        compose.waitFor(hasTextPart("Change network setting?"))
        compose.tap("Continue")
        // The switch follows the server once the change and the page's reload are done (the row may leave the screen meanwhile).
        compose.waitUntil(45_000) {
            (switchAt("Accept routes") ?: scrollToRow("Accept routes").let { null })?.config?.getOrElseNullable(SemanticsProperties.ToggleableState) { null } == ToggleableState.On
        }
        assertEquals(true, synchronized(state) { state.tailscale.features["accept-routes"] })
        // Settings tab: a switch makes a draft; saving asks, then writes the plugin's settings.
        compose.tap("Settings")
        flip("Include interface")
        compose.waitFor(hasTrimmedText("Save settings") and shown)
        compose.tap("Save settings")
        compose.waitFor(hasTextPart("Change network setting?"))
        compose.tap("Continue")
        compose.waitGone(hasTrimmedText("Unsaved changes"))
        assertEquals("0", synchronized(state) { state.tailscale.settings["INCLUDE_INTERFACE"] })
    }
}
