package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * A single UPS device for the dashboard.
 */
@Serializable
data class DashboardUpsDeviceDto(
    val id: String,
    val name: String,
    val model: String,
    val status: String,
    val battery: DashboardUpsBatteryDto,
    val power: DashboardUpsPowerDto
)
