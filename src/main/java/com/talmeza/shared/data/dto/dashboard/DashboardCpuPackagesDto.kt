package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * CPU package data. Includes total power and temperatures.
 */
@Serializable
data class DashboardCpuPackagesDto(
    val totalPower: Double? = null,
    val temp: List<Double?> = emptyList()
)
