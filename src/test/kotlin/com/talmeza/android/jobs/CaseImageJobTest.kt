package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.android.StandInJobTest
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
    /** Clicks the innermost clickable node holding a node that matches. */
    private fun click(matcher: SemanticsMatcher) {
        compose.waitFor(matcher)
        compose.onAllNodes(hasClickAction() and (matcher or hasAnyDescendant(matcher)), useUnmergedTree = true)
            .onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theSystemCardOpensTheCasePanelWhereAModelIsChosen() {
        compose.signIn(standIn)
        storeWebSession()
        val systemCard = hasTrimmedText("System") and shown
        // Close leaves the model as it was.
        click(systemCard)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        click(hasTrimmedText("Close") and shown)
        compose.waitGone(hasTrimmedText("Case model"))
        assertEquals("tower", synchronized(state) { state.caseModel })
        // Choosing a model writes case-model.cfg; the panel closes once the server reads it back, and the card shows the new case.
        click(systemCard)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        click(hasTrimmedText("mid-tower") and shown)
        compose.waitGone(hasTrimmedText("Case model"))
        assertEquals("mid-tower", synchronized(state) { state.caseModel })
        // (The card's picture lies below this small screen's fold, so it is matched without a size.)
        compose.waitFor(hasDescription("mid-tower"))
    }
}
