/*
 * Starts a login: it generates a state value, builds the authorization URL, records the state and
 * server id in AuthStateStore, and then moves AuthStateMachine through CheckingServer to
 * Authorizing. HandleAuthCallbackUseCase later reads the stored server id and state to validate
 * the callback. Storage happens before any transition, so every later failure path clears it
 * again. This prevents a stale pending request from being left behind.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.model.AuthorizationRequest
import com.talmeza.shared.auth.model.AuthorizationRequestConfig
import com.talmeza.shared.auth.repository.AuthStateStore
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile

class LoginUseCase(
    private val authStateMachine: AuthStateMachine,
    private val authStateStore: AuthStateStore,
    private val authorizationUrlBuilder: AuthorizationUrlBuilder,
    private val authStateGenerator: AuthStateGenerator = RandomAuthStateGenerator(),
) {
    suspend operator fun invoke(
        serverProfile: ServerProfile,
        config: AuthorizationRequestConfig,
    ): AppResult<AuthorizationRequest> {
        // Any throwable from generation, URL building or the store becomes an ApiError with code
        // -1. A fixed message is used when the throwable has none.
        val request = try {
            val pendingState = authStateGenerator.generate()
            val authorizationUrl = authorizationUrlBuilder.build(
                serverProfile = serverProfile,
                config = config,
                state = pendingState,
            )

            authStateStore.savePendingState(
                serverId = serverProfile.id,
                state = pendingState,
            )
            authStateStore.setPendingServerId(serverProfile.id)

            AuthorizationRequest(
                serverId = serverProfile.id,
                state = pendingState,
                authorizationUrl = authorizationUrl,
            )
        } catch (throwable: Throwable) {
            // Cleanup is wrapped in runCatching so a failing cleanup cannot replace the error
            // about to be returned.
            runCatching {
                clearPendingAuthorizationState(serverProfile.id)
            }
            return AppResult.Error(
                AppError.ApiError(
                    code = -1,
                    message = throwable.message ?: "Failed to prepare authorization request.",
                )
            )
        }

        // Transitions start only after the pending state is saved, so a callback arriving right
        // after Authorizing finds its state.
        val checkingResult = authStateMachine.transitionTo(AuthState.CheckingServer)
        if (checkingResult is AppResult.Error) {
            clearPendingAuthorizationState(serverProfile.id)
            return checkingResult
        }

        val authorizingResult = authStateMachine.transitionTo(AuthState.Authorizing)
        if (authorizingResult is AppResult.Error) {
            clearPendingAuthorizationState(serverProfile.id)
            // Unlike the CheckingServer failure above, this path also resets the machine, because
            // by now it has already entered CheckingServer.
            authStateMachine.reset()
            return authorizingResult
        }

        return AppResult.Success(request)
    }

    /**
     * Clears the same two entries that HandleAuthCallbackUseCase clears after a valid callback.
     */
    private suspend fun clearPendingAuthorizationState(serverId: String) {
        authStateStore.clearPendingState(serverId)
        authStateStore.setPendingServerId(null)
    }
}
