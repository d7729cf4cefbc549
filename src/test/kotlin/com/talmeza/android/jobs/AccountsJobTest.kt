package com.talmeza.android.jobs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.test.platform.app.InstrumentationRegistry
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import com.talmeza.android.withId
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.stubs.nas.NasStandInServer
import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

/** Accounts: a second account on the same server, added from the drawer's Switch page, then switching back; removing it. */
@RunWith(RobolectricTestRunner::class)
class AccountsJobTest : StandInJobTest() {

    private fun openAccounts() {
        compose.click(hasDescription("Open profile") and hasClickAction() and shown)
        compose.click(hasTrimmedText("Switch") and shown)
        compose.waitForText("Current account")
    }

    /**
     * The authorize page the app opens for the new account. The app's active-server watcher may cancel the attempt
     * addAccount started (it reacts to the new active account after the attempt began): the user then taps "Sign in".
     */
    private fun authorizationPage(): String {
        compose.waitForText("Authorize app", 30_000)
        fun waiting() = runtime.authUiState.value.takeIf { it.authState == AuthState.Authorizing }?.authorizationWebUrl
        repeat(4) {
            runCatching { compose.waitUntil(10_000) { waiting() != null } }
            val url = waiting()
            if (url != null && runCatching { compose.waitUntil(3_000) { waiting() != url } }.isFailure) return url
            runCatching { compose.tap("Sign in") }
        }
        error("no authorization page")
    }

    /** The account card marked Active shows [title]. */
    private fun activeCard(title: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasTrimmedText(title) and hasTrimmedText("Active") and shown).fetchSemanticsNodes().isNotEmpty()
    }

    private fun signedInAs(account: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(shown).fetchSemanticsNodes()
        runtime.authUiState.value.authState.let { it is AuthState.Authorized && it.serverProfile.accountIdentity == account }
    }

    private fun lastCaller() = synchronized(state) { state.apiKeyCallers.last() }

    /** On the accounts page: Add account > [label] > Switch; the browser comes back from the authorize page with alice's key. */
    private fun addAccount(label: String) {
        // The dialog's "Switch", not the drawer's own "Switch" button behind the page.
        val switches = hasTrimmedText("Switch") and hasClickAction()
        val drawerSwitch = compose.onAllNodes(switches).fetchSemanticsNodes().map { it.id }
        compose.click(hasTrimmedText("Add account") and shown)
        compose.onNode(hasSetTextAction() and hasTextPart("Account Label")).performTextInput(label)
        compose.waitUntil(10_000) { compose.onAllNodes(switches).fetchSemanticsNodes().any { it.id !in drawerSwitch } }
        val confirm = compose.onAllNodes(switches).fetchSemanticsNodes().first { it.id !in drawerSwitch }.id
        compose.onNode(withId(confirm)).performSemanticsAction(SemanticsActions.OnClick)
        // The app opens the server's authorize page; the browser comes back with alice's key.
        val page = Url(authorizationPage())
        // Until its key is verified the new account has no identity: it does not take the first account's (root).
        fun added() = runtime.serverUiState.value.serverProfiles.filter { it.accountLabel == label }
        compose.waitUntil(10_000) { added().isNotEmpty() }
        assertEquals(null, added().single().accountIdentity)
        val callback = "${page.parameters["redirect_uri"]}?api_key=${NasStandInServer.ALICE_API_KEY}&state=${page.parameters["state"]}"
        val deepLink = Regex("raidmate://auth/callback[^\"]*").find(URI(callback).toURL().readText().replace("\\/", "/"))!!.value
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        }
        signedInAs("alice")
        compose.waitForText(state.hostname, 30_000)
        assertEquals("alice", lastCaller())
    }

    @Test
    fun aSecondAccountIsAddedThenTheFirstIsSwitchedBackTo() {
        compose.signIn(standIn)
        val first = runtime.serverUiState.value.activeServerId
        openAccounts()
        // Harmless mistake: Cancel in the add dialog adds nothing.
        compose.click(hasTrimmedText("Add account") and shown)
        compose.click(hasTrimmedText("Cancel") and shown)
        compose.waitGone(hasTextPart("Add another account"))
        assertEquals(1, runtime.serverUiState.value.serverProfiles.size)

        addAccount("Alice")

        openAccounts()
        // The new account is the active one; the first is listed under the same server.
        activeCard("Alice")
        compose.waitForText("Same server")
        compose.click(hasTrimmedText("root") and shown)
        signedInAs("root")
        // The page closes once the switch is done, unless the session restore's launch screen rebuilt it first (it then
        // forgets the switch and stays, root marked Active): Back.
        fun accountsOpen() = compose.onAllNodes(hasTrimmedText("Current account")).fetchSemanticsNodes().isNotEmpty()
        compose.waitUntil(30_000) { !accountsOpen() || !runtime.authUiState.value.isRestoringSession }
        if (accountsOpen()) {
            activeCard("root")
            compose.click(hasDescription("Back") and shown)
        }
        compose.waitForText(state.hostname, 30_000)
        assertEquals(first, runtime.serverUiState.value.activeServerId)
        // The next requests carry the first account's key again.
        assertEquals("root", lastCaller())
        assertEquals(listOf("root", "alice"), runtime.serverUiState.value.serverProfiles.map { it.accountIdentity })
    }

    @Test
    fun theSecondAccountIsRemovedAndTheFirstStaysSignedIn() {
        compose.signIn(standIn)
        val first = runtime.serverUiState.value.activeServerId
        openAccounts()
        addAccount("Alice phone")
        // The app offers to save the new account's web UI sign-in (menus wait while it shows).
        compose.waitForText("Not now")
        compose.tap("Not now")
        openAccounts()
        activeCard("Alice phone")
        // The active card's More actions > Remove account asks first; Cancel keeps both accounts.
        fun askToRemove() {
            compose.click(hasDescription("More actions") and shown)
            compose.click(hasTrimmedText("Remove account") and shown)
            compose.waitFor(hasTextPart("Remove the account on Alice phone?"))
        }
        askToRemove()
        compose.click(hasTrimmedText("Cancel") and shown)
        compose.waitGone(hasTextPart("Remove the account on"))
        assertEquals(2, runtime.serverUiState.value.serverProfiles.size)
        askToRemove()
        compose.click(hasTrimmedText("Remove") and shown)
        // Only the first account is left, active and signed in; Back to the home, which loads with its key.
        compose.waitUntil(20_000) { runtime.serverUiState.value.serverProfiles.size == 1 }
        signedInAs("root")
        assertEquals(first, runtime.serverUiState.value.activeServerId)
        activeCard("root")
        compose.click(hasDescription("Back") and shown)
        compose.waitForText(state.hostname, 30_000)
        assertEquals("root", lastCaller())
    }
}
