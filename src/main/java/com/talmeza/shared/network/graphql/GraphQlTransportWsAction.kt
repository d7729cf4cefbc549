/*
 * Outcomes of handling graphql-transport-ws traffic: either a text message to send, or one of the
 * same four events as GraphQlSubscriptionEvent.
 */
package com.talmeza.shared.network.graphql

import kotlinx.serialization.json.JsonElement

sealed interface GraphQlTransportWsAction {
    data class Send(val message: String) : GraphQlTransportWsAction
    data object Connected : GraphQlTransportWsAction
    data class Next(val payload: JsonElement) : GraphQlTransportWsAction
    data class Error(val payload: JsonElement?) : GraphQlTransportWsAction
    data object Completed : GraphQlTransportWsAction
}
