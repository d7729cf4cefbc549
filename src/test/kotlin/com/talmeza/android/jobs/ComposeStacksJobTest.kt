package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 16, Compose stacks: the stacks are managed through the web UI session, so the Compose section
 * first asks for the web UI sign-in (its page is a WebView, which Robolectric cannot show).
 */
@RunWith(RobolectricTestRunner::class)
class ComposeStacksJobTest : StandInJobTest() {
    private fun click(matcher: SemanticsMatcher) =
        compose.onAllNodes(hasClickAction() and (matcher or hasAnyDescendant(matcher)), useUnmergedTree = true)
            .onLast().performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun theComposeSectionAsksForTheWebUiSignInBeforeListingStacks() {
        compose.signIn(standIn)
        click(hasContentDescription("Docker") and shown)
        compose.waitFor(hasTrimmedText("Compose") and shown)
        click(hasTrimmedText("Compose") and shown)
        compose.waitFor(hasTrimmedText("Sign-in required") and shown, 30_000)
        compose.waitFor(hasTrimmedText("Add sign-in") and shown)
        // The top bar's add button now creates a stack instead of a container.
        compose.waitFor(hasDescription("New") and shown)
    }
}
