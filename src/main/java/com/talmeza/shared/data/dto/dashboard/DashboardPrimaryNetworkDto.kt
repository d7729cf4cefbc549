package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardPrimaryNetworkDto(
    val name: String? = null,
    val ipAddress: String? = null,
)
