/*
 * Builds the auth screen's UI state from the auth state, the open and last authorization URLs, the
 * current message and the automation state. Resuming is offered only when no URL is open, a
 * non-blank previous URL exists and the auth state is neither authorized nor one of the listed
 * in-progress states.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthMessage
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import com.talmeza.shared.auth.model.AuthState

internal class AuthControllerCombineUiState :
    suspend (AuthState, String?, String?, AuthMessage?, AuthorizationAutomationState) -> AuthUiState {
    override suspend fun invoke(
        authState: AuthState,
        authorizationUrl: String?,
        lastAuthorizationUrl: String?,
        message: AuthMessage?,
        automationState: AuthorizationAutomationState,
    ): AuthUiState {
        // The last authorization URL can be reused only while no authorization is open or in progress.
        val isReusable = authorizationUrl == null && !lastAuthorizationUrl.isNullOrBlank() && authState.isRecoverableAuthError
        // The override counts only while an authorization URL is open. For example, with saved
        // true and override false, an open URL gives false and a null URL gives true.
        val webviewVisible = automationState.effectiveSetting(authorizationUrl != null)
        return AuthUiState(
            authState = authState,
            authorizationWebUrl = authorizationUrl,
            canResumeAuthorization = isReusable,
            message = message,
            isAutoApproveEnabled = webviewVisible,
        )
    }
}

private val AuthState.isRecoverableAuthError: Boolean
    get() {
        return this !is AuthState.Authorized &&
            this != AuthState.Authorizing &&
            this != AuthState.WaitingCallback &&
            this != AuthState.VerifyingSession &&
            this != AuthState.ExchangingCredential
    }
