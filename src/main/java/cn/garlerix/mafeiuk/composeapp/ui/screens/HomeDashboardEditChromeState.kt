/*
 * Holds what the dashboard edit controls need: whether editing is on, the hidden and enabled
 * cards, and the sizes each card allows. hasHiddenCards is stored on its own and is not computed
 * from hiddenCards.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize

data class HomeDashboardEditChromeState(
    val isEditing: Boolean = false,
    val hasHiddenCards: Boolean = false,
    val hiddenCards: List<DashboardCard> = emptyList(),
    val enabledCards: Set<DashboardCard> = emptySet(),
    val availableSizes: Map<DashboardCard, Set<DashboardCardSize>> = emptyMap(),
) {
    /**
     * One shared all-defaults instance: not editing, with no cards and no sizes.
     */
    companion object {
        val Default = HomeDashboardEditChromeState()
    }
}
