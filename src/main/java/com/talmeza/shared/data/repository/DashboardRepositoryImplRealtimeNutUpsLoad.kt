package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.parseWebGuiNutUps
import com.talmeza.shared.domain.dashboard.DashboardUpsDeviceSummary
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// Loads the NUT plugin UPS status; yields null on timeout or any failure.
internal class DashboardRepositoryImplRealtimeNutUpsLoad(
    private val repository: DashboardRepositoryImpl,
    private val baseUrl: String,
    private val sessionCookie: String?,
    private val csrfToken: String?,
    private val tlsPolicy: TlsPolicy,
) : suspend (CoroutineScope) -> WebGuiDashboardRequestResult<DashboardUpsDeviceSummary?>? {
    /**
     * Allows 10,000 ms, four times the network request's limit; expiry yields null, not an
     * exception.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ): WebGuiDashboardRequestResult<DashboardUpsDeviceSummary?>? = withTimeoutOrNull(10_000) {
        runCatching {
            // Uses getCheckedText where the other loaders call getText.
            val raw = repository.unraidHttpClient.getCheckedText(
                url = "$baseUrl/plugins/nut-dw/include/nut_status.php?all=true",
                sessionCookie = sessionCookie,
                sessionCsrfToken = csrfToken,
                tlsPolicy = tlsPolicy,
            )
            // The result can be non-null while its data is null; the outer null alone marks a
            // timeout or failure.
            WebGuiDashboardRequestResult(value = parseWebGuiNutUps(raw))
        }.getOrNull()
    }
}
