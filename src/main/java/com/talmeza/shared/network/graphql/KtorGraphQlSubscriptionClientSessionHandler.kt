/*
 * Runs one Ktor WebSocket session for a GraphQL subscription. It sends the protocol's opening
 * message, passes each incoming text frame to the protocol, and acts on the returned actions,
 * either sending a reply frame or emitting an event to the flow collector. An Error or Completed
 * action sets the shared serverCompleted reference to true and ends the read loop. However the
 * loop exits, the protocol's completion message is sent last if the protocol supplies one.
 */
package com.talmeza.shared.network.graphql

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

internal class KtorGraphQlSubscriptionClientSessionHandler(
    private val protocol: GraphQlTransportWsProtocol,
    private val collector: FlowCollector<GraphQlSubscriptionEvent>,
    private val serverCompleted: AtomicReference<Boolean?>,
) : suspend (DefaultClientWebSocketSession) -> Unit {

    /**
     * Returns when the incoming channel closes or a terminating action arrives; exceptions from
     * send or emit propagate only after the finally block has run.
     */
    override suspend fun invoke(session: DefaultClientWebSocketSession) {
        // The init message is sent before any frame is read.
        session.send(Frame.Text(protocol.connectionInitMessage()))
        try {
            for (frame in session.incoming) {
                // Binary and control frames are skipped without reaching the protocol.
                val text = (frame as? Frame.Text)?.readText() ?: continue
                // The loop breaks only after every action for this frame has been handled, so
                // actions after an Error or Completed in the same batch still run.
                var terminate = false
                protocol.receive(text).forEach { action ->
                    when (action) {
                        is GraphQlTransportWsAction.Send -> {
                            session.send(Frame.Text(action.message))
                        }
                        GraphQlTransportWsAction.Connected -> {
                            collector.emit(GraphQlSubscriptionEvent.Connected)
                        }
                        is GraphQlTransportWsAction.Next -> {
                            collector.emit(
                                GraphQlSubscriptionEvent.Next(
                                    action.payload,
                                ),
                            )
                        }
                        is GraphQlTransportWsAction.Error -> {
                            collector.emit(
                                GraphQlSubscriptionEvent.Error(
                                    action.payload,
                                ),
                            )
                            // Marks the end as server-initiated for whoever shares this reference.
                            serverCompleted.set(true)
                            terminate = true
                        }
                        GraphQlTransportWsAction.Completed -> {
                            collector.emit(GraphQlSubscriptionEvent.Completed)
                            serverCompleted.set(true)
                            terminate = true
                        }
                    }
                }
                if (terminate) {
                    break
                }
            }
        } finally {
            // Best-effort completion message; send failures are ignored.
            protocol.completeMessage()?.let { message: String ->
                runCatching {
                    session.send(Frame.Text(message))
                }
            }
        }
    }
}
