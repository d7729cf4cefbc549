package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import com.talmeza.android.MainActivity
import com.talmeza.android.ManifestProvidersRule
import com.talmeza.android.StandInSession
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16: the array page lists the stand-in's disks and starts/stops its array. */
@RunWith(RobolectricTestRunner::class)
class ArrayJobTest {
    @get:Rule(order = 0)
    val standIn = StandInSession()

    @get:Rule(order = 1)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule(order = 3)
    val dump = object : TestWatcher() {
        override fun failed(e: Throwable, description: Description) {
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = 100))
        }
    }

    @Test
    fun theArrayPageShowsTheDisksAndStopsAndStartsTheArray() {
        compose.signIn(standIn)
        compose.openTab("Array")
        compose.waitForText("Devices")
        listOf("parity", "disk1", "disk2", "cache").forEach { compose.waitForText(it) }
        compose.waitFor(hasTextPart("sdc"))
        compose.waitForText("Started")

        // Harmless mistake: Stop array, then Cancel in the confirmation; the array keeps running.
        compose.click(hasTrimmedText("Stop array"))
        compose.waitForText("Stop the array?")
        compose.click(hasTrimmedText("Cancel"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasTrimmedText("Stop the array?")).fetchSemanticsNodes().isEmpty() }
        assertEquals("STARTED", standIn.server.state.arrayState)

        compose.pressAndConfirm("Stop array", "Stop the array?")
        // Conditions that read the screen also run the main looper the app's coroutines need.
        compose.waitForText("Stopped")
        assertEquals("STOPPED", standIn.server.state.arrayState)
        compose.waitForText("Start array")

        compose.pressAndConfirm("Start array", "Start the array?")
        compose.waitForText("Started")
        assertEquals("STARTED", standIn.server.state.arrayState)
        compose.waitForText("Stop array")
    }
}

/** Presses the page's [button], waits for [question] and presses the dialog's button of the same label. */
private fun ComposeTestRule.pressAndConfirm(button: String, question: String) {
    val buttons = hasTrimmedText(button) and hasClickAction()
    waitUntil(20_000) { onAllNodes(buttons).fetchSemanticsNodes().isNotEmpty() }
    val pageButton = onAllNodes(buttons).fetchSemanticsNodes().single().id
    onNode(withId(pageButton)).performSemanticsAction(SemanticsActions.OnClick)
    waitForText(question)
    // The dialog's own button, not its title (a clickable surface may merge the title with the question).
    val dialogButtons = buttons and !hasTextPart(question)
    waitUntil(10_000) { onAllNodes(dialogButtons).fetchSemanticsNodes().any { it.id != pageButton } }
    val confirm = onAllNodes(dialogButtons).fetchSemanticsNodes().first { it.id != pageButton }.id
    onNode(withId(confirm)).performSemanticsAction(SemanticsActions.OnClick)
}

private fun withId(id: Int) = androidx.compose.ui.test.SemanticsMatcher("id == $id") { it.id == id }

/** Taps the bottom tab labelled [label]. */
private fun ComposeTestRule.openTab(label: String) = click(hasDescription(label) and hasClickAction())

/** Matches a node whose content description, trimmed (resource texts carry padding), equals [label]. */
private fun hasDescription(label: String) = androidx.compose.ui.test.SemanticsMatcher("description trimmed == \"$label\"") { node ->
    node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription).orEmpty().any { it.trim() == label }
}

/** Clicks the first clickable node matching [matcher], or the first matching node. */
private fun ComposeTestRule.click(matcher: androidx.compose.ui.test.SemanticsMatcher) {
    waitFor(matcher)
    val clickable = onAllNodes(matcher and hasClickAction())
    val nodes = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else onAllNodes(matcher)
    nodes[0].performSemanticsAction(SemanticsActions.OnClick)
}
