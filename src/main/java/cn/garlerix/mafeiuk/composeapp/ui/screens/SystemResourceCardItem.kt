/*
 * Pairs a display label with a dashboard resource usage summary for one card entry.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardResourceUsageSummary

private data class SystemResourceCardItem(
    val label: String,
    val usage: DashboardResourceUsageSummary,
)
