/*
 * The screens a dashboard card can lead to: four sections or a shared detail view.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal enum class HomeDashboardCardDestination {
    Array,
    Shares,
    Docker,
    Vms,
    Detail,
}
