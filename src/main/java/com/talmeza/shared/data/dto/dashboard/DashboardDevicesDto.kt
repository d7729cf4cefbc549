package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardDevicesDto(
    val gpu: List<DashboardGpuDto> = emptyList(),
)
