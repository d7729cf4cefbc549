/*
 * Wraps optional capacity values in kilobytes, which decode to null when the key is missing.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardArrayCapacityDto(
    val kilobytes: DashboardCapacityValuesDto? = null
)
