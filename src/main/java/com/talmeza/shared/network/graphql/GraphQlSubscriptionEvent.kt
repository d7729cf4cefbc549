/*
 * The events a subscription Flow emits: connected, each data payload, an error and completion.
 */
package com.talmeza.shared.network.graphql

import kotlinx.serialization.json.JsonElement

sealed interface GraphQlSubscriptionEvent {
    data object Connected : GraphQlSubscriptionEvent
    data class Next(val payload: JsonElement) : GraphQlSubscriptionEvent
    /**
     * Payload is nullable, so an error may arrive without any JSON body.
     */
    data class Error(val payload: JsonElement?) : GraphQlSubscriptionEvent
    data object Completed : GraphQlSubscriptionEvent
}
