package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

/**
 * One entry of array.parities, array.disks or array.caches. The summary query and the disk
 * details query select different fields, so all but id default to null; sizes are in kilobytes.
 */
@Serializable
data class ArrayDiskDto(
    val id: String,
    val idx: Int? = null,
    val name: String? = null,
    val device: String? = null,
    val status: String? = null,
    val temp: Int? = null,
    val size: Long? = null,
    val fsUsed: Long? = null,
    val fsFree: Long? = null,
    val type: String? = null,
    val fsType: String? = null,
    val numReads: Long? = null,
    val numWrites: Long? = null,
    val numErrors: Long? = null,
    val isSpinning: Boolean? = null,
)
