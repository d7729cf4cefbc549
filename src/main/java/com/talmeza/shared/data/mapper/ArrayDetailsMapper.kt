/*
 * Converts disk-detail and parity-history transfer objects into domain entries. toArrayDiskDetails
 * merges a details response with an optional array-disk record, taking identity and SMART fields
 * from the details and falling back to the array record for name, temperature and spin state.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.array.ArrayDiskDto
import com.talmeza.shared.data.dto.array.DiskDetailsDto
import com.talmeza.shared.data.dto.array.ParityHistoryDto
import com.talmeza.shared.domain.array.ArrayDiskDetails
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.array.ParityHistoryEntry

/**
 * When arrayDisk is null, device, fsType and the counters stay null and the type comes from
 * ArrayDiskType.from(null); the name falls back from arrayDisk name to the details name to diskId.
 */
fun DiskDetailsDto.toArrayDiskDetails(
    diskId: String,
    arrayDisk: ArrayDiskDto?,
): ArrayDiskDetails =
    ArrayDiskDetails(
        id = diskId,
        name = arrayDisk?.name ?: name ?: diskId,
        device = arrayDisk?.device,
        type = ArrayDiskType.from(arrayDisk?.type),
        fsType = arrayDisk?.fsType,
        smartStatus = smartStatus,
        temperatureCelsius = temperature?.takeIf { it >= 0 } ?: arrayDisk?.temp?.takeIf { it >= 0 },
        vendor = vendor,
        model = name,
        firmwareRevision = firmwareRevision,
        serialNumber = serialNum,
        interfaceType = interfaceType,
        isSpinning = isSpinning ?: arrayDisk?.isSpinning,
        numReads = arrayDisk?.numReads,
        numWrites = arrayDisk?.numWrites,
        numErrors = arrayDisk?.numErrors,
        totalBytes = arrayDisk?.size?.times(1024L),
    )

fun ParityHistoryDto.toParityHistoryEntry(): ParityHistoryEntry =
    ParityHistoryEntry(
        date = date,
        duration = duration?.content,
        speed = speed,
        status = status,
        errors = errors,
        progress = progress,
        correcting = correcting,
        paused = paused,
        running = running,
    )
