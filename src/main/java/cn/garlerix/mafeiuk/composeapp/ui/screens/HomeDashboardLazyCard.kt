/*
 * Bundles one card with its size, optional summary, availability and the dashboard UI state needed
 * to render it as a lazy list item.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary

internal data class HomeDashboardLazyCard(
    val card: DashboardCard,
    val size: DashboardCardSize,
    val summary: DashboardSummary?,
    val availability: HomeDashboardCardAvailability,
    val dashboardUiState: DashboardUiState,
)
