/*
 * Describes one log file by its name, its path, its size in bytes and its modification time as
 * text.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardLogFileSummary(
    val name: String,
    val path: String,
    val sizeBytes: Long,
    val modifiedAt: String
)
