/*
 * Bundles an id, an edit action and an optional card, which default to 0, NONE and null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCard

internal data class HomeDashboardEditCommand(
    val id: Long = 0L,
    val action: HomeDashboardEditAction = HomeDashboardEditAction.NONE,
    val card: DashboardCard? = null,
)
