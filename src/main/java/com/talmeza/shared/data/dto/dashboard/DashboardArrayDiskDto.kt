/*
 * Carries one array disk's name and temperature, each null when absent from the input.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardArrayDiskDto(
    val name: String? = null,
    val temp: Int? = null
)
