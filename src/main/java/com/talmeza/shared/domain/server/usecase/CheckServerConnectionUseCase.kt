/*
 * Hands the base URL and TLS policy straight to the connection probe and returns its result
 * unchanged, adding no logic of its own.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerConnectionProbe
import com.talmeza.shared.network.tls.TlsPolicy

class CheckServerConnectionUseCase(
    private val probe: ServerConnectionProbe
) {

    suspend operator fun invoke(baseUrl: String, tlsPolicy: TlsPolicy): ServerConnectionCheckResult {
        return probe.check(baseUrl, tlsPolicy)
    }
}
