package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.android.StandInJobTest
import com.talmeza.android.TalmeZaApplication
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 16, Compose stacks: the stacks are managed through the web UI session, so the Compose section
 * first asks for the web UI sign-in; then the stacks are listed and "New" opens the create page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class ComposeStacksJobTest : StandInJobTest() {
    private val runtime get() = (compose.activity.application as TalmeZaApplication).appHostController.runtime
    private val bridge get() = (compose.activity.application as TalmeZaApplication).appHostController.webGuiCredentialPlatformBridge

    private fun click(matcher: SemanticsMatcher) {
        compose.waitFor(matcher)
        compose.onAllNodes(hasClickAction() and (matcher or hasAnyDescendant(matcher)), useUnmergedTree = true)
            .onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Docker tab > Compose segment > "Add sign-in" (web UI login), then Docker and Compose again until the stacks show. */
    private fun openStacks() {
        compose.signIn(standIn)
        click(hasContentDescription("Docker") and shown)
        click(hasTrimmedText("Compose") and shown)
        compose.waitFor(hasTrimmedText("Sign-in required") and shown, 30_000)
        // The top bar's add button now creates a stack instead of a container.
        compose.waitFor(hasDescription("New") and shown)
        click(hasTrimmedText("Add sign-in") and shown)
        // The app asks for the web login unless it already holds a session.
        compose.waitUntil(20_000) {
            compose.onAllNodes(shown).fetchSemanticsNodes()
            bridge.activeRequest.value != null || runtime.webGuiCredentialUiState.value.readiness == WebGuiCredentialReadiness.READY
        }
        if (bridge.activeRequest.value != null) compose.webLogin(standIn, bridge)
        compose.waitUntil(20_000) {
            compose.onAllNodes(shown).fetchSemanticsNodes()
            runtime.webGuiCredentialUiState.value.readiness == WebGuiCredentialReadiness.READY
        }
        // Back to the Docker segment and again to Compose: the section loads again with the new session.
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Docker") and shown, useUnmergedTree = true).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        click(hasTrimmedText("Compose") and shown)
        compose.waitFor(hasTrimmedText("monitoring") and shown, 30_000)
    }

    @Test
    fun afterTheWebUiSignInTheStacksAreListedAndNewAsksForAName() {
        openStacks()
        click(hasDescription("New") and shown)
        compose.waitForText("Create stack")
        // No name yet: the stack can't be created.
        compose.onAllNodes(hasClickAction() and hasTrimmedText("Create stack")).onLast().assertIsNotEnabled()
    }
}
