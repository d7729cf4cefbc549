/*
 * Serializable pair of optional type and state strings, each null when absent.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardRegistrationDto(
    val type: String? = null,
    val state: String? = null
)
