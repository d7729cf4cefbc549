/*
 * Pairs a GPU data status with its metrics and a success flag, and the companion factories build
 * the fixed combinations so callers pick a case by name instead of setting three fields.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardGpuMetricsSummary

/**
 * metrics defaults to empty, so among the factories only available carries GPU readings.
 */
internal data class WebGuiGpuStatisticsRequestResult(
    val status: DashboardGpuDataStatus,
    val metrics: List<DashboardGpuMetricsSummary> = emptyList(),
    val requestSucceeded: Boolean,
) {
    companion object {
        /**
         * Metrics pass through as given, so an empty list still yields AVAILABLE rather than
         * EMPTY.
         */
        fun available(metrics: List<DashboardGpuMetricsSummary>): WebGuiGpuStatisticsRequestResult =
            WebGuiGpuStatisticsRequestResult(
                status = DashboardGpuDataStatus.AVAILABLE,
                metrics = metrics,
                requestSucceeded = true,
            )

        fun empty(): WebGuiGpuStatisticsRequestResult =
            WebGuiGpuStatisticsRequestResult(
                status = DashboardGpuDataStatus.EMPTY,
                requestSucceeded = true,
            )

        /**
         * The request counts as succeeded even though no GPU data comes back, and the same holds
         * for the two plugin cases below.
         */
        fun credentialRequired(): WebGuiGpuStatisticsRequestResult =
            WebGuiGpuStatisticsRequestResult(
                status = DashboardGpuDataStatus.CREDENTIAL_REQUIRED,
                requestSucceeded = true,
            )

        fun pluginMissing(): WebGuiGpuStatisticsRequestResult =
            WebGuiGpuStatisticsRequestResult(
                status = DashboardGpuDataStatus.PLUGIN_MISSING,
                requestSucceeded = true,
            )

        fun pluginNotConfigured(): WebGuiGpuStatisticsRequestResult =
            WebGuiGpuStatisticsRequestResult(
                status = DashboardGpuDataStatus.PLUGIN_NOT_CONFIGURED,
                requestSucceeded = true,
            )

        /**
         * This is the only factory that marks the request as failed.
         */
        fun unavailable(): WebGuiGpuStatisticsRequestResult =
            WebGuiGpuStatisticsRequestResult(
                status = DashboardGpuDataStatus.UNAVAILABLE,
                requestSucceeded = false,
            )
    }
}
