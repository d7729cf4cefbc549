/*
 * Serializable display holder; its optional case decodes as null when the input omits it.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardDisplayDto(
    val case: DashboardDisplayCaseDto? = null
)
