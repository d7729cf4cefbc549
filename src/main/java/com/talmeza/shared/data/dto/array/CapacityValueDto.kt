/*
 * Carries free, used and total capacity as strings; any missing field decodes as null.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class CapacityValueDto(
    val free: String? = null,
    val used: String? = null,
    val total: String? = null,
)
