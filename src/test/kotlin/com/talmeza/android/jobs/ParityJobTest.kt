package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.openTab
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The array page shows the parity check history and starts a parity check after asking.
 * A paused check offers Resume and Cancel; Resume continues it, Cancel ends it.
 */
@RunWith(RobolectricTestRunner::class)
class ParityJobTest : StandInJobTest() {
    private fun parity(key: String) = synchronized(state) { state.parity[key] }

    /** The card's [action], Confirm in the dialog, then OK on the app's [done] message. */
    private fun confirmParity(action: String, done: String) {
        compose.tap(action)
        compose.waitForText("Parity check")
        compose.tap("Confirm")
        compose.waitForText(done)
        compose.tap("OK")
    }

    @Test
    fun theArrayPageShowsTheHistoryAndStartsAParityCheck() {
        compose.signIn(standIn)
        compose.openTab("Array")
        compose.waitForText("Check history")
        compose.waitFor(hasTextPart("2024-06-01T02:00:00Z"))
        compose.waitFor(hasTextPart("2024-05-01T02:00:00Z"))
        compose.waitForText("COMPLETED")

        // Harmless mistake: Start, then Cancel in the confirmation; no check runs.
        compose.tap("Start")
        compose.waitForText("Parity check")
        compose.tap("Cancel")
        compose.waitGone(hasTrimmedText("Parity check"))
        assertEquals(false, parity("running"))

        confirmParity("Start", "Parity check started")
        assertEquals(true, parity("running"))
        assertEquals(false, parity("correcting"))
        compose.waitForText("RUNNING")
        compose.waitForText("Pause")
    }

    @Test
    fun aPausedParityCheckResumesAndCancels() {
        compose.signIn(standIn)
        compose.openTab("Array")
        compose.waitForText("Check & correct")
        confirmParity("Check & correct", "Correcting parity check started")
        assertEquals(true, parity("correcting"))
        compose.waitForText("Pause")

        confirmParity("Pause", "Parity check paused")
        assertEquals("PAUSED", parity("status"))
        compose.waitForText("PAUSED")
        compose.waitForText("Resume")
        compose.waitForText("Cancel")

        confirmParity("Resume", "Parity check resumed")
        assertEquals("RUNNING", parity("status"))
        assertEquals(true, parity("running"))
        compose.waitForText("RUNNING")
        compose.waitForText("Pause")

        confirmParity("Pause", "Parity check paused")
        compose.waitForText("Resume")
        confirmParity("Cancel", "Parity check cancelled")
        assertEquals("CANCELLED", parity("status"))
        assertEquals(false, parity("running"))
        compose.waitForText("CANCELLED")
        compose.waitForText("Check & correct")
    }
}
