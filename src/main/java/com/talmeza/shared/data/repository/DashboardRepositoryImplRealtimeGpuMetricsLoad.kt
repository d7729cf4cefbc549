package com.talmeza.shared.data.repository

import com.talmeza.shared.network.tls.TlsPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class DashboardRepositoryImplRealtimeGpuMetricsLoad(
    private val repository: DashboardRepositoryImpl,
    private val baseUrl: String,
    private val sessionCookie: String?,
    private val csrfToken: String?,
    private val tlsPolicy: TlsPolicy,
    private val gpuStatisticsSelectedGpusJson: String?,
    private val hasGpuStatisticsDashboard: Boolean,
) : suspend (CoroutineScope) -> WebGuiGpuStatisticsRequestResult {

    // A failed or timed-out request reports the GPU statistics as unavailable.
    override suspend fun invoke(scope: CoroutineScope): WebGuiGpuStatisticsRequestResult =
        withTimeoutOrNull(10_000L) {
            // The ten-second limit covers the whole GPU statistics request, not each step of it.
            try {
                repository.loadWebGuiGpuStatistics(
                    baseUrl,
                    sessionCookie,
                    csrfToken,
                    tlsPolicy,
                    gpuStatisticsSelectedGpusJson,
                    hasGpuStatisticsDashboard,
                )
            } catch (error: CancellationException) {
                // Cancellation from the caller is rethrown; withTimeoutOrNull handles its own
                // timeout and returns null instead.
                throw error
            } catch (_: Throwable) {
                WebGuiGpuStatisticsRequestResult.unavailable()
            }
        } ?: WebGuiGpuStatisticsRequestResult.unavailable()
}
