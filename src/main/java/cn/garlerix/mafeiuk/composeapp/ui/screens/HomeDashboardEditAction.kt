/*
 * The kinds of edit request a command can carry; NONE is the command default.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal enum class HomeDashboardEditAction {
    NONE,
    START,
    ADD_CARD,
    SELECT_CARD,
    DONE,
    CANCEL,
}
