/*
 * Serializable temperature sensor entry for the dashboard; a missing location decodes as null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardTemperatureSensorDto(
    val id: String,
    val name: String,
    val type: String,
    val location: String? = null,
    val current: DashboardTemperatureReadingDto,
)
