/*
 * Suspend block over a scope that collects the active server id flow into an ActiveServerCollector
 * bound to this controller.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class TerminalWorkspaceControllerActiveServerObserver(
    private val observeActiveServerId: () -> Flow<String?>,
    private val controller: TerminalWorkspaceController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends while the flow keeps emitting, so this returns when the flow
        // completes.
        observeActiveServerId().collect(
            ActiveServerCollector(controller),
        )
    }
}
