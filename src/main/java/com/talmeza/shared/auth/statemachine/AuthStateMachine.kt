/*
 * Guards the authentication lifecycle with a fixed table of allowed moves between AuthState
 * values. Callers ask transitionTo for a new state, and isValidTransition checks it against the
 * current value of a MutableStateFlow. The flow is updated only when the check passes, so
 * observers of state never see a rejected state, while reset returns to Idle without any check.
 */
package com.talmeza.shared.auth.statemachine

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthStateMachine(
    initialState: AuthState = AuthState.Idle,
) {
    /**
     * Only transitionTo and reset write this flow.
     */
    private val authState = MutableStateFlow(initialState)
    val state: StateFlow<AuthState> = authState.asStateFlow()

    fun transitionTo(nextState: AuthState): AppResult<AuthState> {
        val currentState = authState.value
        // A rejected move leaves the state unchanged and reports both class names; a class with no
        // simple name is reported as an empty string.
        if (!isValidTransition(currentState, nextState)) {
            return AppResult.Error(
                AppError.InvalidAuthTransition(
                    fromState = currentState::class.simpleName.orEmpty(),
                    toState = nextState::class.simpleName.orEmpty(),
                ),
            )
        }

        authState.value = nextState
        return AppResult.Success(nextState)
    }

    /**
     * Unlike transitionTo, this always succeeds, so it is the only way to reach Idle from states
     * such as ExchangingCredential or CheckingServer, which list no move to Idle.
     */
    fun reset(): AppResult<AuthState> {
        authState.value = AuthState.Idle
        return AppResult.Success(AuthState.Idle)
    }

    /**
     * No state lists itself, so repeating the current state, e.g. Idle to Idle or Failed to
     * Failed, is rejected; Authorized and Failed are matched by type, so any instance of them
     * counts.
     */
    private fun isValidTransition(
        currentState: AuthState,
        nextState: AuthState,
    ): Boolean = when (currentState) {
        AuthState.Idle -> nextState is AuthState.CheckingServer ||
            nextState is AuthState.WaitingCallback ||
            nextState is AuthState.Expired

        AuthState.CheckingServer -> nextState is AuthState.Authorizing ||
            nextState is AuthState.VerifyingSession ||
            nextState is AuthState.Failed ||
            nextState is AuthState.Expired

        AuthState.Authorizing -> nextState is AuthState.WaitingCallback ||
            nextState is AuthState.CheckingServer ||
            nextState is AuthState.Failed

        AuthState.WaitingCallback -> nextState is AuthState.ExchangingCredential ||
            nextState is AuthState.CheckingServer ||
            nextState is AuthState.Failed

        AuthState.ExchangingCredential -> nextState is AuthState.VerifyingSession ||
            nextState is AuthState.Failed

        AuthState.VerifyingSession -> nextState is AuthState.Authorized ||
            nextState is AuthState.Failed ||
            nextState is AuthState.Expired

        is AuthState.Authorized -> nextState is AuthState.CheckingServer ||
            nextState is AuthState.Expired ||
            nextState is AuthState.Failed ||
            nextState is AuthState.Idle

        is AuthState.Failed -> nextState is AuthState.CheckingServer ||
            nextState is AuthState.Idle ||
            nextState is AuthState.Expired

        AuthState.Expired -> nextState is AuthState.CheckingServer ||
            nextState is AuthState.Idle
    }
}
