/*
 * Usage of one resource, with a nullable percentage and optional detail text.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardResourceUsageSummary(
    val usagePercent: Double?,
    val detail: String?,
    val availableDetail: String? = null,
)
