/*
 * Wraps the login screen's current page in an immutable data class value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal data class LoginScreenNavigationState(
    val page: LoginScreenPage,
)
