/*
 * Keeps one ttyd terminal session open over a Ktor WebSocket and exposes it as a flow of terminal
 * events. Building the connection launches runConnection in the parent scope. runConnection waits
 * briefly, then opens the socket with cookie, CSRF, origin and subprotocol headers and hands the
 * session to KtorTtydTerminalConnectionSessionHandler, retrying failed handshakes a few times.
 * Input and resize calls queue encoded frames on an unbounded channel. Decoded server frames come
 * back through emitServerFrame into the shared event flow. The top-level helpers reduce exception
 * chains to short tags for the log.
 */
package com.talmeza.shared.data.terminal

import com.talmeza.shared.domain.terminal.TerminalConnection
import com.talmeza.shared.domain.terminal.TerminalConnectionEvent
import com.talmeza.shared.domain.terminal.TerminalEndpoint
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.appendCsrfCookie
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Matches a token that starts with CURL_ or CURLM_ and continues with uppercase letters, digits or
 * underscores.
 */
private val CurlCodePattern = Regex("CURLM?_[A-Z0-9_]+")

/**
 * Captures the three-digit status of a failed upgrade, so "expected status code 101 but was 403"
 * yields "403".
 */
private val HandshakeStatusPattern = Regex("expected status code 101 but was (\\d{3})")

/**
 * Writes to standard output; a blank detail is left out, so ("websocket_open") prints
 * "[TerminalTransport] stage=websocket_open".
 */
internal fun logTerminalDiagnostic(
    stage: String,
    detail: String = "",
) {
    val suffix = if (detail.isBlank()) "" else " $detail"
    println("[TerminalTransport] stage=$stage$suffix")
}

/**
 * Walks from this throwable through each cause and joins their simple names with ">", outermost
 * first. Classes without a simple name are skipped, and "Unknown" is returned if none is left.
 */
internal fun Throwable.typeChain(): String = generateSequence(this) { it.cause }
    .mapNotNull { it::class.simpleName }
    .joinToString(">")
    .ifBlank { "Unknown" }

/**
 * Returns the first curl code found, searching the outermost message first; returns null when no
 * message in the chain has one.
 */
internal fun Throwable.curlDiagnosticCode(): String? = generateSequence(this) { it.cause }
    .mapNotNull { it.message }
    .mapNotNull { message -> CurlCodePattern.find(message)?.value }
    .firstOrNull()

/**
 * The first message in the chain that yields a tag wins. Within one message, a handshake status
 * takes priority over the text checks, which are tried in this order.
 */
internal fun Throwable.transportDiagnostic(): String? = generateSequence(this) { it.cause }
    .mapNotNull { it.message }
    .mapNotNull { message ->
        val status = HandshakeStatusPattern.find(message)?.groupValues?.getOrNull(1)
        when {
            status != null ->
                "handshake_http_$status"
            message.contains("expected `WebSocketSession` content", ignoreCase = true) ->
                "handshake_content"
            message.contains("unsupported protocol", ignoreCase = true) ->
                "unsupported_protocol"
            message.contains("not built in", ignoreCase = true) ->
                "not_built_in"
            message.contains("connection failed for request", ignoreCase = true) ->
                "curl_connection_failed"
            message.contains("tls verification failed", ignoreCase = true) ->
                "tls_verification_failed"
            else -> null
        }
    }
    .firstOrNull()

