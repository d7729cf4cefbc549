package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 16, Docker: control, update (one or all), remove a container from its card; its detail page and logs. */
@RunWith(RobolectricTestRunner::class)
class DockerControlJobTest : StandInJobTest() {
    private fun containerState(name: String) = synchronized(state) { state.containers.first { it.name == name }.state }

    private fun inCard(name: String, matcher: SemanticsMatcher) =
        matcher and shown and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasTrimmedText(name)))

    private fun click(matcher: SemanticsMatcher) =
        compose.onAllNodes(hasClickAction() and (matcher or hasAnyDescendant(matcher)), useUnmergedTree = true)
            .onLast().performSemanticsAction(SemanticsActions.OnClick)

    private fun scrollTo(name: String) {
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Logs")))
            .onFirst().performScrollToNode(hasTrimmedText(name))
    }

    private fun openDocker() {
        compose.signIn(standIn)
        click(hasContentDescription("Docker") and shown)
        compose.waitFor(hasTrimmedText("Logs") and shown)
        scrollTo("plex")
    }

    /** Presses [button] on the card of [name], confirms, closes the result dialog. */
    private fun controlAndConfirm(name: String, button: String) {
        scrollTo(name)
        click(inCard(name, hasTrimmedText(button)))
        click(hasTrimmedText("Confirm"))
        compose.waitForText("Action completed")
        click(hasTrimmedText("OK"))
        compose.waitGone(hasTrimmedText("Action completed"))
        scrollTo(name)
    }

    /** The dialog's own node (dialogs are roots of their own, apart from the page's list). */
    private fun inDialog(question: String, matcher: SemanticsMatcher) = matcher and hasAnyAncestor(hasAnyDescendant(hasTextPart(question)))

    @Test
    fun stopAndResumeChangeTheContainersOnTheServer() {
        openDocker()
        compose.waitFor(inCard("plex", hasTrimmedText("Running")))
        controlAndConfirm("plex", "Stop")
        compose.waitFor(inCard("plex", hasTrimmedText("Exited")))
        assertEquals("EXITED", containerState("plex"))
        controlAndConfirm("homeassistant", "Resume")
        compose.waitFor(inCard("homeassistant", hasTrimmedText("Running")))
        assertEquals("RUNNING", containerState("homeassistant"))
    }

    @Test
    fun removingAContainerAsksFirstAndRemovesItFromTheServer() {
        openDocker()
        scrollTo("nextcloud")
        click(inCard("nextcloud", hasTrimmedText("Remove")))
        compose.waitForText("Remove this container from the server?")
        click(inDialog("Remove this container from the server?", hasTrimmedText("Remove")))
        compose.waitFor(hasTextPart("Container removed"))
        assertEquals(false, synchronized(state) { state.containers.any { it.name == "nextcloud" } })
    }

    @Test
    fun theDetailPageShowsTheContainerAndItsLogs() {
        openDocker()
        click(inCard("plex", hasTrimmedText("plexinc/pms-docker:latest")))
        compose.waitFor(hasTrimmedText("Up 3 hours") and shown)
        click(hasTrimmedText("Logs") and shown)
        compose.waitFor(hasTextPart("[plex] stand-in log line") and shown)
    }


    @Test
    fun updatingOneContainerPullsItsImage() {
        openDocker()
        scrollTo("nextcloud")
        click(inCard("nextcloud", hasTrimmedText("Update")))
        compose.waitForText("Pull the latest image and recreate container?")
        click(hasTrimmedText("Confirm"))
        compose.waitFor(hasTextPart("nextcloud: Update"))
        assertEquals(false, synchronized(state) { state.containers.first { it.name == "nextcloud" }.updateAvailable })
    }

    @Test
    fun updateAllAsksFirstAndUpdatesEveryContainerWithAnUpdate() {
        synchronized(state) { state.containers.first { it.name == "plex" }.updateAvailable = true }
        openDocker()
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Logs")))
            .onFirst().performScrollToNode(hasTrimmedText("Update all"))
        click(hasTrimmedText("Update all") and shown)
        compose.waitForText("Update all 2 containers to their latest images?")
        click(inDialog("Update all 2 containers", hasTrimmedText("Update")))
        compose.waitForText("Update finished")
        assertEquals(false, synchronized(state) { state.containers.any { it.updateAvailable } })
    }

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    @Config(shadows = [ShadowWebViewWithoutFeatures::class])
    fun openWebUiShowsTheContainersPageOnItsLanAddress() {
        openDocker()
        click(inCard("plex", hasTrimmedText("Open Web UI")))
        // A full-screen page titled with the container, its WebView on the container's published LAN address.
        compose.waitFor(hasTrimmedText("plex") and shown and !hasAnyAncestor(hasClickAction()))
        compose.waitUntil(10_000) { compose.activity.window.decorView.webView() != null }
        val url = shadowOf(compose.activity.window.decorView.webView()!!).lastLoadedUrl
        assertEquals("http://192.168.1.10:32400/", url)
    }
}
