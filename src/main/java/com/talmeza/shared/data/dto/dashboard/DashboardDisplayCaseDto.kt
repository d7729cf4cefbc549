package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * display { case { icon error } }
 */
@Serializable
data class DashboardDisplayCaseDto(
    val icon: String? = null,
    val error: String? = null,
)
