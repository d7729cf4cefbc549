/*
 * Adds the authorization server and the session-restore and initialization flags to a UI state
 * that is already built.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import com.talmeza.shared.domain.server.ServerProfile

internal class AuthControllerUiStateWithSessionFlags :
    suspend (AuthUiState, ServerProfile?, Boolean, Boolean) -> AuthUiState {
    override suspend fun invoke(
        baseState: AuthUiState,
        currentAuthorizationServer: ServerProfile?,
        restoringSession: Boolean,
        initializationComplete: Boolean,
    ): AuthUiState {
        // copy keeps the base state's other fields, such as the auth message and the URLs.
        return baseState.copy(
            authorizationServer = currentAuthorizationServer,
            isRestoringSession = restoringSession,
            isSessionInitializationComplete = initializationComplete,
        )
    }
}
