package cn.garlerix.mafeiuk.composeapp.ui.plugins

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class PluginTaskControllerAwaitWebGuiTaskConnection(
    private val connected: CompletableDeferred<Boolean>,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * Suspends until the stream reports Connected (true) or an error (false).
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = connected.await()
}
