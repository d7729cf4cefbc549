/*
 * Serializable UPS power reading in which only loadPercentage is required; the power and voltage
 * readings default to null when absent.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardUpsPowerDto(
    val loadPercentage: Int,
    val currentPower: Double? = null,
    val nominalPower: Double? = null,
    val inputVoltage: Double? = null,
    val outputVoltage: Double? = null
)
