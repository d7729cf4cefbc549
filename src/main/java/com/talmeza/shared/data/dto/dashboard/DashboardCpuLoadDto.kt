/*
 * Serializable CPU load reading; percentTotal is null whenever the key is absent.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardCpuLoadDto(
    val percentTotal: Double? = null,
)
