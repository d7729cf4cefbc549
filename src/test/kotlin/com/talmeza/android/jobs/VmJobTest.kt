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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issues 16 and 14: the VMs tab lists the stand-in's VMs, a VM opens its detail route and Back returns to the list. */
@RunWith(RobolectricTestRunner::class)
class VmJobTest {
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

    private val windowsId = "0f6b2f8e-1c1a-4a55-9a3e-7d2f1b9c0a11"

    @Test
    fun aVmOpensItsDetailAndBackReturnsToTheList() {
        compose.signIn(standIn)
        compose.openTab("VMs")
        compose.waitForText("Windows 11")
        compose.waitForText("Ubuntu Server")

        compose.click(hasTrimmedText("Windows 11"))
        compose.waitFor(hasTextPart(windowsId))
        compose.waitForText("Shut off")

        compose.click(hasDescription("Back"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasTextPart(windowsId), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Ubuntu Server")
        compose.waitForText("Windows 11")
    }
}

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
