package com.talmeza.shared.data.repository

import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope

// Fetches the raw WebGUI update1 payload; yields null on any failure.
internal class DashboardRepositoryImplRealtimeUpdate1Load(
    private val repository: DashboardRepositoryImpl,
    private val baseUrl: String,
    private val sessionCookie: String?,
    private val csrfToken: String?,
    private val tlsPolicy: TlsPolicy,
) : suspend (CoroutineScope) -> WebGuiDashboardRequestResult<String>? {
    /**
     * There is no timeout here, so only an exception yields null; the scope serves only as the
     * runCatching receiver.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ): WebGuiDashboardRequestResult<String>? = scope.runCatching {
        val html = repository.unraidHttpClient.getText(
            url = "$baseUrl/sub/update1",
            sessionCookie = sessionCookie,
            sessionCsrfToken = csrfToken,
            tlsPolicy = tlsPolicy,
        )
        // The raw text is returned unparsed.
        WebGuiDashboardRequestResult(value = html)
    }.getOrNull()
}
