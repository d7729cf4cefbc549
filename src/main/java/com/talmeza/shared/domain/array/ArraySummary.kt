/*
 * Holds one server's array snapshot; the capacities are preformatted strings, and parityCheck may
 * be null.
 */
package com.talmeza.shared.domain.array

data class ArraySummary(
    val serverId: String,
    val serverName: String,
    val state: ArrayState,
    val usedCapacity: String,
    val freeCapacity: String,
    val totalCapacity: String,
    val parityCheck: ParityCheckSummary?,
    val disks: List<ArrayDiskSummary>,
)
