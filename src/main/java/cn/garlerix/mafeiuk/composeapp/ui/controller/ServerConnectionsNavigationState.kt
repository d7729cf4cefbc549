/*
 * Plain value holding the active flag, the title and the back availability.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

data class ServerConnectionsNavigationState(
    val active: Boolean = false,
    val title: String = "",
    val canGoBack: Boolean = false,
)
