/*
 * Closed set of authorization states; an exhaustive when over AuthState must handle all nine
 * cases.
 */
package com.talmeza.shared.auth.model

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerProfile

sealed interface AuthState {
    data object Idle : AuthState
    data object CheckingServer : AuthState
    data object WaitingCallback : AuthState
    data object Authorizing : AuthState
    data object ExchangingCredential : AuthState
    data object VerifyingSession : AuthState
    /**
     * Authorized and Failed are the only cases carrying data: the server profile or the error.
     */
    data class Authorized(val serverProfile: ServerProfile) : AuthState
    data object Expired : AuthState
    data class Failed(val error: AppError) : AuthState
}
