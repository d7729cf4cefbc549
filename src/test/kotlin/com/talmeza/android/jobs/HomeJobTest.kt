package com.talmeza.android.jobs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
import com.talmeza.android.hasDescription
import com.talmeza.android.openTab
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home: the navigation bar editor (from the home's More tile), the web UI search from the top bar and a result's page. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest : StandInJobTest() {
    /** Scrolls the shown list holding [anchor] to [matcher] (retried: the home list is rebuilt while the dashboard loads). */
    private fun scrollTo(anchor: String, matcher: SemanticsMatcher) = compose.waitUntil(20_000) {
        runCatching {
            compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText(anchor))).onLast()
                .performScrollToNode(matcher)
        }.isSuccess
    }

    @Test
    fun theNavigationBarEditorAddsAnAlertsTab() {
        compose.signIn(standIn)
        compose.clickInnermost(hasTrimmedText("More") and shown)
        scrollTo("All features", hasTrimmedText("Navigation bar"))
        compose.clickInnermost(hasTrimmedText("Navigation bar"))
        compose.waitForText("Edit navigation bar")
        compose.clickInnermost(hasDescription("Add Alerts"))
        compose.clickInnermost(hasTrimmedText("Done") and shown)
        // Back on the home: the bar now holds an Alerts tab next to the four it had, and it opens the notifications.
        listOf("Home", "Array", "Docker", "VMs").forEach { compose.waitFor(hasDescription(it) and hasClickAction() and shown) }
        compose.openTab("Alerts")
        compose.waitFor(hasTextPart("Update available") and shown)
    }

    @Test
    @Config(shadows = [ShadowWebViewWithoutFeatures::class])
    fun searchFindsAWebUiSettingAndOpensItsPage() {
        compose.signIn(standIn)
        storeWebSession()
        compose.clickInnermost(hasDescription("Search") and shown)
        compose.waitFor(hasSetTextAction())
        // A query no setting holds finds nothing.
        compose.onNode(hasSetTextAction()).performTextInput("ssl")
        compose.waitForText("No matching results")
        compose.onNode(hasSetTextAction()).performTextReplacement("disk shares")
        compose.waitFor(hasTextPart("Enable disk shares") and shown)
        // The result opens its web GUI page.
        compose.clickInnermost(hasTextPart("Enable disk shares") and shown)
        compose.waitUntil(20_000) { loadedWebUrls().isNotEmpty() }
        val url = loadedWebUrls().first()
        assertTrue(url, url.startsWith("${standIn.server.baseUrl}/Settings"))
    }
}
