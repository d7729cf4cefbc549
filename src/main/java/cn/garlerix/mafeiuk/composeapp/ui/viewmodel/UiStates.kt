/*
 * Returns true when the auth state is Authorized or the web GUI session flag is set.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.auth.model.AuthState

internal fun AuthUiState.keepsAuthorizedShell(): Boolean {
    return authState is AuthState.Authorized || isWebGuiSessionAuthorization
}
