/*
 * Lists the membership states the home drawer can display.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

enum class HomeDrawerMembershipStatus {
    FREE,
    CHECKING,
    UNKNOWN,
    PRO_READY,
    PRO_CONNECT,
    PRO_RECONNECT,
}
