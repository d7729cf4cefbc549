/*
 * Groups optional usage summaries for memory, boot device, log file system and Docker storage,
 * each defaulting to null.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardSystemResourcesSummary(
    val memory: DashboardResourceUsageSummary? = null,
    val bootDevice: DashboardResourceUsageSummary? = null,
    val logFileSystem: DashboardResourceUsageSummary? = null,
    val dockerStorage: DashboardResourceUsageSummary? = null,
)
