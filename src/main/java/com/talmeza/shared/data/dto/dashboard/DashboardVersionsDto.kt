/*
 * Serializable wrapper for version data; core defaults to null when absent.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardVersionsDto(
    val core: DashboardCoreVersionsDto? = null
)
