/*
 * Immutable snapshot of the authentication screen state. Every field has a default, so
 * AuthUiState() gives an Idle state with auto-approve on and no message, URL or server.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile

data class AuthUiState(
    val authState: AuthState = AuthState.Idle,
    val authorizationWebUrl: String? = null,
    val authorizationServer: ServerProfile? = null,
    val canResumeAuthorization: Boolean = false,
    val message: AuthMessage? = null,
    val isAutoApproveEnabled: Boolean = true,
    val isWebGuiSessionAuthorization: Boolean = false,
    val isRestoringSession: Boolean = false,
    val isSessionInitializationComplete: Boolean = false,
)
