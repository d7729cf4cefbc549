/*
 * Serializable device manufacturer, model and version, each defaulting to null when missing from
 * input.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSystemDto(
    val manufacturer: String? = null,
    val model: String? = null,
    val version: String? = null
)
