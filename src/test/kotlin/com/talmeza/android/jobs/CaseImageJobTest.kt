package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitGone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16, case image: the home's System card opens the case-model panel, which reads and sets case-model.cfg over the web GUI session. */
@RunWith(RobolectricTestRunner::class)
class CaseImageJobTest : StandInJobTest() {
    @Test
    fun theSystemCardOpensTheCasePanelWhereAModelIsChosen() {
        compose.signIn(standIn)
        storeWebSession()
        val systemCard = hasTrimmedText("System") and shown
        // Close leaves the model as it was.
        compose.clickInnermost(systemCard)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        compose.clickInnermost(hasTrimmedText("Close") and shown)
        compose.waitGone(hasTrimmedText("Case model"))
        assertEquals("tower", synchronized(state) { state.caseModel })
        // Choosing a model writes case-model.cfg; the panel closes once the server reads it back, and the card shows the new case.
        compose.clickInnermost(systemCard)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        compose.clickInnermost(hasTrimmedText("mid-tower") and shown)
        compose.waitGone(hasTrimmedText("Case model"))
        assertEquals("mid-tower", synchronized(state) { state.caseModel })
        // (The card's picture lies below this small screen's fold, so it is matched without a size.)
        compose.waitFor(hasDescription("mid-tower"))
    }
}
