package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

/**
 * Hardware view returned by disk(id:); every field defaults to null.
 */
@Serializable
data class DiskDetailsDto(
    val name: String? = null,
    val vendor: String? = null,
    val firmwareRevision: String? = null,
    val serialNum: String? = null,
    val interfaceType: String? = null,
    val smartStatus: String? = null,
    val temperature: Int? = null,
    val isSpinning: Boolean? = null,
)
