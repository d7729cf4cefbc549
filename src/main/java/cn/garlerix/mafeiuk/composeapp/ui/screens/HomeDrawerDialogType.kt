/*
 * Names the dialogs the home drawer can show.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal enum class HomeDrawerDialogType {
    About,
    Logout,
    CredentialRequired,
}
