/*
 * Groups fan, network, resource, GPU, UPS, user, WireGuard and custom-tile data for one dashboard
 * view. Every field has a default, so a no-argument instance has both status fields at
 * NOT_REQUESTED, all lists empty and the nullable fields null.
 */
package com.talmeza.shared.domain.dashboard

/**
 * As a data class, partial updates go through copy(), which keeps every field it isn't given.
 */
public data class DashboardWebGuiSnapshot(
    val dataStatus: DashboardWebGuiDataStatus = DashboardWebGuiDataStatus.NOT_REQUESTED,
    val fanCount: Int = 0,
    val fanSpeedsRpm: List<Int> = emptyList(),
    val networkMetrics: List<DashboardNetworkMetricSummary> = emptyList(),
    val systemResources: DashboardSystemResourcesSummary? = null,
    val gpuMetrics: List<DashboardGpuMetricsSummary> = emptyList(),
    val gpuDataStatus: DashboardGpuDataStatus = DashboardGpuDataStatus.NOT_REQUESTED,
    val upsDevices: List<DashboardUpsDeviceSummary> = emptyList(),
    val hasGpuStatisticsDashboard: Boolean = false,
    val gpuStatisticsSelectedGpusJson: String? = null,
    val hasNutUpsDashboard: Boolean = false,
    val users: List<DashboardUserSummary> = emptyList(),
    val wireGuardTunnels: List<DashboardWireGuardTunnelSummary> = emptyList(),
    val customTiles: List<DashboardCustomTileSummary> = emptyList(),
)
