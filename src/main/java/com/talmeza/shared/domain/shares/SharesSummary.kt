/*
 * Holds one server's share snapshot: share counts, per-protocol counts and service flags, cache
 * and mover settings, and the per-share summaries.
 */
package com.talmeza.shared.domain.shares

/**
 * Being a data class, two instances are equal only when every field matches, including the shares
 * list.
 */
data class SharesSummary(
    val serverId: String,
    val serverName: String,
    val totalCount: Int,
    val cachedCount: Int,
    val encryptedCount: Int,
    val smbEnabledCount: Int?,
    val nfsEnabledCount: Int?,
    val afpEnabledCount: Int?,
    val smbServiceEnabled: Boolean?,
    val nfsServiceEnabled: Boolean?,
    val afpServiceEnabled: Boolean?,
    val cacheServiceEnabled: Boolean?,
    val cacheFloor: String?,
    val moverSchedule: String?,
    val moverLoggingEnabled: Boolean?,
    val moverActive: Boolean?,
    val shares: List<ShareItemSummary>
)
