/*
 * Immutable dashboard record of one temperature sensor's reading in Celsius, with its status.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardTemperatureSensorSummary(
    val id: String,
    val name: String,
    val type: String,
    val location: String?,
    val valueCelsius: Double,
    val status: String,
)
