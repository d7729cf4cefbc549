/*
 * Describes a resize in progress: the card being resized, the edge being dragged, and the current
 * preview.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCard

private data class DashboardGridResizeInteraction(
    val card: DashboardCard,
    val edge: DashboardResizeEdge,
    val preview: DashboardResizePreview,
)
