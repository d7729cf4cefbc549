/*
 * Serializable list of temperature sensors; a missing list decodes as empty, not null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardTemperatureMetricsDto(
    val sensors: List<DashboardTemperatureSensorDto> = emptyList()
)
