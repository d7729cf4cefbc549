package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.data.dto.dashboard.DashboardSupplementalData
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.server.ServerProfile
import java.util.Locale
import java.util.concurrent.CancellationException

class DashboardRepositoryImpl : DashboardRepository {

    /**
     * Makes the full query first and falls back to the minimal one only when it asks for a retry.
     */
    suspend fun loadGpuDashboardData(
        serverProfile: ServerProfile,
        apiKey: String,
    ): DashboardGpuQueryResult {
        val fullResult = loadGpuDashboardData(serverProfile, apiKey, DASHBOARD_GPU_QUERY_BODY, true)
        if (!fullResult.retryWithMinimalQuery) {
            return fullResult
        }
        // Older servers reject the detailed GPU fields; ask again for id and type only.
        return loadGpuDashboardData(serverProfile, apiKey, DASHBOARD_GPU_MINIMAL_QUERY_BODY, false)
    }

    private suspend fun loadGpuDashboardData(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String,
        allowMinimalFallback: Boolean,
    ): DashboardGpuQueryResult {
        val payload = try {
            when (val result = executeDashboardQuery(serverProfile, apiKey, body)) {
                is AppResult.Success -> result.data
                is AppResult.Error, AppResult.Loading -> return DashboardGpuQueryResult.unavailable()
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an
            // unavailable GPU result.
            throw cancellation
        } catch (e: Throwable) {
            return DashboardGpuQueryResult.unavailable()
        }

        val data = payload.data
        val usefulDevices = data?.info?.devices?.gpu.orEmpty().filter { gpu ->
            gpu.id.isNotBlank() && gpu.type.isNotBlank()
        }
        // A single device with a non-blank id and type counts as available, even if the response
        // also carries errors.
        if (usefulDevices.isNotEmpty()) {
            return DashboardGpuQueryResult(data, DashboardGpuDataStatus.AVAILABLE)
        }

        val errors = payload.errors.orEmpty()
        if (errors.isEmpty()) {
            // With no errors, a present devices node without usable GPUs means EMPTY; a missing
            // devices node means UNAVAILABLE.
            return if (data?.info?.devices != null) {
                DashboardGpuQueryResult(data, DashboardGpuDataStatus.EMPTY)
            } else {
                DashboardGpuQueryResult.unavailable()
            }
        }

        // Retries only when every error concerns the detailed GPU fields, and only on the first
        // pass, so at most two requests are made.
        if (allowMinimalFallback && errors.all { error -> isUnsupportedGpuDetailField(error.message) }) {
            return DashboardGpuQueryResult.retryMinimal()
        }

        // One error about a GPU query field is enough to report UNSUPPORTED; other errors map to
        // UNAVAILABLE.
        return if (errors.any { error -> isUnsupportedGpuQueryField(error.message) }) {
            DashboardGpuQueryResult.unsupported()
        } else {
            DashboardGpuQueryResult.unavailable()
        }
    }

    private fun resolveDashboardGpuDataStatus(
        requested: Boolean,
        officialStatus: DashboardGpuDataStatus,
        webGuiStatus: DashboardGpuDataStatus,
        hasOfficialData: Boolean,
        hasWebGuiData: Boolean,
        gpuStatisticsInstallStatus: GpuStatisticsInstallStatus,
    ): DashboardGpuDataStatus {
        if (!requested) {
            return DashboardGpuDataStatus.NOT_REQUESTED
        }
        // Data from either source wins outright and yields AVAILABLE, whatever the individual
        // statuses say.
        if (!hasOfficialData && !hasWebGuiData) {
            // EMPTY only when both sources returned empty lists; otherwise the web GUI status
            // decides.
            if (officialStatus == DashboardGpuDataStatus.EMPTY && webGuiStatus == DashboardGpuDataStatus.EMPTY) {
                return DashboardGpuDataStatus.EMPTY
            }
            return when (webGuiStatus) {
                DashboardGpuDataStatus.CREDENTIAL_REQUIRED,
                DashboardGpuDataStatus.ENTITLEMENT_REQUIRED,
                DashboardGpuDataStatus.PLUGIN_NOT_CONFIGURED -> webGuiStatus

                // PLUGIN_MISSING is reported only when the install status is NOT_INSTALLED;
                // INSTALLED or UNKNOWN yields UNAVAILABLE.
                DashboardGpuDataStatus.PLUGIN_MISSING -> when (gpuStatisticsInstallStatus) {
                    GpuStatisticsInstallStatus.NOT_INSTALLED -> DashboardGpuDataStatus.PLUGIN_MISSING
                    GpuStatisticsInstallStatus.INSTALLED,
                    GpuStatisticsInstallStatus.UNKNOWN -> DashboardGpuDataStatus.UNAVAILABLE
                }

                // Without a web GUI result, an UNSUPPORTED official query is still surfaced.
                DashboardGpuDataStatus.NOT_REQUESTED ->
                    if (officialStatus == DashboardGpuDataStatus.UNSUPPORTED) {
                        DashboardGpuDataStatus.UNSUPPORTED
                    } else {
                        DashboardGpuDataStatus.UNAVAILABLE
                    }

                DashboardGpuDataStatus.UNSUPPORTED -> DashboardGpuDataStatus.UNSUPPORTED

                DashboardGpuDataStatus.EMPTY ->
                    if (officialStatus == DashboardGpuDataStatus.UNSUPPORTED) {
                        DashboardGpuDataStatus.UNSUPPORTED
                    } else {
                        DashboardGpuDataStatus.UNAVAILABLE
                    }

                DashboardGpuDataStatus.AVAILABLE,
                DashboardGpuDataStatus.UNAVAILABLE -> DashboardGpuDataStatus.UNAVAILABLE
            }
        }
        return DashboardGpuDataStatus.AVAILABLE
    }

    suspend fun loadOptionalDashboardData(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String,
    ): DashboardGraphQlData? = runCatching {
        // Error and Loading results and thrown exceptions all give null, and GraphQL errors
        // returned alongside data are discarded.
        when (val result = executeDashboardQuery(serverProfile, apiKey, body)) {
            is AppResult.Success -> result.data.data
            is AppResult.Error, AppResult.Loading -> null
        }
    }.getOrNull()

    private fun DashboardGraphQlData.toSupplementalData(): DashboardSupplementalData =
        DashboardSupplementalData(
            info,
            metrics,
            upsDevices,
            assignableDisks,
            services,
            plugins,
            installedUnraidPlugins,
            logFiles,
        )

    // Matches plugin names such as "gpustat.plg" or ".../gpu-stat.plg", ignoring case and punctuation.
    fun DashboardGraphQlData.hasGpuStatisticsPlugin(): Boolean =
        (installedUnraidPlugins + plugins.map { it.name }).any { pluginName ->
            pluginName
                .substringAfterLast('/')
                .removeSuffix(".plg")
                .lowercase(Locale.ROOT)
                .filter { it.isLetterOrDigit() }
                .startsWith("gpustat")
        }

    companion object {
        private val DASHBOARD_GPU_QUERY_BODY = graphQlBody(
            "query DashboardGpu {\n  info {\n    devices {\n      gpu { id type typeid blacklisted class productid vendorname }\n    }\n  }\n}"
        )
        /**
         * The minimal query asks for exactly the id and type fields that the usable-device filter
         * requires.
         */
        private val DASHBOARD_GPU_MINIMAL_QUERY_BODY = graphQlBody(
            "query DashboardGpuMinimal {\n  info {\n    devices {\n      gpu { id type }\n    }\n  }\n}"
        )
    }
}
