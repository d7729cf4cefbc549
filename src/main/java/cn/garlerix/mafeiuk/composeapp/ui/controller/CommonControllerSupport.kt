/*
 * Extension helpers that turn a server profile into refresh settings and sort auth states and
 * errors so callers can tell whether protected data may be used. The predicates on states and
 * errors are independent and compare by equality.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerProfile

internal fun ServerProfile.toRefreshConfig(): RefreshConfig =
    RefreshConfig(
        serverId = id,
        localBaseUrl = localBaseUrl,
        remoteBaseUrl = remoteBaseUrl,
        preferredConnectionMode = preferredConnectionMode,
        tlsPolicy = tlsPolicy,
    )

/**
 * A null serverId, a non-Authorized state or a profile with another or null id gives false.
 */
internal fun AuthState.isAuthorizedFor(serverId: String?): Boolean =
    serverId != null &&
        this is AuthState.Authorized &&
        serverProfile?.id == serverId

/**
 * Authorized and Expired are not listed, so both return false here.
 */
internal fun AuthState.isAuthorizationBusy(): Boolean =
    this == AuthState.CheckingServer ||
        this == AuthState.Authorizing ||
        this == AuthState.WaitingCallback ||
        this == AuthState.ExchangingCredential ||
        this == AuthState.VerifyingSession

/**
 * Adds Expired to the busy states, blocking interaction during and after authorization.
 */
internal fun AuthState.blocksProtectedDataInteractions(): Boolean =
    isAuthorizationBusy() || this == AuthState.Expired

// An unauthorized error expires the session and yields the use case's result; other errors pass through.
internal suspend fun ExpireSessionUseCase.resolve(error: AppError): AppError =
    if (error == AppError.Unauthorized) invoke() else error

/**
 * Any error other than these two returns false.
 */
internal fun AppError.requiresAuthorization(): Boolean =
    this == AppError.Unauthorized || this == AppError.SessionExpired
