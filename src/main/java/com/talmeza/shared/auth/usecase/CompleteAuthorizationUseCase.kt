/*
 * Completes an API-key authorization callback. It looks up the server named in the payload and
 * moves the auth state machine to session verification. It then checks the key against the server
 * and reconciles the verified identity into a persisted profile. Last, it stores the key, drops
 * keys of retired profiles, makes the profile active and marks the machine authorized. A refused
 * transition stops before verification, and a verification error leaves the machine in Failed with
 * nothing stored.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthCallbackPayload
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.repository.AuthSessionVerifier
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.AuthMode
import com.talmeza.shared.domain.server.AuthenticatedServerIdentity
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository

class CompleteAuthorizationUseCase(
    private val authStateMachine: AuthStateMachine,
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val authSessionVerifier: AuthSessionVerifier,
    private val reconcileAuthenticatedServerUseCase: ReconcileAuthenticatedServerUseCase
) {
    suspend operator fun invoke(payload: AuthCallbackPayload): AppResult<ServerProfile> {
        val server = serverRepository.getServerProfile(payload.serverId)
            ?: return AppResult.Error(AppError.InvalidAuthCallback("Unknown server for callback."))

        // If the machine refuses the verifying state, its error is passed back and the server is
        // never contacted.
        val verifyingTransition = authStateMachine.transitionTo(AuthState.VerifyingSession)
        if (verifyingTransition is AppResult.Error) {
            return AppResult.Error(verifyingTransition.error)
        }

        val identity: AuthenticatedServerIdentity? = when (val verify = authSessionVerifier.verifyApiKeyWithServerIdentity(server, payload.apiKey)) {
            is AppResult.Success -> verify.data
            is AppResult.Error -> {
                authStateMachine.transitionTo(AuthState.Failed(verify.error))
                return AppResult.Error(verify.error)
            }
            // Loading is passed through with no state change, so the machine stays in
            // VerifyingSession.
            AppResult.Loading -> return AppResult.Loading
        }

        val reconciliation = reconcileAuthenticatedServerUseCase(
            serverProfile = server,
            serverIdentity = identity,
            authMode = AuthMode.API_KEY,
            collapseMatchingAccount = true,
        )
        // Reconciliation may return a different profile than the one looked up, so the key is
        // stored under the reconciled id, not payload.serverId.
        val persistedServerId = reconciliation.profile.id

        apiKeyStore.saveApiKey(persistedServerId, payload.apiKey)
        // The surviving profile is filtered out so that, if it also appears as retired, the key
        // just saved is not deleted.
        reconciliation.retiredProfileIds
            .filterNot { it == reconciliation.profile.id }
            .forEach { retiredServerId -> apiKeyStore.removeApiKey(retiredServerId) }
        serverRepository.setActiveServer(reconciliation.profile.id)

        // The result of this transition is not checked; success is returned either way.
        authStateMachine.transitionTo(AuthState.Authorized(reconciliation.profile))
        return AppResult.Success(reconciliation.profile)
    }
}
