package com.talmeza.shared.domain.array

/**
 * Detailed information for an array disk.
 */
data class ArrayDiskDetails(
    val id: String,
    val name: String,
    val device: String?,
    val type: ArrayDiskType,
    val fsType: String?,
    val smartStatus: String?,
    val temperatureCelsius: Int?,
    val vendor: String?,
    val model: String?,
    val firmwareRevision: String?,
    val serialNumber: String?,
    val interfaceType: String?,
    val isSpinning: Boolean?,
    val numReads: Long?,
    val numWrites: Long?,
    val numErrors: Long?,
    val totalBytes: Long?,
)
