/*
 * Outcome of reading GPU statistics from the web GUI: either a list of metrics, or one of three
 * plain states for not configured, empty or unavailable.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.dashboard.DashboardGpuMetricsSummary

sealed interface WebGuiGpuStatisticsPayloadResult {
    data class Data(val metrics: List<DashboardGpuMetricsSummary>) : WebGuiGpuStatisticsPayloadResult
    data object NotConfigured : WebGuiGpuStatisticsPayloadResult
    data object Empty : WebGuiGpuStatisticsPayloadResult
    data object Unavailable : WebGuiGpuStatisticsPayloadResult
}
