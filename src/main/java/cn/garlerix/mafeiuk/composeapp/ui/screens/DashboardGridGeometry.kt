/*
 * Holds each card's placement on the dashboard grid and the total content height. Empty has no
 * cards and zero height.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCard

private data class DashboardGridGeometry(
    val bounds: Map<DashboardCard, DashboardCardPlacement>,
    val contentHeight: Int,
) {
    companion object {
        val Empty = DashboardGridGeometry(bounds = emptyMap(), contentHeight = 0)
    }
}
