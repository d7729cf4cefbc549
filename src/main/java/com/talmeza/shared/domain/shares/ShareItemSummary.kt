/*
 * Holds one share's settings and space figures as plain values; optional settings are nullable and
 * the disk lists may be empty.
 */
package com.talmeza.shared.domain.shares

/**
 * The byte counts are nullable, so a missing figure stays distinct from a real zero.
 */
data class ShareItemSummary(
    val id: String,
    val name: String,
    val originalName: String?,
    val comment: String?,
    val allocator: String?,
    val splitLevel: String?,
    val floor: String?,
    val cow: String?,
    val color: String?,
    val isCached: Boolean,
    val luksStatus: String?,
    val includedDisks: List<String>,
    val excludedDisks: List<String>,
    val freeBytes: Long?,
    val usedBytes: Long?,
    val totalBytes: Long?,
)
