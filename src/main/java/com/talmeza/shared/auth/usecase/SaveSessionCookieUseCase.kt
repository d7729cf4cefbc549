/*
 * Signs a user in to a stored server with a session cookie and CSRF token. It looks up the server
 * profile, passes the credential to the web GUI verification use case, and marks that server
 * active when the credential is saved. Each verification outcome maps to an AppResult: a missing
 * profile, a rejected session or mismatched account, and other failures each become a different
 * AppError.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase
import com.talmeza.shared.domain.webgui.usecase.WebGuiCredentialVerificationResult

class SaveSessionCookieUseCase(
    private val serverRepository: ServerRepository,
    private val verifyAndSaveWebGuiCredentialUseCase: VerifyAndSaveWebGuiCredentialUseCase,
) {
    suspend operator fun invoke(
        serverId: String,
        sessionCookie: String,
        csrfToken: String,
    ): AppResult<ServerProfile> {
        // The profile is checked before verification, so an unknown id fails without calling the
        // verifier. This same profile is what a successful call returns.
        val profile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(
                AppError.InvalidAuthCallback("Unknown server for session sign-in."),
            )
        return when (
            val verification = verifyAndSaveWebGuiCredentialUseCase.invoke(
                serverId,
                sessionCookie,
                csrfToken,
                null,
            )
        ) {
            is WebGuiCredentialVerificationResult.Saved -> {
                // Only a saved credential switches the active server; every other outcome leaves
                // it unchanged.
                serverRepository.setActiveServer(serverId)
                AppResult.Success(profile)
            }
            is WebGuiCredentialVerificationResult.ProfileMissing ->
                AppResult.Error(AppError.InvalidAuthCallback("Unknown server for session sign-in."))
            is WebGuiCredentialVerificationResult.InvalidSession,
            is WebGuiCredentialVerificationResult.AccountMismatch ->
                AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialVerificationResult.Failed ->
                AppResult.Error(verification.error)
        }
    }
}
