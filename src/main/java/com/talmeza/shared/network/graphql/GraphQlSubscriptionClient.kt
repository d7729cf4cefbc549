/*
 * Opens a GraphQL subscription at a URL with an API key and TLS policy, exposing its events as a
 * Flow.
 */
package com.talmeza.shared.network.graphql

import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.flow.Flow

interface GraphQlSubscriptionClient {
    fun subscribe(
        url: String,
        tlsPolicy: TlsPolicy,
        apiKey: String,
        operationId: String,
        query: String,
    ): Flow<GraphQlSubscriptionEvent>
}
