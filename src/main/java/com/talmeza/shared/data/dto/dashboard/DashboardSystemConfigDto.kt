/*
 * Serializable system configuration holding only an optional model, defaulting to null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSystemConfigDto(
    val model: String? = null,
)
