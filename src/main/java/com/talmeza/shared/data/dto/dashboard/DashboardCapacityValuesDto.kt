/*
 * Holds free, used and total capacity as strings; fields absent from the input decode to null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardCapacityValuesDto(
    val free: String? = null,
    val used: String? = null,
    val total: String? = null,
)
