/*
 * Describes one streamed web GUI request; the body defaults to none and TLS to strict.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy

data class UnraidWebGuiStreamRequest(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val body: String? = null,
    val tlsPolicy: TlsPolicy = TlsPolicy.Strict,
)
