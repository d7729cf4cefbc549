/*
 * Signs in to a chosen server with a manually entered API key. The key is trimmed and checked, the
 * state machine is moved to CheckingServer and then VerifyingSession, and the verifier is called.
 * On success the profile is reconciled in MANUAL_KEY mode with account collapsing. The key is
 * stored under the surviving profile, retired keys are removed, and that profile is made active.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.repository.AuthSessionVerifier
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.AuthMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository

class SaveManualApiKeyUseCase(
    private val authStateMachine: AuthStateMachine,
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val authSessionVerifier: AuthSessionVerifier,
    private val reconcileAuthenticatedServerUseCase: ReconcileAuthenticatedServerUseCase,
) {
    suspend operator fun invoke(
        serverId: String,
        apiKey: String,
    ): AppResult<ServerProfile> {
        val normalizedKey = apiKey.trim()
        // A whitespace-only key fails here before any state transition, and the trimmed value is
        // the one verified and stored.
        if (normalizedKey.isBlank()) {
            return AppResult.Error(AppError.InvalidAuthCallback("API key is required."))
        }

        // An unknown serverId likewise fails without touching the state machine.
        val selectedServer = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.InvalidAuthCallback("Unknown server for API key sign-in."))

        val checkingTransition = authStateMachine.transitionTo(AuthState.CheckingServer)
        if (checkingTransition is AppResult.Error) {
            return AppResult.Error(checkingTransition.error)
        }
        val verifyingTransition = authStateMachine.transitionTo(AuthState.VerifyingSession)
        if (verifyingTransition is AppResult.Error) {
            return AppResult.Error(verifyingTransition.error)
        }

        return when (val verifyResult = authSessionVerifier.verifyApiKeyWithServerIdentity(selectedServer, normalizedKey)) {
            is AppResult.Success -> {
                val reconciliation = reconcileAuthenticatedServerUseCase(
                    selectedServer,
                    verifyResult.data,
                    AuthMode.MANUAL_KEY,
                    true,
                )

                // The reconciled id can differ from serverId when an existing profile absorbed
                // this one, so the key is saved under the returned id.
                apiKeyStore.saveApiKey(reconciliation.profile.id, normalizedKey)
                // Skipping the surviving id keeps the key just saved from being removed.
                reconciliation.retiredProfileIds
                    .filterNot { it == reconciliation.profile.id }
                    .forEach { retiredProfileId -> apiKeyStore.removeApiKey(retiredProfileId) }
                serverRepository.setActiveServer(reconciliation.profile.id)
                authStateMachine.transitionTo(AuthState.Authorized(reconciliation.profile))
                AppResult.Success(reconciliation.profile)
            }

            is AppResult.Error -> {
                // Every verification error moves to Failed; unlike session restore, no stored key
                // is removed.
                authStateMachine.transitionTo(AuthState.Failed(verifyResult.error))
                AppResult.Error(verifyResult.error)
            }

            AppResult.Loading -> AppResult.Loading
        }
    }
}
