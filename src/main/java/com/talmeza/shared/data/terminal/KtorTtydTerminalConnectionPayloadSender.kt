/*
 * Sends a connection's outgoing payloads over a Ktor websocket session, packaged as a suspend
 * function that takes a CoroutineScope.
 */
package com.talmeza.shared.data.terminal

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import kotlinx.coroutines.CoroutineScope

// Forwards every queued outgoing payload to the websocket as a binary frame.
internal class KtorTtydTerminalConnectionPayloadSender(
    private val connection: KtorTtydTerminalConnection,
    private val session: DefaultClientWebSocketSession,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Payloads are sent in iteration order until iteration ends; an exception from send stops
        // the loop.
        for (payload in connection.outgoingPayloads) {
            // fin = true makes each payload one complete, unfragmented message.
            session.send(Frame.Binary(fin = true, data = payload))
        }
    }
}
