/*
 * Wraps memory layout entries; a missing layout decodes as an empty list.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardMemoryDto(
    val layout: List<DashboardMemoryLayoutDto> = emptyList()
)
