/*
 * Suspend block that asks the controller to stop the transport of every listed session, in list
 * order.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import kotlinx.coroutines.CoroutineScope

internal class TerminalWorkspaceControllerStopTransports(
    private val sessionIds: List<String>,
    private val controller: TerminalWorkspaceController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each stop call completes before the next starts; an empty list does nothing.
        sessionIds.forEach { sessionId ->
            controller.stopSessionTransport(sessionId)
        }
    }
}
