package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.navigation.HomeShortcut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home: a card's detail, the shortcut editor and the system log, the dashboard layout editor. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class DashboardJobTest : StandInJobTest() {

    /** Waits for the dashboard to load: the home list is rebuilt while it loads, so scrolling it earlier is lost. */
    private fun dashboardLoaded() =
        compose.waitUntil(30_000) { !runtime.dashboardUiState.value.isLoading && runtime.dashboardUiState.value.summary != null }

    /** Scrolls the shown list holding [anchor] to [matcher]. */
    private fun scrollTo(anchor: SemanticsMatcher, matcher: SemanticsMatcher) {
        compose.waitUntil(20_000) {
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(anchor)).onLast().performScrollToNode(matcher)
            }.isSuccess
        }
    }

    /** Clicks the icon-only button (no text of its own) at the end of the row of the shown text [label]. */
    private fun clickRowIcon(label: String) {
        val clickable = hasClickAction() and shown and !hasText("", substring = true)
        var icon: androidx.compose.ui.semantics.SemanticsNode? = null
        compose.waitUntil(20_000) {
            val rows = compose.onAllNodes(hasTrimmedText(label) and shown, useUnmergedTree = true).fetchSemanticsNodes().map { it.boundsInRoot }
            icon = compose.onAllNodes(clickable, useUnmergedTree = true).fetchSemanticsNodes().lastOrNull { node ->
                rows.any { node.boundsInRoot.center.y in it.top..it.bottom && node.boundsInRoot.left >= it.right }
            }
            icon != null
        }
        compose.onNode(com.talmeza.android.withId(icon!!.id), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theCpuCardOpensItsDetail() {
        compose.signIn(standIn)
        val cpu = hasTrimmedText("CPU")
        dashboardLoaded()
        scrollTo(hasTrimmedText(state.hostname), cpu)
        compose.clickInnermost(cpu and shown)
        compose.waitForText("Details")
        compose.waitFor(hasTextPart("Stand-in CPU 8-Core") and shown)
    }

    @Test
    fun theShortcutEditorSwapsPluginsForTheSystemLog() {
        compose.signIn(standIn)
        compose.clickInnermost(hasTrimmedText("More") and shown)
        compose.clickInnermost(hasTrimmedText("Edit") and shown)
        // The editor's list: its rows carry move arrows.
        val editor = hasTrimmedText("↑")
        compose.waitForText("Tap to add or remove shortcuts")
        // A removal left with Back (no Done) is discarded.
        scrollTo(editor, hasTrimmedText("Plugins"))
        clickRowIcon("Plugins")
        compose.clickInnermost(hasDescription("Back") and shown)
        compose.waitFor(hasTrimmedText("Shortcuts") and shown)
        assertTrue(HomeShortcut.PLUGINS in runtime.homeShortcutSettings.value.slots)
        compose.clickInnermost(hasTrimmedText("Edit") and shown)
        compose.waitForText("Tap to add or remove shortcuts")
        scrollTo(editor, hasTrimmedText("Plugins"))
        clickRowIcon("Plugins")
        scrollTo(editor, hasTrimmedText("System log"))
        compose.clickInnermost(hasTrimmedText("System log") and shown)
        compose.clickInnermost(hasTrimmedText("Done") and shown)
        compose.waitFor(hasTrimmedText("Shortcuts") and shown)
        val slots = runtime.homeShortcutSettings.value.slots
        assertFalse(HomeShortcut.PLUGINS in slots)
        assertTrue(HomeShortcut.SYSTEM_LOG in slots)
        // The new shortcut reads the server's logs: the files, then the syslog's last lines.
        compose.clickInnermost(hasDescription("Back") and shown)
        compose.waitGone(hasTrimmedText("All features"))
        compose.clickInnermost(hasTrimmedText("System log") and shown)
        compose.waitForText("System logs")
        compose.clickInnermost(hasTrimmedText("syslog") and shown)
        compose.waitFor(hasTextPart("00:01:00 standin-nas kernel: stand-in log line 1") and shown)
    }

    @Test
    fun appSettingsHomeCardsHidesACard() {
        compose.signIn(standIn)
        compose.clickInnermost(hasDescription("Open profile") and shown)
        // The drawer scrolls: its settings section lies below the fold.
        compose.waitFor(hasTrimmedText("App settings"))
        compose.onNode(hasTrimmedText("App settings") and hasClickAction()).performScrollTo()
        compose.clickInnermost(hasTrimmedText("App settings") and shown)
        compose.clickInnermost(hasTrimmedText("Home cards") and shown)
        compose.waitFor(hasTrimmedText("Done") and shown)
        dashboardLoaded()
        scrollTo(hasTrimmedText(state.hostname), hasTrimmedText("CPU"))
        clickRowIcon("CPU")
        compose.clickInnermost(hasTrimmedText("Done") and shown)
        compose.waitGone(hasTrimmedText("Done") and shown)
        assertFalse(DashboardCard.CPU in runtime.dashboardUiState.value.layoutSettings.visibleCards)
        assertEquals(0, compose.onAllNodes(hasTrimmedText("CPU") and shown, useUnmergedTree = true).fetchSemanticsNodes().size)
    }
}
