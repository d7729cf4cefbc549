/*
 * Runs one GraphQL subscription over a WebSocket as a cold Flow. Each collection builds a fresh
 * protocol state machine and opens the socket with the graphql-transport-ws subprotocol. It then
 * hands the protocol, the flow collector and a shared completion flag to
 * KtorGraphQlSubscriptionClientSessionHandler. When the session ends, the flow finishes normally
 * only if that flag holds true.
 */
package com.talmeza.shared.network.graphql

import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class KtorGraphQlSubscriptionClient(
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : GraphQlSubscriptionClient {

    @Suppress("DEPRECATION")
    override fun subscribe(
        url: String,
        tlsPolicy: TlsPolicy,
        apiKey: String,
        operationId: String,
        query: String,
    ): Flow<GraphQlSubscriptionEvent> = flow {
        val protocol = GraphQlTransportWsProtocol(
            operationId = operationId,
            query = query,
            apiKey = apiKey,
            json = json,
        )
        // Shared with the session handler; only a value of true passes the check after the session
        // ends.
        val serverCompleted = AtomicReference<Boolean?>(false)
        // The HTTP client is chosen per call from the TLS policy as adjusted for this URL.
        val client = unraidHttpClient.clientFor(tlsPolicy.forTransportUrl(url))
        client.webSocket(
            urlString = url,
            request = {
                // Keep auth in the WebSocket JSON payload only.
                header(HttpHeaders.SecWebSocketProtocol, GRAPHQL_TRANSPORT_WS_SUBPROTOCOL)
                // Subscriptions are long-lived, so request and socket timeouts are disabled.
                timeout {
                    requestTimeoutMillis = Long.MAX_VALUE
                    socketTimeoutMillis = Long.MAX_VALUE
                }
            },
            block = KtorGraphQlSubscriptionClientSessionHandler(protocol, this, serverCompleted),
        )
        // Checked first, so a cancelled collector ends with cancellation rather than with the
        // completion error below.
        currentCoroutineContext().ensureActive()
        // If the session returns without the flag set to true, the flow fails with
        // IllegalStateException.
        check(serverCompleted.get() == true) { "GraphQL subscription closed before completion." }
    }

    private companion object {
        const val GRAPHQL_TRANSPORT_WS_SUBPROTOCOL = "graphql-transport-ws"
    }
}
