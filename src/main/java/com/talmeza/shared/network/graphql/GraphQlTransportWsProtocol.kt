/*
 * Drives the client side of the graphql-transport-ws exchange for one subscription as a state
 * machine that moves from Idle to WaitingForAck to Ready to Completed. The caller first sends the
 * text from connectionInitMessage, then passes each incoming text frame to receive, which returns
 * the actions to perform; the acknowledgement yields the subscribe frame plus Connected.
 * completeMessage lets the caller stop from its own side. Any message that breaks the expected
 * order, shape or operation id throws GraphQlTransportWsProtocolException.
 */
package com.talmeza.shared.network.graphql

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class GraphQlTransportWsProtocol(
    private val operationId: String,
    private val query: String,
    private val apiKey: String,
    private val json: Json = Json,
) {
    /**
     * Plain mutable field with no synchronization; every transition happens inside the public
     * calls below.
     */
    private var state = State.Idle

    fun connectionInitMessage(): String {
        // A second call throws IllegalStateException, because only Idle may move to WaitingForAck.
        check(state == State.Idle) { "GraphQL connection was already initialized." }
        state = State.WaitingForAck
        return json.encodeToString(buildJsonObject {
            put("type", "connection_init")
            put(
                "payload",
                buildJsonObject {
                    // The API key travels only inside the connection_init payload, under the
                    // x-api-key field.
                    put("x-api-key", apiKey)
                },
            )
        })
    }

    fun receive(message: String): List<GraphQlTransportWsAction> {
        // Invalid JSON and valid JSON that is not an object, such as an array, both land in the
        // catch, because jsonObject throws on non-objects.
        val payload = try {
            json.parseToJsonElement(message).jsonObject
        } catch (_: Throwable) {
            throw GraphQlTransportWsProtocolException("Malformed GraphQL WebSocket message.")
        }
        val type = payload["type"]?.jsonPrimitive?.contentOrNull
            ?: throw GraphQlTransportWsProtocolException("GraphQL WebSocket message type is missing.")
        // ping and pong are accepted in every state. A ping is answered at once with a pong, and a
        // pong needs no action.
        return when (type) {
            "connection_ack" -> onConnectionAck()
            "next" -> listOf(onNext(payload))
            "error" -> listOf(onError(payload))
            "complete" -> listOf(onComplete(payload))
            "ping" -> listOf(GraphQlTransportWsAction.Send(pongMessage(payload["payload"])))
            "pong" -> emptyList()
            else -> throw GraphQlTransportWsProtocolException(
                "Unsupported GraphQL WebSocket message type: $type",
            )
        }
    }

    fun completeMessage(): String? {
        // Returns null unless subscribed, so calling it before the ack, after an error, or a
        // second time sends nothing.
        if (state != State.Ready) return null
        state = State.Completed
        return json.encodeToString(buildJsonObject {
            put("id", operationId)
            put("type", "complete")
        })
    }

    private fun onConnectionAck(): List<GraphQlTransportWsAction> {
        if (state != State.WaitingForAck) {
            throw GraphQlTransportWsProtocolException("Unexpected GraphQL connection acknowledgement.")
        }
        state = State.Ready
        // Send comes before Connected, so a caller that acts in list order sends the subscribe
        // frame before it reports the connection.
        return listOf(GraphQlTransportWsAction.Send(subscribeMessage()), GraphQlTransportWsAction.Connected)
    }

    private fun onNext(payload: JsonObject): GraphQlTransportWsAction.Next {
        requireReady("next")
        requireOperationId(payload)
        // The payload element is passed on as it is; its contents are not checked.
        val data = payload["payload"]
            ?: throw GraphQlTransportWsProtocolException("GraphQL subscription payload is missing.")
        return GraphQlTransportWsAction.Next(data)
    }

    private fun onError(payload: JsonObject): GraphQlTransportWsAction.Error {
        // Errors are accepted before the ack as well as after it. The id is checked only when
        // present, and the state then closes, so any later next or complete throws.
        if (state != State.WaitingForAck && state != State.Ready) {
            throw GraphQlTransportWsProtocolException("Unexpected GraphQL subscription error.")
        }
        if (payload["id"] != null) requireOperationId(payload)
        state = State.Completed
        return GraphQlTransportWsAction.Error(payload["payload"])
    }

    private fun onComplete(payload: JsonObject): GraphQlTransportWsAction.Completed {
        requireReady("complete")
        requireOperationId(payload)
        state = State.Completed
        return GraphQlTransportWsAction.Completed
    }

    private fun requireReady(type: String) {
        if (state != State.Ready) {
            throw GraphQlTransportWsProtocolException("GraphQL $type arrived before connection acknowledgement.")
        }
    }

    private fun requireOperationId(payload: JsonObject) {
        val receivedOperationId = payload["id"]?.jsonPrimitive?.contentOrNull
        // A missing id gives null, which never equals the non-null operationId, so a missing id
        // also throws.
        if (receivedOperationId != operationId) {
            throw GraphQlTransportWsProtocolException("GraphQL subscription operation id does not match.")
        }
    }

    private fun subscribeMessage(): String =
        json.encodeToString(buildJsonObject {
            put("id", operationId)
            put("type", "subscribe")
            put(
                "payload",
                buildJsonObject {
                    put("query", query)
                },
            )
        })

    private fun pongMessage(payload: JsonElement?): String =
        json.encodeToString(buildJsonObject {
            put("type", "pong")
            // A ping without a payload gets back {"type":"pong"} with no payload key.
            payload?.let { put("payload", it) }
        })

    private enum class State {
        Idle,
        WaitingForAck,
        Ready,
        Completed,
    }
}

/**
 * Yields the content for string primitives and for non-string ones whose content is not blank. For
 * example, a numeric id 1 yields "1", so it matches an operationId of "1".
 */
private val JsonPrimitive.contentOrNull: String?
    get() = content.takeIf { isString || content.isNotBlank() }
