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
import com.talmeza.android.click
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16, Docker: the container list with states and live stats; a control action asks first and Cancel changes nothing. */
@RunWith(RobolectricTestRunner::class)
class DockerJobTest : StandInJobTest() {
    private fun containerState(name: String) = synchronized(state) { state.containers.first { it.name == name }.state }

    /** A node inside the card of the container named [name]. */
    private fun inCard(name: String, matcher: SemanticsMatcher) =
        matcher and shown and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasTrimmedText(name)))

    /** Clicks the innermost clickable node holding a node that matches (ancestors come first in tree order). */
    private fun click(matcher: SemanticsMatcher) =
        compose.onAllNodes(hasClickAction() and (matcher or hasAnyDescendant(matcher)), useUnmergedTree = true)
            .onLast().performSemanticsAction(SemanticsActions.OnClick)

    private fun scrollTo(name: String) {
        compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Logs")))
            .onFirst().performScrollToNode(hasTrimmedText(name))
    }

    /** Signs in and opens the Docker tab from the bottom navigation; waits for the stand-in's containers. */
    private fun openDocker() {
        compose.signIn(standIn)
        click(hasContentDescription("Docker") and shown)
        compose.waitFor(hasTrimmedText("Logs") and shown)
        scrollTo("plex")
    }

    @Test
    fun theListShowsEveryContainerWithItsStateAndLiveStats() {
        openDocker()
        compose.waitFor(inCard("plex", hasTrimmedText("Running")))
        // Live stats of a running container arrive over the stats subscription.
        compose.waitFor(inCard("plex", hasTextPart("CPU ")))
        scrollTo("nextcloud")
        compose.waitFor(inCard("nextcloud", hasTrimmedText("Exited")))
        scrollTo("homeassistant")
        compose.waitFor(inCard("homeassistant", hasTrimmedText("Paused")))
    }

    @Test
    fun stoppingAContainerAsksFirstAndCancelLeavesItRunning() {
        openDocker()
        click(inCard("plex", hasTrimmedText("Stop")))
        compose.waitForText("Stop this container?")
        click(hasTrimmedText("Cancel") and shown)
        compose.waitUntil(5_000) { compose.onAllNodes(hasTrimmedText("Stop this container?"), true).fetchSemanticsNodes().isEmpty() }
        assertEquals("RUNNING", containerState("plex"))
        compose.waitFor(inCard("plex", hasTrimmedText("Running")))
    }
}
