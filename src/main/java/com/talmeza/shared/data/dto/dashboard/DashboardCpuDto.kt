/*
 * CPU details for serialization; each field defaults to null, so payloads missing any key still
 * decode.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardCpuDto(
    val brand: String? = null,
    val cores: Int? = null,
    val threads: Int? = null,
    val packages: DashboardCpuPackagesDto? = null,
)
