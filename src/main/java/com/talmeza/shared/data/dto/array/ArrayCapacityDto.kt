/*
 * Serializable holder whose kilobytes capacity defaults to null when the field is missing from
 * input.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class ArrayCapacityDto(
    val kilobytes: CapacityValueDto? = null
)
