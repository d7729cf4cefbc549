package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * The info selection of the dashboard queries; each section is null when the query left it out.
 */
@Serializable
data class DashboardInfoDto(
    val os: DashboardOsDto? = null,
    val display: DashboardDisplayDto? = null,
    val versions: DashboardVersionsDto? = null,
    val cpu: DashboardCpuDto? = null,
    val baseboard: DashboardBaseboardDto? = null,
    val memory: DashboardMemoryDto? = null,
    val primaryNetwork: DashboardPrimaryNetworkDto? = null,
    val devices: DashboardDevicesDto? = null,
    val system: DashboardSystemDto? = null,
)
