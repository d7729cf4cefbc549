package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.clickInnermost
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.pressAndConfirm
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Compose stacks: the stacks are managed through the web UI session, so the Compose section
 * first asks for the web UI sign-in; then the stacks are listed, "New" creates one (it opens its configuration page,
 * where "Delete stack" asks first), and a stack's page stops and starts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class ComposeStacksJobTest : StandInJobTest() {

    /** Docker tab > Compose segment > "Add sign-in" (web UI login); the stacks then show without leaving the tab. */
    private fun openStacks() {
        compose.signIn(standIn)
        compose.clickInnermost(hasContentDescription("Docker") and shown)
        compose.clickInnermost(hasTrimmedText("Compose") and shown)
        compose.waitFor(hasTrimmedText("Sign-in required") and shown, 30_000)
        // The top bar's add button now creates a stack instead of a container.
        compose.waitFor(hasDescription("New") and shown)
        compose.clickInnermost(hasTrimmedText("Add sign-in") and shown)
        // The app asks for the web login unless it already holds a session.
        compose.waitUntil(20_000) {
            compose.onAllNodes(shown).fetchSemanticsNodes()
            bridge.activeRequest.value != null || runtime.webGuiCredentialUiState.value.readiness == WebGuiCredentialReadiness.READY
        }
        if (bridge.activeRequest.value != null) compose.webLogin(standIn, bridge)
        compose.waitUntil(20_000) {
            compose.onAllNodes(shown).fetchSemanticsNodes()
            runtime.webGuiCredentialUiState.value.readiness == WebGuiCredentialReadiness.READY
        }
        // The resumed action reloads the tab with the new session.
        compose.waitFor(hasTrimmedText("monitoring") and shown, 30_000)
    }

    /** Scrolls the page that holds [anchor] to the node showing [text]. */
    private fun scrollPage(anchor: String, text: String) {
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText(anchor)))
            .onFirst().performScrollToNode(hasTrimmedText(text))
    }

    /** Taps the page's [action]; its dialog asks first and enables Confirm once the affected services are known. */
    private fun runAction(action: String) {
        compose.clickInnermost(hasTrimmedText(action) and shown)
        compose.waitForText("Run this action on the stack?")
        val confirm = hasTrimmedText("Confirm") and hasClickAction() and isEnabled()
        compose.waitUntil(30_000) { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(confirm).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun afterTheWebUiSignInAStackIsCreatedWithANameAndDeletedAfterAsking() {
        openStacks()
        compose.clickInnermost(hasDescription("New") and shown)
        compose.waitForText("Create stack")
        // No name yet: the stack can't be created.
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Create stack")).onLast().assertIsNotEnabled()
        // With a name the stack is created and its configuration page opens; "Delete stack" asks first.
        compose.onAllNodes(hasSetTextAction() and hasTextPart("Stack name")).onFirst().performTextInput("media")
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Create stack")).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor(hasTrimmedText("Delete stack"), 30_000)
        assertTrue(state.stacks.any { it.name == "media" })
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Delete stack")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Delete this stack?")
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Cancel")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitGone(hasTrimmedText("Delete this stack?"))
        assertTrue(state.stacks.any { it.name == "media" })
        compose.pressAndConfirm("Delete stack", "Delete this stack?")
        // The page closes and the list no longer holds the stack.
        compose.waitFor(hasTrimmedText("monitoring") and shown, 30_000)
        compose.waitGone(hasTrimmedText("media") and shown, 30_000)
        assertFalse(state.stacks.any { it.name == "media" })
    }

    /**
     * A stack made in the app gets a compose file on its YAML tab (web in profile "front", worker in none);
     * Start stack offers "front", ticking it adds web to the affected services, both services' containers run and Command output
     * shows that start's lines.
     */
    @Test
    fun aStackMadeInTheAppStartsTheServicesOfItsComposeFile() {
        openStacks()
        compose.clickInnermost(hasDescription("New") and shown)
        compose.onAllNodes(hasSetTextAction() and hasTextPart("Stack name")).onFirst().performTextInput("media-tools")
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Create stack")).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.clickInnermost(hasTrimmedText("YAML") and shown)
        compose.waitFor(hasSetTextAction() and isEnabled() and shown, 30_000)
        compose.onAllNodes(hasSetTextAction() and shown).onFirst().performTextReplacement(
            "services:\n  web:\n    image: nginx:1.27\n    profiles: [\"front\"]\n  worker:\n    image: busybox:1.36\n")
        compose.waitForText("The YAML is valid")
        compose.tap("Save")
        compose.waitForText("Saved", 30_000)
        compose.tap("OK")
        compose.clickInnermost(hasDescription("Back") and shown)
        compose.clickInnermost(hasTrimmedText("media-tools") and shown)
        compose.clickInnermost(hasTrimmedText("Start stack") and shown)
        compose.click(isToggleable() and hasAnySibling(hasTrimmedText("front")))
        compose.waitFor(hasTextPart("web, worker"), 30_000)
        compose.tap("Confirm")
        compose.waitFor(hasTrimmedText("Stop stack") and shown, 30_000)
        assertEquals(mapOf("media-tools-web-1" to "nginx:1.27", "media-tools-worker-1" to "busybox:1.36"),
            synchronized(state) { state.containers.filter { it.stack == "media-tools" && it.state == "RUNNING" }.associate { it.name to it.image } })
        // Command output shows what that start did to each container.
        compose.clickInnermost(hasTrimmedText("Command output") and shown)
        compose.waitFor(hasTextPart("Container media-tools-web-1 Started\nContainer media-tools-worker-1 Started"), 30_000)
    }

    /** Signs in with a web UI session and opens the "monitoring" stack's page (Docker > Compose > its row). */
    private fun openMonitoring() {
        compose.signIn(standIn)
        storeWebSession()
        compose.clickInnermost(hasContentDescription("Docker") and shown)
        compose.clickInnermost(hasTrimmedText("Compose") and shown)
        compose.clickInnermost(hasTrimmedText("monitoring") and shown)
    }

    /** A stack's page (tap its row): "Stop stack" asks first, stops its containers; "Start stack" starts them again. */
    @Test
    fun aStackStopsAndStartsFromItsPage() {
        openMonitoring()
        runAction("Stop stack")
        compose.waitFor(hasTrimmedText("Start stack") and shown, 30_000)
        assertTrue(state.containers.filter { it.stack == "monitoring" }.all { it.state == "EXITED" })
        runAction("Start stack")
        compose.waitFor(hasTrimmedText("Stop stack") and shown, 30_000)
        assertTrue(state.containers.filter { it.stack == "monitoring" }.all { it.state == "RUNNING" })
    }

    /** Configuration > Settings: the description, .env path, default profile, icon and web UI are saved on the server and show again when the stack is reopened. */
    @Test
    fun aStacksSettingsAreSavedAndShownAgain() {
        openMonitoring()
        compose.clickInnermost(hasTrimmedText("Configuration") and shown)
        compose.waitFor(hasSetTextAction() and hasTrimmedText("Metrics stack"), 30_000)
        val fields = mapOf("Description" to "Prometheus and Grafana", ".env file path" to "/mnt/user/appdata/monitoring/.env", "Default profile" to "web",
            "Icon URL" to "http://127.0.0.1/icons/media.png", "Web UI URL" to "http://127.0.0.1:8096/")
        fields.forEach { (label, value) -> compose.onAllNodes(hasSetTextAction() and hasTextPart(label)).onFirst().performTextReplacement(value) }
        compose.tap("Save")
        compose.waitForText("Saved", 30_000)
        assertEquals("Prometheus and Grafana", synchronized(state) { state.stacks.single { it.name == "monitoring" }.description })
        // Back to the list, the stack again and its configuration: the fields show what the server kept.
        compose.tap("OK")
        compose.clickInnermost(hasDescription("Back") and shown)
        compose.clickInnermost(hasDescription("Back") and shown)
        compose.clickInnermost(hasTrimmedText("monitoring") and shown)
        compose.clickInnermost(hasTrimmedText("Configuration") and shown)
        fields.values.forEach { compose.waitFor(hasSetTextAction() and hasTrimmedText(it), 30_000) }
    }

    /**
     * Stack logs asks first; confirming asks the stand-in for the stack's ttyd path, which the terminal address check
     * refuses (the characters it trims off the server's address are blank in the first commit, see the README), so the
     * dialog tells it and no terminal opens. A service's page (prometheus) shows its ports, networks and mounts as text.
     */
    @Test
    fun stackLogsAsksFirstAndAServicesPageShowsItsPortsNetworksAndMounts() {
        openMonitoring()
        runAction("Stack logs")
        compose.waitFor(hasTextPart("The server sent an unexpected response."), 30_000)
        compose.tap("Cancel")
        compose.waitGone(hasTrimmedText("Run this action on the stack?"))
        scrollPage("Services", "prometheus")
        compose.clickInnermost(hasTrimmedText("prometheus") and shown)
        compose.waitForText("Service console", 30_000)
        scrollPage("Service console", "9090:9090/tcp")
        compose.waitForText("bridge")
        compose.waitForText("/mnt/user/appdata/monitoring-prometheus-1:/config")
    }
}
