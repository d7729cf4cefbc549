/*
 * A closed set of authentication messages. Because the interface is sealed, a when over
 * AuthMessage can be exhaustive without an else branch.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError

sealed interface AuthMessage {
    data object SessionCookieVerifying : AuthMessage
    data class AuthorizationComplete(val serverName: String) : AuthMessage
    data class ManualKeySaved(val serverName: String) : AuthMessage
    data class SessionCookieSaved(val serverName: String) : AuthMessage
    data class SessionRestored(val serverName: String) : AuthMessage
    data class SelfSignedTlsEnabled(val serverName: String) : AuthMessage
    data object AuthorizationPageReady : AuthMessage
    /**
     * Only this case carries an AppError; the other cases hold a server name or nothing.
     */
    data class Error(val error: AppError) : AuthMessage
}
