/*
 * Thrown by the protocol for malformed, unexpected or mismatched messages.
 */
package com.talmeza.shared.network.graphql

internal class GraphQlTransportWsProtocolException(
    message: String,
) : Exception(message)
