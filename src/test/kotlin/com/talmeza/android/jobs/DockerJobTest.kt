package com.talmeza.android.jobs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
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

/** The state the stand-in holds for the container named [name]. */
internal fun StandInJobTest.containerState(name: String) = synchronized(state) { state.containers.first { it.name == name }.state }

/** A node inside the card of the container named [name]. */
internal fun inCard(name: String, matcher: SemanticsMatcher) =
    matcher and shown and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasTrimmedText(name)))

/** Scrolls the container list to the card named [name]. */
internal fun StandInJobTest.scrollToContainer(name: String) {
    compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Logs")))
        .onFirst().performScrollToNode(hasTrimmedText(name))
}

/** Signs in and opens the Docker tab from the bottom navigation; waits for the stand-in's containers. */
internal fun StandInJobTest.openDocker() {
    compose.signIn(standIn)
    compose.clickInnermost(hasContentDescription("Docker") and shown)
    compose.waitFor(hasTrimmedText("Logs") and shown)
    scrollToContainer("plex")
}

/** Docker: the container list with states and live stats; a control action asks first and Cancel changes nothing. */
@RunWith(RobolectricTestRunner::class)
class DockerJobTest : StandInJobTest() {
    @Test
    fun theListShowsEveryContainerWithItsStateAndLiveStats() {
        openDocker()
        compose.waitFor(inCard("plex", hasTrimmedText("Running")))
        // Live stats of a running container arrive over the stats subscription.
        compose.waitFor(inCard("plex", hasTextPart("CPU ")))
        scrollToContainer("nextcloud")
        compose.waitFor(inCard("nextcloud", hasTrimmedText("Exited")))
        scrollToContainer("homeassistant")
        compose.waitFor(inCard("homeassistant", hasTrimmedText("Paused")))
    }

    @Test
    fun stoppingAContainerAsksFirstAndCancelLeavesItRunning() {
        openDocker()
        compose.clickInnermost(inCard("plex", hasTrimmedText("Stop")))
        compose.waitForText("Stop this container?")
        compose.clickInnermost(hasTrimmedText("Cancel") and shown)
        compose.waitUntil(5_000) { compose.onAllNodes(hasTrimmedText("Stop this container?"), true).fetchSemanticsNodes().isEmpty() }
        assertEquals("RUNNING", containerState("plex"))
        compose.waitFor(inCard("plex", hasTrimmedText("Running")))
    }
}
