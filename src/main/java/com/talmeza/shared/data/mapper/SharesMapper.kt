/*
 * Turns the GraphQL shares payload into a SharesSummary for one server profile. Each share becomes
 * a ShareItemSummary with blank strings turned into null and sizes scaled by 1024. The items are
 * sorted by lowercase name. Totals are then counted from that list, and the server-wide share
 * settings are copied from vars.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.shares.SharesGraphQlData
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.shares.ShareItemSummary
import com.talmeza.shared.domain.shares.SharesSummary

fun SharesGraphQlData.toSharesSummary(serverProfile: ServerProfile): SharesSummary {
    val items = shares.orEmpty().map { share ->
        val freeBytes = share.free?.takeIf { it > 0 }?.times(1024)
        val usedBytes = share.used?.takeIf { it > 0 }?.times(1024)
        val declaredTotalBytes = share.size?.takeIf { it > 0 }?.times(1024)
        // The display name falls back from a blank name to nameOrig, then to id, and that name
        // drives the sort order.
        ShareItemSummary(
            id = share.id,
            name = share.name?.takeIf { it.isNotBlank() } ?: share.nameOrig ?: share.id,
            originalName = share.nameOrig,
            comment = share.comment?.takeIf { it.isNotBlank() },
            allocator = share.allocator?.takeIf { it.isNotBlank() },
            splitLevel = share.splitLevel?.takeIf { it.isNotBlank() },
            floor = share.floor?.takeIf { it.isNotBlank() },
            cow = share.cow?.takeIf { it.isNotBlank() },
            color = share.color?.takeIf { it.isNotBlank() },
            isCached = share.cache == true,
            luksStatus = share.luksStatus?.takeIf { it.isNotBlank() },
            includedDisks = share.include.orEmpty(),
            excludedDisks = share.exclude.orEmpty(),
            freeBytes = freeBytes,
            usedBytes = usedBytes,
            totalBytes = declaredTotalBytes ?: if (freeBytes != null && usedBytes != null) {
                // A declared size wins; otherwise free 512000 plus used 1024000 gives a total of
                // 1536000.
                freeBytes + usedBytes
            } else {
                // If either free or used is missing, the total stays null instead of becoming a
                // partial sum.
                null
            }
        )
    }.sortedBy { it.name.lowercase() }

    return SharesSummary(
        serverId = serverProfile.id,
        serverName = serverProfile.name,
        totalCount = items.size,
        cachedCount = items.count { it.isCached },
        encryptedCount = items.count { !it.luksStatus.isNullOrBlank() && it.luksStatus != "0" && !it.luksStatus.equals("none", ignoreCase = true) },
        smbEnabledCount = vars?.shareSmbCount,
        nfsEnabledCount = vars?.shareNfsCount,
        afpEnabledCount = vars?.shareAfpCount,
        smbServiceEnabled = vars?.shareSmbEnabled,
        nfsServiceEnabled = vars?.shareNfsEnabled,
        afpServiceEnabled = vars?.shareAfpEnabled,
        cacheServiceEnabled = vars?.shareCacheEnabled,
        cacheFloor = vars?.shareCacheFloor?.takeIf { it.isNotBlank() },
        moverSchedule = vars?.shareMoverSchedule?.takeIf { it.isNotBlank() },
        moverLoggingEnabled = vars?.shareMoverLogging,
        moverActive = vars?.shareMoverActive,
        shares = items
    )
}
