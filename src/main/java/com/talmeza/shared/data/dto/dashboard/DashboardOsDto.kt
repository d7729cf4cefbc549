/*
 * Carries a dashboard's operating-system details, with each property mapped to a JSON key of the
 * same name.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when keys are missing; uptime is
 * kept as text.
 */
@Serializable
data class DashboardOsDto(
    @SerialName("logofile") val logofile: String? = null,
    @SerialName("platform") val platform: String? = null,
    @SerialName("distro") val distro: String? = null,
    @SerialName("release") val release: String? = null,
    @SerialName("model") val model: String? = null,
    @SerialName("hostname") val hostname: String? = null,
    @SerialName("uptime") val uptime: String? = null
)
