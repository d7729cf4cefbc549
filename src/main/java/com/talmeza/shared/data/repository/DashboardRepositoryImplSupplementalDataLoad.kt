package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardInfoDto
import com.talmeza.shared.data.dto.dashboard.DashboardMetricsDto
import com.talmeza.shared.data.dto.dashboard.DashboardSupplementalData
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads only the dashboard sections that the given cards need and combines them into one
 * supplemental result.
 */
internal class DashboardRepositoryImplSupplementalDataLoad(
    private val cards: Set<DashboardCard>,
    private val repository: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String
) : suspend (CoroutineScope) -> DashboardSupplementalLoadResult {

    override suspend fun invoke(scope: CoroutineScope): DashboardSupplementalLoadResult {
        // Only the sections needed by the requested cards are queried, all in parallel.
        val unraidBaseboardDeferred = if (cards.needsBaseboard()) {
            scope.async(block = DashboardRepositoryImplSupplementalBaseboardLoad(repository, serverProfile, apiKey))
        } else null
        val unraidSystemInfoDeferred = if (cards.needsSystemInfo()) {
            scope.async(block = DashboardRepositoryImplSupplementalSystemLoad(repository, serverProfile, apiKey))
        } else null
        val unraidGpuDeferred = if (cards.needsGpu()) {
            scope.async(block = DashboardRepositoryImplSupplementalGpuLoad(repository, serverProfile, apiKey))
        } else null
        val unraidMetricsDeferred = if (cards.needsNetwork()) {
            scope.async(block = DashboardRepositoryImplSupplementalNetworkLoad(repository, serverProfile, apiKey))
        } else null
        val unraidTempDeferred = if (cards.needsTemperature()) {
            scope.async(block = DashboardRepositoryImplSupplementalTemperatureLoad(repository, serverProfile, apiKey))
        } else null
        val unraidUpsDeferred = if (cards.contains(DashboardCard.UPS)) {
            scope.async(block = DashboardRepositoryImplSupplementalUpsLoad(repository, serverProfile, apiKey))
        } else null
        val unraidAssignableDisksDeferred = if (cards.contains(DashboardCard.UNASSIGNED)) {
            scope.async(block = DashboardRepositoryImplSupplementalAssignableDisksLoad(repository, serverProfile, apiKey))
        } else null
        val unraidServicesDeferred = if (cards.needsServices()) {
            scope.async(block = DashboardRepositoryImplSupplementalServicesLoad(repository, serverProfile, apiKey))
        } else null
        val unraidPluginsDeferred = if (cards.needsPlugins()) {
            // The plugin query receives the cards as well, since it serves both plugin cards and
            // the GPU plugin check.
            scope.async(block = DashboardRepositoryImplSupplementalPluginsLoad(repository, serverProfile, apiKey, cards))
        } else null
        val unraidLogFilesDeferred = if (cards.needsLogFiles()) {
            scope.async(block = DashboardRepositoryImplSupplementalLogFilesLoad(repository, serverProfile, apiKey))
        } else null

        // All queries are started before any await, so they run concurrently; awaiting in this
        // order does not delay the others. A failure in any awaited query propagates out of this
        // call.
        val unraidBaseboard = unraidBaseboardDeferred?.await()
        val unraidSystemInfo = unraidSystemInfoDeferred?.await()
        // An unrequested GPU query still yields a result object, so its status can always be
        // passed on; the other sections stay null when skipped.
        val unraidGpu = unraidGpuDeferred?.await() ?: DashboardGpuQueryResult.notRequested()
        val unraidMetrics = unraidMetricsDeferred?.await()
        val unraidTemp = unraidTempDeferred?.await()
        val unraidUps = unraidUpsDeferred?.await()
        val unraidAssignableDisks = unraidAssignableDisksDeferred?.await()
        val unraidServices = unraidServicesDeferred?.await()
        val unraidPlugins = unraidPluginsDeferred?.await()
        val unraidLogFiles = unraidLogFilesDeferred?.await()

        // Skipped or empty sections become empty lists, while baseboard, devices, system and
        // temperature stay null, so the consumer can't tell a skipped list from an empty one.
        val data = DashboardSupplementalData(
            info = DashboardInfoDto(
                baseboard = unraidBaseboard?.info?.baseboard,
                devices = unraidGpu.data?.info?.devices,
                system = unraidSystemInfo?.info?.system
            ),
            metrics = DashboardMetricsDto(
                network = unraidMetrics?.metrics?.network ?: emptyList(),
                temperature = unraidTemp?.metrics?.temperature
            ),
            upsDevices = unraidUps?.upsDevices ?: emptyList(),
            assignableDisks = unraidAssignableDisks?.assignableDisks ?: emptyList(),
            services = unraidServices?.services ?: emptyList(),
            plugins = unraidPlugins?.plugins ?: emptyList(),
            installedUnraidPlugins = unraidPlugins?.installedUnraidPlugins ?: emptyList(),
            logFiles = unraidLogFiles?.logFiles ?: emptyList()
        )
        return DashboardSupplementalLoadResult(
            data,
            unraidGpu.status,
            when {
                // GPU install status is reported only when GPU data was requested; otherwise it
                // stays UNKNOWN even if plugins were loaded.
                !cards.needsGpu() -> GpuStatisticsInstallStatus.UNKNOWN
                // No plugin list means presence can't be decided, so the status is UNKNOWN rather
                // than NOT_INSTALLED.
                unraidPlugins == null -> GpuStatisticsInstallStatus.UNKNOWN
                with(repository) { unraidPlugins.hasGpuStatisticsPlugin() } -> GpuStatisticsInstallStatus.INSTALLED
                else -> GpuStatisticsInstallStatus.NOT_INSTALLED
            }
        )
    }
}
