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

/** Issue 16: the array page shows the parity check history and starts a parity check after asking. */
@RunWith(RobolectricTestRunner::class)
class ParityJobTest : StandInJobTest() {
    private fun parity(key: String) = synchronized(state) { state.parity[key] }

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

        compose.tap("Start")
        compose.waitForText("Parity check")
        compose.tap("Confirm")
        compose.waitForText("Parity check started")
        assertEquals(true, parity("running"))
        assertEquals(false, parity("correcting"))
        compose.waitForText("RUNNING")
        compose.waitForText("Pause")
    }
}
