/*
 * Restores the active server's session from its stored API key, driving the auth state machine
 * through CheckingServer and VerifyingSession before asking the verifier. On success the profile
 * is reconciled with others sharing its server identity. The key is then moved to the surviving
 * profile, which is made active. Errors either expire the session or mark it failed. The outcome
 * is dropped as Loading when the active server or its key changed during verification.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.repository.AuthSessionVerifier
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository

class RestoreSessionUseCase(
    private val authStateMachine: AuthStateMachine,
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val authSessionVerifier: AuthSessionVerifier,
    private val reconcileAuthenticatedServerUseCase: ReconcileAuthenticatedServerUseCase,
) {
    suspend operator fun invoke(): AppResult<ServerProfile> {
        // A missing active id or profile returns Unauthorized without touching the state machine;
        // only a missing key resets it.
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.Unauthorized)
        val currentProfile = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.Unauthorized)
        val storedApiKey = apiKeyStore.getApiKey(activeServerId)
            ?: return resetAndReturnUnauthorized()

        // A refused transition is returned as its own error before verification starts.
        authStateMachine.transitionTo(AuthState.CheckingServer).let { result ->
            if (result is AppResult.Error) return AppResult.Error(result.error)
        }
        authStateMachine.transitionTo(AuthState.VerifyingSession).let { result ->
            if (result is AppResult.Error) return AppResult.Error(result.error)
        }

        val verificationResult = authSessionVerifier.verifyApiKeyWithServerIdentity(
            serverProfile = currentProfile,
            apiKey = storedApiKey,
        )

        // The active server or its key may have changed while verifying; the result is then stale.
        if (serverRepository.getActiveServerId() != activeServerId) {
            // Loading is returned with no transition or writes, so the state machine is left in
            // VerifyingSession.
            return AppResult.Loading
        }
        if (apiKeyStore.getApiKey(activeServerId) != storedApiKey) {
            return AppResult.Loading
        }

        return when (verificationResult) {
            is AppResult.Success -> {
                val identity = verificationResult.data
                // The stored auth mode is kept; only the reconciliation may change which profile
                // ends up authenticated.
                val reconciliation = reconcileAuthenticatedServerUseCase(
                    serverProfile = currentProfile,
                    serverIdentity = identity,
                    authMode = currentProfile.authMode,
                    collapseMatchingAccount = true
                )
                val verifiedProfile = reconciliation.profile
                // The key is saved under the surviving id first, and removal skips that id, so
                // collapsing the active profile moves its key rather than losing it.
                apiKeyStore.saveApiKey(verifiedProfile.id, storedApiKey)
                reconciliation.retiredProfileIds
                    .filterNot { it == verifiedProfile.id }
                    .forEach { apiKeyStore.removeApiKey(it) }
                serverRepository.setActiveServer(verifiedProfile.id)
                authStateMachine.transitionTo(AuthState.Authorized(verifiedProfile))
                AppResult.Success(verifiedProfile)
            }

            is AppResult.Error -> {
                // Unauthorized and SessionExpired delete the stored key and move to Expired; any
                // other error keeps the key and moves to Failed.
                if (verificationResult.error.requiresSessionReset()) {
                    expireAndReturn(activeServerId, verificationResult.error)
                } else {
                    authStateMachine.transitionTo(AuthState.Failed(verificationResult.error))
                    AppResult.Error(verificationResult.error)
                }
            }

            AppResult.Loading -> AppResult.Loading
        }
    }

    private fun resetAndReturnUnauthorized(): AppResult.Error {
        authStateMachine.reset()
        return AppResult.Error(AppError.Unauthorized)
    }

    private suspend fun expireAndReturn(serverId: String, error: AppError): AppResult.Error {
        apiKeyStore.removeApiKey(serverId)
        authStateMachine.transitionTo(AuthState.Expired)
        return AppResult.Error(error)
    }
}


/**
 * Exactly these two errors count as a rejected credential; every other error leaves the stored key
 * in place.
 */
internal fun AppError.requiresSessionReset(): Boolean {
    return this == AppError.Unauthorized || this == AppError.SessionExpired
}
