/*
 * One serializable temperature reading; value, unit and status have no defaults, so decoding
 * requires all three.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardTemperatureReadingDto(
    val value: Double,
    val unit: String,
    val status: String
)
