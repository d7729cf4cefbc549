package com.talmeza.android.jobs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceController
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Terminal: the home top bar opens a shell on the server; sessions are added, and closing one asks first. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class TerminalJobTest : StandInJobTest() {

    private fun type(command: String) {
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(command)
        compose.onAllNodes(hasSetTextAction()).onLast().performImeAction()
    }

    /** Signs in and opens the terminal from the home's top bar, up to its first shell. */
    private fun openTerminal() {
        compose.signIn(standIn)
        compose.click(hasDescription("Terminal") and shown)
        // A web GUI session is asked for unless one is already held.
        compose.waitUntil(20_000) { bridge.activeRequest.value != null || compose.onAllNodes(hasTextPart("Stand-in NAS shell on"), true).fetchSemanticsNodes().isNotEmpty() }
        if (bridge.activeRequest.value != null) compose.webLogin(standIn, bridge)
        compose.waitFor(hasTextPart("Stand-in NAS shell on"), 30_000)
    }

    @Test
    fun theTopBarOpensAShellAndSessionsAreAddedAndClosed() {
        openTerminal()
        type("cd /mnt/user")
        // The terminal pane shows only the top rows here: clear the screen so the answer lands near the top.
        type("clear")
        type("pwd")
        compose.waitForText("/mnt/user")
        compose.waitForText("1 sessions")
        compose.click(hasDescription("New session"))
        compose.waitForText("2 sessions")
        // Closing one session asks first; Cancel keeps both.
        compose.click(hasTrimmedText("2 sessions"))
        compose.waitForText("Session 2")
        compose.click(hasTrimmedText("Close terminal"))
        compose.waitFor(hasTextPart("Close Session 1"))
        compose.click(hasTrimmedText("Cancel"))
        compose.waitGone(hasTextPart("Close Session 1"))
        compose.waitForText("2 sessions")
        compose.click(hasTrimmedText("2 sessions"))
        compose.click(hasTrimmedText("Close terminal"))
        compose.click(hasTrimmedText("Close"))
        compose.waitForText("1 sessions")
        compose.waitGone(hasTrimmedText("Session 1"))
        compose.waitForText("Session 2")
    }

    /**
     * A ttyd path (a Compose stack's logs) opens a session on that ttyd's socket, below its page. The Compose pages stop
     * at the terminal address check before this (see the README), so the test hands the path to the workspace itself.
     */
    @Test
    fun aTtydPathOpensASessionOnItsSocket() {
        openTerminal()
        val workspace = CommonAppRuntime::class.java.getDeclaredField("terminalWorkspaceController")
            .apply { isAccessible = true }.get(runtime) as TerminalWorkspaceController
        val profileId = runtime.serverUiState.value.activeServerId!!
        compose.runOnIdle {
            workspace.openComposeTerminal(
                DockerComposeTerminalTarget(profileId = profileId, projectId = "monitoring", path = "/logterminal/monitoring/", readOnly = true),
            )
        }
        compose.waitFor(hasTextPart("Stand-in NAS shell on monitoring"), 30_000)
    }
}
