/*
 * Default HTTP client settings: millisecond timeouts of 10 s to connect, 30 s per request and
 * socket, and strict TLS.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy

data class UnraidHttpClientConfig(
    val connectTimeoutMillis: Long = 10_000,
    val requestTimeoutMillis: Long = 30_000,
    val socketTimeoutMillis: Long = 30_000,
    val tlsPolicy: TlsPolicy = TlsPolicy.Strict,
)
