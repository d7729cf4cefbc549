/*
 * Names the screens user management can show: the overview, or one user's detail.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

sealed interface UserManagementDestination {
    data object Overview : UserManagementDestination
    data class Detail(val userName: String) : UserManagementDestination
}
