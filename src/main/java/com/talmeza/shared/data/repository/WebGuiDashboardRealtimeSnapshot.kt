/*
 * Holds one realtime dashboard reading as an immutable value, with fan, network, system, GPU and
 * UPS data and flags for whether a request was attempted and succeeded.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardGpuMetricsSummary
import com.talmeza.shared.domain.dashboard.DashboardNetworkMetricSummary
import com.talmeza.shared.domain.dashboard.DashboardSystemResourcesSummary
import com.talmeza.shared.domain.dashboard.DashboardUpsDeviceSummary

/**
 * With every default left in place it reads as nothing requested: empty lists, null resources, GPU
 * status NOT_REQUESTED and both flags false.
 */
internal data class WebGuiDashboardRealtimeSnapshot(
    val fanSpeedsRpm: List<Int> = emptyList(),
    val networkMetrics: List<DashboardNetworkMetricSummary> = emptyList(),
    val systemResources: DashboardSystemResourcesSummary? = null,
    val gpuMetrics: List<DashboardGpuMetricsSummary> = emptyList(),
    val gpuDataStatus: DashboardGpuDataStatus = DashboardGpuDataStatus.NOT_REQUESTED,
    val upsDevices: List<DashboardUpsDeviceSummary> = emptyList(),
    val requestAttempted: Boolean = false,
    val requestSucceeded: Boolean = false,
)
