package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * CPU utilization. Provides total and per-CPU loads.
 */
@Serializable
data class DashboardCpuUtilizationDto(
    val percentTotal: Double? = null,
    val cpus: List<DashboardCpuLoadDto>? = null
)
