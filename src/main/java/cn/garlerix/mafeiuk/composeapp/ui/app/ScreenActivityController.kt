/*
 * Lets screens turn each area's activity on or off by passing true or false; Docker stats has its
 * own switch apart from Docker.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

internal interface ScreenActivityController {
    fun setDashboardActive(active: Boolean)
    fun setArrayActive(active: Boolean)
    fun setSharesActive(active: Boolean)
    fun setDockerActive(active: Boolean)
    fun setVmsActive(active: Boolean)
    fun setDockerStatsActive(active: Boolean)
    fun setNotificationsActive(active: Boolean)
}
