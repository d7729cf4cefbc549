/*
 * Runs one open ttyd WebSocket session. It sends the initial size frame, reports Connected, starts
 * a payload sender, then turns binary server frames into events. When reading stops, it reports
 * Closed with the server's close code and message, or nulls if none were given.
 */
package com.talmeza.shared.data.terminal

import com.talmeza.shared.domain.terminal.TerminalConnectionEvent
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class KtorTtydTerminalConnectionSessionHandler(
    private val initialColumns: Int,
    private val initialRows: Int,
    private val connection: KtorTtydTerminalConnection,
    private val connected: AtomicReference<Boolean?>,
) : suspend (DefaultClientWebSocketSession) -> Unit {
    override suspend fun invoke(session: DefaultClientWebSocketSession) {
        logTerminalDiagnostic("websocket_open")
        session.send(Frame.Binary(true, TtydProtocol.initialFrame(initialColumns, initialRows)))
        connection.mutableEvents.emit(TerminalConnectionEvent.Connected)
        // Set after the opening frame, so a failure while sending it still counts as a retryable
        // handshake failure.
        connected.set(true)
        val sender = session.launch(
            block = KtorTtydTerminalConnectionPayloadSender(connection, session),
        )
        // Reads server frames until the channel closes; the sender is stopped on every exit.
        try {
            while (session.isActive) {
                // receiveCatching turns a closed channel into null, so the loop ends by break.
                // Non-binary frames are ignored.
                val frame = session.incoming.receiveCatching().getOrNull() ?: break
                if (frame is Frame.Binary) {
                    connection.emitServerFrame(TtydProtocol.decodeServerFrame(frame.readBytes()))
                }
            }
        } finally {
            sender.cancelAndJoin()
        }
        // Waits for the close reason, which is null if the server sent none.
        val reason = session.closeReason.await()
        logTerminalDiagnostic("websocket_closed", "code=${reason?.code ?: "none"}")
        connection.mutableEvents.emit(TerminalConnectionEvent.Closed(reason?.code, reason?.message))
    }
}
