package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.parseWebGuiDashboardNetworkMetrics
import com.talmeza.shared.domain.dashboard.DashboardNetworkMetricSummary
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// Loads the WebGUI network metrics; yields null on timeout or any failure.
internal class DashboardRepositoryImplRealtimeNetworkLoad(
    private val repository: DashboardRepositoryImpl,
    private val baseUrl: String,
    private val sessionCookie: String?,
    private val csrfToken: String?,
    private val tlsPolicy: TlsPolicy,
) : suspend (CoroutineScope) -> WebGuiDashboardRequestResult<List<DashboardNetworkMetricSummary>>? {
    /**
     * Timeout is 2,500 ms; when it expires, withTimeoutOrNull returns null rather than throwing,
     * so a slow server reads the same as a failed request.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ): WebGuiDashboardRequestResult<List<DashboardNetworkMetricSummary>>? = withTimeoutOrNull(2_500) {
        // Any exception from the request or the parser becomes null, so one failing metric does
        // not fail its caller.
        runCatching {
            val html = repository.unraidHttpClient.getText(
                url = "$baseUrl/sub/update3",
                sessionCookie = sessionCookie,
                sessionCsrfToken = csrfToken,
                tlsPolicy = tlsPolicy,
            )
            // An empty parsed list still returns a non-null result, which callers can tell apart
            // from a failed load.
            WebGuiDashboardRequestResult(value = parseWebGuiDashboardNetworkMetrics(html))
        }.getOrNull()
    }
}
