/*
 * Serializable UPS battery status for the dashboard; no field has a default, so each is required.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardUpsBatteryDto(
    val chargeLevel: Int,
    val estimatedRuntime: Int,
    val health: String,
)
