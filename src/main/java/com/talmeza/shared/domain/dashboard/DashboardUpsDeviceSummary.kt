/*
 * Immutable dashboard snapshot of one UPS device's battery, runtime, load and power readings.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardUpsDeviceSummary(
    val id: String,
    val name: String,
    val model: String,
    val status: String,
    val batteryChargePercent: Int,
    val estimatedRuntimeSeconds: Int,
    val batteryHealth: String,
    val loadPercent: Int,
    val currentPowerWatts: Double?,
    val nominalPowerWatts: Double? = null,
    val inputVoltage: Double? = null,
    val outputVoltage: Double? = null,
)
