/*
 * Contract for suspending checks of a base URL under a TLS policy.
 */
package com.talmeza.shared.domain.server

import com.talmeza.shared.network.tls.TlsPolicy

interface ServerConnectionProbe {
    suspend fun check(baseUrl: String, tlsPolicy: TlsPolicy): ServerConnectionCheckResult
}
