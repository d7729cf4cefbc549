/*
 * Holds unraid and api version strings; each is null when absent from the input.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardCoreVersionsDto(
    val unraid: String? = null,
    val api: String? = null,
)