internal class KtorTtydTerminalConnection(
    private val unraidHttpClient: UnraidHttpClient,
    parentScope: CoroutineScope,
    private val endpoint: TerminalEndpoint,
    initialColumns: Int,
    initialRows: Int,
) : TerminalConnection {
    // Replay lets a collector that subscribes after startup still get the latest 64 events, such
    // as Connected.
    internal val mutableEvents = MutableSharedFlow<TerminalConnectionEvent>(
        replay = EventReplayCount,
        extraBufferCapacity = EventBufferCount,
    )
    // Unbounded, so send only suspends or fails once close() has closed the channel.
    internal val outgoingPayloads = Channel<ByteArray>(Channel.UNLIMITED)
    // Declared after mutableEvents and outgoingPayloads because the coroutine may start at once
    // and uses both.
    private val connectionJob = parentScope.launch { runConnection(initialColumns, initialRows) }
    override val events: Flow<TerminalConnectionEvent> = mutableEvents.asSharedFlow()

    override suspend fun sendInput(bytes: ByteArray) {
        // Empty input, and any input after the connection loop has ended, is dropped without
        // error.
        if (bytes.isNotEmpty() && connectionJob.isActive) {
            outgoingPayloads.send(TtydProtocol.inputFrame(bytes))
        }
    }

    override suspend fun resize(columns: Int, rows: Int) {
        if (connectionJob.isActive) {
            outgoingPayloads.send(TtydProtocol.resizeFrame(columns, rows))
        }
    }

    // The channel is closed first so no new payloads are accepted. The cancelled loop then exits
    // through the isActive check without emitting Failed.
    override suspend fun close() {
        outgoingPayloads.close()
        connectionJob.cancelAndJoin()
    }

    private suspend fun runConnection(initialColumns: Int, initialRows: Int) {
        delay(TtydStartupDelayMillis)
        var handshakeAttempt = 0
        while (currentCoroutineContext().isActive) {
            // Set to true by the session handler only once the opening frame has been sent, which
            // marks a failure as after-connect rather than during the handshake.
            val connected = AtomicReference<Boolean?>(false)
            try {
                logTerminalDiagnostic("websocket_start", "attempt=${handshakeAttempt + 1}")
                val cookieHeader = appendCsrfCookie(endpoint.sessionCookie, endpoint.csrfToken)
                // The HTTP client is picked by the endpoint's TLS policy as adjusted for the
                // WebSocket URL.
                unraidHttpClient.clientFor(endpoint.tlsPolicy.forTransportUrl(endpoint.webSocketUrl)).webSocket(
                    urlString = endpoint.webSocketUrl,
                    request = {
                        header(HttpHeaders.Cookie, cookieHeader)
                        header("X-CSRF-Token", endpoint.csrfToken)
                        header(HttpHeaders.Origin, endpoint.origin)
                        header(HttpHeaders.SecWebSocketProtocol, TtySubprotocol)
                        timeout {
                            // Timeouts are lifted so an idle terminal session is not dropped by
                            // the client.
                            requestTimeoutMillis = Long.MAX_VALUE
                            socketTimeoutMillis = Long.MAX_VALUE
                        }
                    },
                    block = KtorTtydTerminalConnectionSessionHandler(initialColumns, initialRows, this, connected),
                )
                // A session that ends normally is not reopened; the handler has already emitted
                // Closed.
                return
            } catch (error: Throwable) {
                // Cancellation from close() also lands here, and it must not be reported or
                // retried.
                if (!currentCoroutineContext().isActive) return
                handshakeAttempt += 1
                logTerminalDiagnostic(
                    "websocket_failed",
                    buildString {
                        append("attempt=")
                        append(handshakeAttempt)
                        append(" connected=")
                        append(connected.get())
                        append(" errors=")
                        append(error.typeChain())
                        error.curlDiagnosticCode()?.let { code ->
                            append(" curlCode=")
                            append(code)
                        }
                        error.transportDiagnostic()?.let { diagnostic ->
                            append(" transport=")
                            append(diagnostic)
                        }
                    },
                )
                // Only handshake failures are retried. For example, failures on attempts 1 and 2
                // wait 250 ms and then 500 ms, and a third failure emits Failed and stops.
                if (connected.get() == true || handshakeAttempt >= MaxHandshakeAttempts) {
                    mutableEvents.emit(TerminalConnectionEvent.Failed(error.toAppError("Terminal connection failed.")))
                    return
                }
                delay(handshakeAttempt * HandshakeRetryDelayMillis)
            }
        }
    }

    // Called by the session handler for each decoded binary frame; Unknown frames produce no
    // event.
    internal suspend fun emitServerFrame(frame: TtydServerFrame) {
        when (frame) {
            is TtydServerFrame.Output -> mutableEvents.emit(TerminalConnectionEvent.Output(frame.bytes))
            is TtydServerFrame.Title -> mutableEvents.emit(TerminalConnectionEvent.TitleChanged(frame.title))
            is TtydServerFrame.Preferences -> mutableEvents.emit(TerminalConnectionEvent.PreferencesReceived(frame.json))
            is TtydServerFrame.Unknown -> Unit
        }
    }

    private companion object {
        const val TtySubprotocol = "tty"
        const val EventReplayCount = 64
        const val EventBufferCount = 128
        const val TtydStartupDelayMillis = 200L
        const val HandshakeRetryDelayMillis = 250L
        const val MaxHandshakeAttempts = 3
    }
}
