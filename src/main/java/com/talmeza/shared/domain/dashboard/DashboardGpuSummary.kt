/*
 * Describes a GPU by its identity fields and a blacklist flag.
 */
package com.talmeza.shared.domain.dashboard

/**
 * Only vendor is nullable; the other five fields must always be supplied.
 */
data class DashboardGpuSummary(
    val id: String,
    val name: String,
    val vendor: String?,
    val deviceClass: String,
    val productId: String,
    val isBlacklisted: Boolean,
)
