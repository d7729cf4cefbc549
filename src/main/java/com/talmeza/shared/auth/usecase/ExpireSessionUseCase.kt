/*
 * Ends the active server's session by deleting its stored API key and moving the auth state
 * machine to Expired. With no active server or no stored key, it changes nothing and returns
 * Unauthorized; otherwise it returns SessionExpired.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerRepository

class ExpireSessionUseCase(
    private val authStateMachine: AuthStateMachine,
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore
) {
    suspend operator fun invoke(): AppError {
        val active = serverRepository.getActiveServerId() ?: return AppError.Unauthorized
        val apiKey = apiKeyStore.getApiKey(active)
        if (apiKey == null) {
            return AppError.Unauthorized
        }

        apiKeyStore.removeApiKey(active)

        // The machine is left alone while it is authorizing, waiting for a callback or exchanging
        // a credential, so an authorization in progress keeps its state; Expired is skipped
        // because it is already set.
        val currentState = authStateMachine.state.value
        if (
            currentState != AuthState.Authorizing
            && currentState != AuthState.WaitingCallback
            && currentState != AuthState.ExchangingCredential
            && currentState != AuthState.Expired
        ) {
            authStateMachine.transitionTo(AuthState.Expired)
        }
        return AppError.SessionExpired
    }
}
