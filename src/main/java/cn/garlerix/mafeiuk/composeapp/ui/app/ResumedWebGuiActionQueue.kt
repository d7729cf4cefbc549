/*
 * Queues web GUI actions in a buffered channel and exposes them as a flow in which each action
 * reaches one collector. send never suspends, so an action is not queued when the buffer is full
 * or the channel is closed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class ResumedWebGuiActionQueue {

    private val channel = Channel<PendingWebGuiAction>(Channel.BUFFERED)
    val actions: Flow<PendingWebGuiAction> = channel.receiveAsFlow()

    fun send(action: PendingWebGuiAction) {
        channel.trySend(action)
    }

    fun close() {
        channel.close()
    }
}
