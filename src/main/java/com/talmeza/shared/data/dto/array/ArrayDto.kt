package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

/**
 * The array object of the ArraySummary query and of the setState mutation; every field defaults
 * to null so a partial selection still decodes.
 */
@Serializable
data class ArrayDto(
    val state: String? = null,
    val capacity: ArrayCapacityDto? = null,
    val parityCheckStatus: ParityCheckDto? = null,
    val parities: List<ArrayDiskDto>? = null,
    val disks: List<ArrayDiskDto>? = null,
    val caches: List<ArrayDiskDto>? = null,
)
