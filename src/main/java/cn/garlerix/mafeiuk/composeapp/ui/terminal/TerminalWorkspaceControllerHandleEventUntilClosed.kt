/*
 * Per-session connection event handler: each event goes to the controller, and the Boolean result
 * tells the caller whether to keep handling further events.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import com.talmeza.shared.domain.terminal.TerminalConnectionEvent

internal class TerminalWorkspaceControllerHandleEventUntilClosed(
    private val controller: TerminalWorkspaceController,
    private val sessionId: String,
) : suspend (TerminalConnectionEvent) -> Boolean {
    /**
     * The Closed or Failed event is still forwarded before false is returned, so the controller
     * sees the final state.
     */
    override suspend fun invoke(event: TerminalConnectionEvent): Boolean {
        controller.handleConnectionEvent(sessionId, event)
        // Keep going until the connection is closed or has failed.
        return !(event is TerminalConnectionEvent.Closed || event is TerminalConnectionEvent.Failed)
    }
}
