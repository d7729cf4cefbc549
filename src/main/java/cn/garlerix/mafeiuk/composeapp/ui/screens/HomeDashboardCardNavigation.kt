/*
 * Maps a dashboard card to the screen it leads to, or null when it has none. Array and parity
 * share one screen, and hardware and storage cards go to the shared detail screen. Any card not
 * listed gets null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCard

internal fun DashboardCard.homeDashboardDestination(): HomeDashboardCardDestination? {
    return when (this) {
        // Parity has no screen of its own and opens the array screen.
        DashboardCard.ARRAY,
        DashboardCard.PARITY -> HomeDashboardCardDestination.Array

        DashboardCard.SHARES -> HomeDashboardCardDestination.Shares
        DashboardCard.DOCKER -> HomeDashboardCardDestination.Docker
        DashboardCard.VMS -> HomeDashboardCardDestination.Vms

        // All ten of these cards open the same detail destination.
        DashboardCard.MAINBOARD,
        DashboardCard.SYSTEM_FILES,
        DashboardCard.CPU,
        DashboardCard.MEMORY,
        DashboardCard.GPU,
        DashboardCard.UPS,
        DashboardCard.NETWORK,
        DashboardCard.CACHE,
        DashboardCard.DISK_HEALTH,
        DashboardCard.UNASSIGNED -> HomeDashboardCardDestination.Detail

        else -> null
    }
}
