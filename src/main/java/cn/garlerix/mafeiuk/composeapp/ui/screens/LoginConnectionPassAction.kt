/*
 * Enumerates four actions: stay, authorize, persist, or persist and then authorize.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal enum class LoginConnectionPassAction {
    Stay,
    Authorize,
    Persist,
    PersistThenAuthorize,
}
