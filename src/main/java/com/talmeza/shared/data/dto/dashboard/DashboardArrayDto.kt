package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * array { state capacity { kilobytes { free used total } } disks { name temp } caches { name temp }
 * parities { name temp } }
 */
@Serializable
data class DashboardArrayDto(
    val state: String? = null,
    val capacity: DashboardArrayCapacityDto? = null,
    val disks: List<DashboardArrayDiskDto> = emptyList(),
    val caches: List<DashboardArrayDiskDto> = emptyList(),
    val parities: List<DashboardArrayDiskDto> = emptyList(),
)
