package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.parseWebGuiDashboardFanSpeeds
import com.talmeza.shared.data.parser.parseWebGuiDashboardSystemResources
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs the realtime WebGUI dashboard requests concurrently; one update1 response
 * supplies both fan speeds and system resources.
 */
internal class DashboardRepositoryImplRealtimeSnapshotLoad(
    private val includeFans: Boolean,
    private val includeSystemResources: Boolean,
    private val includeNetwork: Boolean,
    private val includeGpuStatistics: Boolean,
    private val includeNutUps: Boolean,
    private val repository: DashboardRepositoryImpl,
    private val baseUrl: String,
    private val sessionCookie: String?,
    private val csrfToken: String?,
    private val tlsPolicy: TlsPolicy,
    private val gpuStatisticsSelectedGpusJson: String?,
    private val hasGpuStatisticsDashboard: Boolean
) : suspend (CoroutineScope) -> WebGuiDashboardRealtimeSnapshot {

    /**
     * Each disabled section leaves its deferred null, and the safe-call awaits below skip it.
     */
    override suspend fun invoke(scope: CoroutineScope): WebGuiDashboardRealtimeSnapshot {
        // Fans and system resources both parse the same update1 response, so a single request
        // serves either flag.
        val update1Deferred = if (includeFans || includeSystemResources) {
            scope.async {
                // A missing update1 response within 2.5 s yields null instead of failing the snapshot.
                withTimeoutOrNull(
                    2_500L,
                    DashboardRepositoryImplRealtimeUpdate1Load(
                        repository,
                        baseUrl,
                        sessionCookie,
                        csrfToken,
                        tlsPolicy
                    )
                )
            }
        } else {
            // With neither fans nor resources wanted, no update1 request is made.
            null
        }

        // Only update1 has a timeout here; network, GPU and UPS requests are awaited without one.
        val networkDeferred = if (includeNetwork) {
            scope.async(
                block = DashboardRepositoryImplRealtimeNetworkLoad(
                    repository,
                    baseUrl,
                    sessionCookie,
                    csrfToken,
                    tlsPolicy
                )
            )
        } else {
            null
        }

        // When GPU statistics are not requested, the status falls back to NOT_REQUESTED rather
        // than an empty success.
        val gpuStatisticsDeferred = if (includeGpuStatistics) {
            scope.async(
                block = DashboardRepositoryImplRealtimeGpuMetricsLoad(
                    repository,
                    baseUrl,
                    sessionCookie,
                    csrfToken,
                    tlsPolicy,
                    gpuStatisticsSelectedGpusJson,
                    hasGpuStatisticsDashboard
                )
            )
        } else {
            null
        }

        // At most one UPS entry reaches the snapshot, since the single result is wrapped by
        // listOfNotNull.
        val nutUpsDeferred = if (includeNutUps) {
            scope.async(
                block = DashboardRepositoryImplRealtimeNutUpsLoad(
                    repository,
                    baseUrl,
                    sessionCookie,
                    csrfToken,
                    tlsPolicy
                )
            )
        } else {
            null
        }

        // All requests are started before any await, so the slowest one sets the total wait rather
        // than the sum of all four.
        val update1 = update1Deferred?.await()
        val networkInterfaces = networkDeferred?.await()
        val gpuStatistics = gpuStatisticsDeferred?.await()
        val upsDevices = nutUpsDeferred?.await()

        // Each list field falls back to empty and resources to null when its request was skipped,
        // timed out or returned nothing, so a partial snapshot still builds.
        return WebGuiDashboardRealtimeSnapshot(
            fanSpeedsRpm = if (includeFans) update1?.value?.let(::parseWebGuiDashboardFanSpeeds).orEmpty() else emptyList(),
            systemResources = if (includeSystemResources) update1?.value?.let(::parseWebGuiDashboardSystemResources) else null,
            networkMetrics = networkInterfaces?.value.orEmpty(),
            gpuMetrics = gpuStatistics?.metrics.orEmpty(),
            gpuDataStatus = gpuStatistics?.status ?: DashboardGpuDataStatus.NOT_REQUESTED,
            upsDevices = listOfNotNull(upsDevices?.value),
            requestAttempted = includeFans || includeSystemResources || includeNetwork || includeGpuStatistics || includeNutUps,
            requestSucceeded = update1 != null || networkInterfaces != null || gpuStatistics?.requestSucceeded == true || upsDevices != null
        )
    }
}
