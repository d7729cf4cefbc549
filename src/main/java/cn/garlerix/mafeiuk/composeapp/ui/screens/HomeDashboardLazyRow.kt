/*
 * Groups the cards shown in one lazy row and derives a content type string for the row.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCardSize

internal data class HomeDashboardLazyRow(
    val cards: List<HomeDashboardLazyCard>,
) {
    val contentType: String
        get() = when (cards.singleOrNull()?.size) {
            DashboardCardSize.M -> "home-dashboard-medium"
            DashboardCardSize.L -> "home-dashboard-large"
            else -> "home-dashboard-small"
        }
}
