/*
 * Holds optional branding and system config sections, each decoding to null when its key is
 * absent.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardActivationCodeDto(
    val branding: DashboardBrandingDto? = null,
    val system: DashboardSystemConfigDto? = null
)
