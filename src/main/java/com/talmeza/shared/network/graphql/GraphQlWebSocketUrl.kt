/*
 * Turns an HTTP or HTTPS base URL into the matching ws or wss endpoint and appends /graphql,
 * keeping the host, port and path.
 */
package com.talmeza.shared.network.graphql

fun graphQlWebSocketUrl(baseUrl: String): String {
    val normalized = baseUrl.trim().trimEnd('/')
    return when {
        normalized.startsWith("https://", ignoreCase = true) ->
            "wss://${normalized.substringAfter("://")}/graphql"
        normalized.startsWith("http://", ignoreCase = true) ->
            "ws://${normalized.substringAfter("://")}/graphql"
        else -> throw IllegalArgumentException("GraphQL base URL must use HTTP or HTTPS.")
    }
}
