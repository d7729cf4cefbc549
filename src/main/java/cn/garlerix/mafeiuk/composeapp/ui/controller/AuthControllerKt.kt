/*
 * Small auth helpers: one tells which states count as processing, one turns a throwable into an
 * API error, and one copies a server profile's connection fields into an observed auth config.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerProfile

internal fun AuthState.isAuthorizationProcessing(): Boolean {
    return this == AuthState.CheckingServer ||
        this == AuthState.ExchangingCredential ||
        this == AuthState.VerifyingSession
}

internal fun Throwable.toAuthAppError(fallbackMessage: String): AppError {
    // A null or blank message falls back, so a message of " " yields fallbackMessage.
    val detail = message?.ifBlank { null } ?: fallbackMessage
    return AppError.ApiError(code = -1, message = detail)
}

internal fun ServerProfile.toAuthObservedConfig(): ObservedServerAuthConfig {
    return ObservedServerAuthConfig(
        serverId = id,
        localBaseUrl = localBaseUrl,
        remoteBaseUrl = remoteBaseUrl,
        preferredConnectionMode = preferredConnectionMode,
        tlsPolicy = tlsPolicy,
        addresses = addresses,
        fixedBaseUrl = fixedBaseUrl,
    )
}
