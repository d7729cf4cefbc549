/*
 * Custom tile content: a title, text lines, and rows that default to empty.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardCustomTileSummary(
    val title: String,
    val lines: List<String>,
    val rows: List<DashboardCustomTileRowSummary> = emptyList(),
)
