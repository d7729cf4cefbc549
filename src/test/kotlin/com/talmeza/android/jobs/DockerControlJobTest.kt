package com.talmeza.android.jobs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Docker: control, update (one or all), remove a container from its card; its detail page and logs. */
@RunWith(RobolectricTestRunner::class)
class DockerControlJobTest : StandInJobTest() {
    /** Presses [button] on the card of [name], confirms, closes the result dialog. */
    private fun controlAndConfirm(name: String, button: String) {
        scrollToContainer(name)
        compose.clickInnermost(inCard(name, hasTrimmedText(button)))
        compose.clickInnermost(hasTrimmedText("Confirm"))
        compose.waitForText("Action completed")
        compose.clickInnermost(hasTrimmedText("OK"))
        compose.waitGone(hasTrimmedText("Action completed"))
        scrollToContainer(name)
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
        scrollToContainer("nextcloud")
        compose.clickInnermost(inCard("nextcloud", hasTrimmedText("Remove")))
        compose.waitForText("Remove this container from the server?")
        compose.clickInnermost(inDialog("Remove this container from the server?", hasTrimmedText("Remove")))
        compose.waitFor(hasTextPart("Container removed"))
        assertEquals(false, synchronized(state) { state.containers.any { it.name == "nextcloud" } })
    }

    @Test
    fun theDetailPageShowsTheContainerAndItsLogs() {
        openDocker()
        compose.clickInnermost(inCard("plex", hasTrimmedText("plexinc/pms-docker:latest")))
        compose.waitFor(hasTrimmedText("Up 3 hours") and shown)
        compose.clickInnermost(hasTrimmedText("Logs") and shown)
        compose.waitFor(hasTextPart("[plex] stand-in log line") and shown)
    }


    @Test
    fun updatingOneContainerPullsItsImage() {
        openDocker()
        scrollToContainer("nextcloud")
        compose.clickInnermost(inCard("nextcloud", hasTrimmedText("Update")))
        compose.waitForText("Pull the latest image and recreate container?")
        compose.clickInnermost(hasTrimmedText("Confirm"))
        compose.waitFor(hasTextPart("nextcloud: Update"))
        assertEquals(false, synchronized(state) { state.containers.first { it.name == "nextcloud" }.updateAvailable })
    }

    @Test
    fun updateAllAsksFirstAndUpdatesEveryContainerWithAnUpdate() {
        synchronized(state) { state.containers.first { it.name == "plex" }.updateAvailable = true }
        openDocker()
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Logs")))
            .onFirst().performScrollToNode(hasTrimmedText("Update all"))
        compose.clickInnermost(hasTrimmedText("Update all") and shown)
        compose.waitForText("Update all 2 containers to their latest images?")
        compose.clickInnermost(inDialog("Update all 2 containers", hasTrimmedText("Update")))
        compose.waitForText("Update finished")
        assertEquals(false, synchronized(state) { state.containers.any { it.updateAvailable } })
    }

    @Test
    @Config(shadows = [ShadowWebViewWithoutFeatures::class])
    fun openWebUiShowsTheContainersPageOnItsLanAddress() {
        openDocker()
        compose.clickInnermost(inCard("plex", hasTrimmedText("Open Web UI")))
        // A full-screen page titled with the container, its WebView on the container's published LAN address.
        compose.waitFor(hasTrimmedText("plex") and shown and !hasAnyAncestor(hasClickAction()))
        compose.waitUntil(10_000) { loadedWebUrls().isNotEmpty() }
        val url = loadedWebUrls().first()
        assertEquals("http://192.168.1.10:32400/", url)
    }
}
