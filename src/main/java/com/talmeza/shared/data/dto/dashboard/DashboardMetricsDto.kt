package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * The metrics selection: cpu and memory from the summary query, network and temperature from the
 * supplemental ones.
 */
@Serializable
data class DashboardMetricsDto(
    val cpu: DashboardCpuUtilizationDto? = null,
    val memory: DashboardMemoryUtilizationDto? = null,
    val network: List<DashboardNetworkMetricDto> = emptyList(),
    val temperature: DashboardTemperatureMetricsDto? = null,
)
