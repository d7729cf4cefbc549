package com.talmeza.android.jobs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * App center: the Apps shortcut asks for the web UI sign-in, then talks to Community
 * Applications. App cards pass through the HTML reader, whose entity pattern is hidden (blank), so
 * every page holding a card fails ("Could not load apps"): browsing, opening, pinning and installing
 * stop there. What carries no card still works: search suggestions, an empty search, the counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class AppCenterJobTest : StandInJobTest() {

    @Test
    fun theAppCenterSignsInSearchesAndShowsTheWorkspace() {
        compose.signIn(standIn)
        // The shortcut needs the web UI sign-in (behind Pro): it does nothing until the app's first Pro check is done.
        for (attempt in 1..10) {
            if (bridge.activeRequest.value != null) break
            compose.tap("Apps")
            runCatching { compose.waitUntil(3_000) { bridge.activeRequest.value != null } }
        }
        compose.webLogin(standIn, bridge)
        // Discover's sections hold cards: blocked by the hidden entity pattern.
        compose.waitForText("Could not load apps", 30_000)

        compose.click(hasTrimmedText("Search") and shown)
        compose.waitForText("unassigned.devices")
        // A search (here one with no match) also marks installed apps, read from the installed workspace's
        // cards: blocked as above.
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        compose.waitForText("0 results")
        compose.waitForText("Could not load apps")

        compose.click(hasTrimmedText("Mine") and shown)
        val installed = synchronized(state) { state.plugins.size + listOf("plex", "nextcloud", "grafana").count { state.container(it) != null } }
        compose.waitForText(installed.toString())
        compose.waitForText("None yet")
        // A workspace with no apps (the stand-in has no previous apps) shows its empty state.
        compose.click(hasTrimmedText("Previous apps") and shown)
        compose.waitForText("No previous apps")
    }
}
