/*
 * Checks an authorization callback URL against the pending request kept in AuthStateStore and, if
 * it matches, moves AuthStateMachine to ExchangingCredential and returns the server id, api_key
 * and state. The checks run in a fixed order: pending server id, the stored state for that server,
 * URL parsing, the state and api_key parameters, then state equality. Each failed check returns
 * InvalidAuthCallback. Only a state mismatch also drives the machine to Failed. Pending data is
 * cleared only after the transitions succeed, so a rejected transition leaves the request stored.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthCallbackPayload
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.repository.AuthStateStore
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import io.ktor.http.Url

class HandleAuthCallbackUseCase(
    private val authStateMachine: AuthStateMachine,
    private val authStateStore: AuthStateStore,
) {
    suspend operator fun invoke(callbackUrl: String): AppResult<AuthCallbackPayload> {
        // The pending server id written during login decides which stored state the callback is
        // compared against.
        val pendingServerId = authStateStore.getPendingServerId()
            ?: return AppResult.Error(
                AppError.InvalidAuthCallback("No pending authorization request.")
            )

        val expectedState = authStateStore.getPendingState(pendingServerId)
            ?: return AppResult.Error(
                AppError.InvalidAuthCallback("No stored state for the pending server.")
            )

        // runCatching turns an exception from Url parsing into an error result. The return inside
        // getOrElse leaves invoke itself, because the lambda is inline.
        val url = runCatching { Url(callbackUrl) }.getOrElse {
            return AppResult.Error(AppError.InvalidAuthCallback("Callback URL is invalid."))
        }

        val callbackState = url.parameters["state"]
            ?: return AppResult.Error(AppError.InvalidAuthCallback("Missing state parameter."))

        val apiKey = url.parameters["api_key"]
            ?: return AppResult.Error(AppError.InvalidAuthCallback("Missing api_key parameter."))

        // This runs only once both parameters are present, so a URL without api_key returns before
        // any machine transition.
        if (callbackState != expectedState) {
            authStateMachine.transitionTo(
                AuthState.Failed(
                    AppError.InvalidAuthCallback("State mismatch.")
                )
            )
            return AppResult.Error(AppError.InvalidAuthCallback("State mismatch."))
        }

        // The machine must pass through WaitingCallback before it may start the exchange.
        if (authStateMachine.state.value == AuthState.Authorizing) {
            // This step is taken only from Authorizing. From any other state the code goes
            // straight to ExchangingCredential, and the machine's result decides whether that is
            // allowed.
            val waitingResult = authStateMachine.transitionTo(AuthState.WaitingCallback)
            if (waitingResult is AppResult.Error) {
                return AppResult.Error(waitingResult.error)
            }
        }

        val exchangingResult = authStateMachine.transitionTo(AuthState.ExchangingCredential)
        if (exchangingResult is AppResult.Error) {
            return AppResult.Error(exchangingResult.error)
        }

        // Clearing happens only after ExchangingCredential is reached, so a second delivery of the
        // same callback finds no pending server id and fails at the first check.
        authStateStore.clearPendingState(pendingServerId)
        authStateStore.setPendingServerId(null)

        return AppResult.Success(
            AuthCallbackPayload(
                serverId = pendingServerId,
                apiKey = apiKey,
                state = callbackState,
            )
        )
    }
}
