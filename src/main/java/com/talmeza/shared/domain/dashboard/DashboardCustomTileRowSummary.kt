package com.talmeza.shared.domain.dashboard

/**
 * One label/value row of a custom dashboard tile.
 */
data class DashboardCustomTileRowSummary(
    val label: String,
    val value: String,
)
