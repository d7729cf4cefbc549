package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * customization { activationCode { branding { caseModel caseModelImage } system { model } } }
 */
@Serializable
data class DashboardCustomizationDto(
    val activationCode: DashboardActivationCodeDto? = null,
)
