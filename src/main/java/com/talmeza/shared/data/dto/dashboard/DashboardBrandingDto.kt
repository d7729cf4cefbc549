/*
 * Carries case model and image for dashboard branding; absent keys decode to null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardBrandingDto(
    val caseModel: String? = null,
    val caseModelImage: String? = null,
)
