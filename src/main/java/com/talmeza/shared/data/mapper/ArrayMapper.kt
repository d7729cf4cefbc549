/*
 * Builds an ArraySummary for one server from an array response. Parity, data and cache disk lists
 * are flattened into one list, each entry converted by toSummary, then ordered by disk type, index
 * and name. Capacity figures and parity-check status are copied alongside the server profile's id
 * and name.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.array.ArrayDiskDto
import com.talmeza.shared.data.dto.array.ArrayDto
import com.talmeza.shared.domain.array.ArrayDiskStatus
import com.talmeza.shared.domain.array.ArrayDiskSummary
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.array.ArrayState
import com.talmeza.shared.domain.array.ArraySummary
import com.talmeza.shared.domain.array.ParityCheckSummary
import com.talmeza.shared.domain.server.ServerProfile

fun ArrayDto.toArraySummary(serverProfile: ServerProfile): ArraySummary {
    // Missing lists count as empty, so a response without any disk lists yields an empty disks
    // list.
    val allDisks = buildList {
        parities.orEmpty().mapTo(this) { it.toSummary() }
        disks.orEmpty().mapTo(this) { it.toSummary() }
        caches.orEmpty().mapTo(this) { it.toSummary() }
    }
        .sortedWith(
            compareBy<ArrayDiskSummary> { getOrder(it.type) }
                .thenBy { it.index ?: Int.MAX_VALUE }
                .thenBy { it.name.lowercase() }
        )

    return ArraySummary(
        serverId = serverProfile.id,
        serverName = serverProfile.name,
        state = ArrayState.from(state),
        usedCapacity = capacity?.kilobytes?.used.orEmpty(),
        freeCapacity = capacity?.kilobytes?.free.orEmpty(),
        totalCapacity = capacity?.kilobytes?.total.orEmpty(),
        parityCheck = parityCheckStatus?.let {
            ParityCheckSummary(
                status = it.status,
                progress = it.progress,
                speed = it.speed,
                errorCount = it.errors,
                running = it.running,
            )
        },
        disks = allDisks,
    )
}

/**
 * The name falls back to the id, negative temperatures become null, and size, fsUsed and fsFree
 * are multiplied by 1024 to get bytes.
 */
private fun ArrayDiskDto.toSummary(): ArrayDiskSummary =
    ArrayDiskSummary(
        id = id,
        index = idx,
        name = name ?: id,
        device = device,
        type = ArrayDiskType.from(type),
        status = ArrayDiskStatus.from(status),
        temperatureCelsius = temp?.takeIf { it >= 0 },
        totalBytes = size?.times(1024L),
        usedBytes = fsUsed?.times(1024L),
        freeBytes = fsFree?.times(1024L),
    )

/**
 * The when covers every ArrayDiskType, so a new type needs its own rank here. UNKNOWN ranks last.
 */
private fun getOrder(order: ArrayDiskType): Int = when (order) {
    ArrayDiskType.PARITY -> 0
    ArrayDiskType.DATA -> 1
    ArrayDiskType.CACHE -> 2
    ArrayDiskType.BOOT -> 3
    ArrayDiskType.FLASH -> 4
    ArrayDiskType.UNKNOWN -> 5
}
