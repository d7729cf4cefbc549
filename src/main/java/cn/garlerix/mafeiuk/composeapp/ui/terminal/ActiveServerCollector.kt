/*
 * Reacts to each emitted active server id by calling the controller's closeAll when the current
 * sessions don't fit that id.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import kotlinx.coroutines.flow.FlowCollector

internal class ActiveServerCollector(
    private val controller: TerminalWorkspaceController,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // True if sessions exist and the id is null, or if any session has another serverId; with
        // no sessions, nothing is closed.
        if (controller.mutableState.value.sessions.any { session ->
                value == null || session.serverId != value
            }
        ) {
            controller.closeAll()
        }
    }
}
