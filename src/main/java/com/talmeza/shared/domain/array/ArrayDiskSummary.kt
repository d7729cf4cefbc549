package com.talmeza.shared.domain.array

/**
 * Summary information for an array disk.
 */
data class ArrayDiskSummary(
    val id: String,
    val index: Int?,
    val name: String,
    val device: String?,
    val type: ArrayDiskType,
    val status: ArrayDiskStatus,
    val temperatureCelsius: Int?,
    val totalBytes: Long?,
    val usedBytes: Long?,
    val freeBytes: Long?,
)
