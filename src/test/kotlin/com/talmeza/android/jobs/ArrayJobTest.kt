package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.openTab
import com.talmeza.android.pressAndConfirm
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The array page lists the stand-in's disks and starts/stops its array. */
@RunWith(RobolectricTestRunner::class)
class ArrayJobTest : StandInJobTest() {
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

