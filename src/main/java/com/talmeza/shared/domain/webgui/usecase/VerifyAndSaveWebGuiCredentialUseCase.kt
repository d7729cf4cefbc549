package com.talmeza.shared.domain.webgui.usecase

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.repository.AuthSessionVerifier
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialWriteResult

class VerifyAndSaveWebGuiCredentialUseCase(
    private val entitlementRepository: EntitlementRepository,
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val authSessionVerifier: AuthSessionVerifier,
    private val credentialRepository: WebGuiCredentialRepository,
) {

    /**
     * Verifies a captured WebView session (cookie / CSRF token) and saves it.
     *
     * Requires the web GUI entitlement, an existing profile and a stored API key,
     * then runs [AuthSessionVerifier.verifySessionCookie] against the captured pair.
     * When the profile's `accountIdentity` and [observedAccountIdentity] are both
     * present and differ, the use case rejects with
     * [WebGuiCredentialVerificationResult.AccountMismatch].
     *
     * When the profile has no `accountIdentity` yet, [observedAccountIdentity]
     * (if present) is recorded on the profile after the credential is saved.
     *
     * Returns:
     *  - [WebGuiCredentialVerificationResult.Saved] when verification and save succeed.
     *  - [WebGuiCredentialVerificationResult.AccountMismatch] when the account
     *    identities differ.
     *  - [WebGuiCredentialVerificationResult.InvalidSession] when the captured pair
     *    is blank, the verifier reports unauthorized, or the repository rejects
     *    the credential.
     *  - [WebGuiCredentialVerificationResult.ProfileMissing] when the profile id no
     *    longer resolves.
     *  - [WebGuiCredentialVerificationResult.Failed] when access is not allowed, the
     *    API key is missing, the save is denied, or verification fails otherwise.
     */
    suspend operator fun invoke(
        profileId: String,
        sessionCookie: String,
        csrfToken: String,
        observedAccountIdentity: String?,
    ): WebGuiCredentialVerificationResult {
        // Trimmed values are what get verified and saved, so surrounding whitespace never reaches
        // the server or the store.
        val cookie = sessionCookie.trim()
        val csrf = csrfToken.trim()
        if (cookie.isBlank() || csrf.isBlank()) {
            return WebGuiCredentialVerificationResult.InvalidSession
        }
        // Checks run cheapest first: blank input, entitlement, profile, API key, and only then the
        // network verification.
        if (entitlementRepository.access(ProFeature.WEB_GUI_ACCESS) != AccessDecision.Allowed) {
            return WebGuiCredentialVerificationResult.Failed(AppError.Unauthorized)
        }
        val profile = serverRepository.getServerProfile(profileId)
            ?: return WebGuiCredentialVerificationResult.ProfileMissing
        val apiKey = apiKeyStore.getApiKey(profileId)
        if (apiKey.isNullOrBlank()) {
            return WebGuiCredentialVerificationResult.Failed(AppError.Unauthorized)
        }

        // 2. Server-side verification of the captured pair.
        when (val verifyResult = authSessionVerifier.verifySessionCookie(
            serverProfile = profile,
            sessionCookie = cookie,
            csrfToken = csrf,
        )) {
            is AppResult.Error -> {
                // Only Unauthorized means the captured pair itself is bad; any other error is
                // reported as a failure with its original cause.
                return when (verifyResult.error) {
                    AppError.Unauthorized -> WebGuiCredentialVerificationResult.InvalidSession
                    else -> WebGuiCredentialVerificationResult.Failed(verifyResult.error)
                }
            }
            // A Loading result from a one-shot verification is treated as no network answer rather
            // than success.
            AppResult.Loading -> {
                return WebGuiCredentialVerificationResult.Failed(AppError.NetworkUnavailable)
            }
            is AppResult.Success -> {
                // 3. Account-identity check against the profile baseline. The
                // baseline is written back when a profile without one sees its
                // first verified save so subsequent saves against the same
                // account keep matching.
                val expected = profile.accountIdentity?.trim()?.takeIf(String::isNotEmpty)
                // Blank identities count as absent, so "  " on either side never triggers a
                // mismatch; e.g. expected "a" and observed "" passes.
                val observed = observedAccountIdentity?.trim()?.takeIf(String::isNotEmpty)
                // Mismatch needs both sides present; a page that exposes no identity is accepted
                // against any baseline.
                if (expected != null && observed != null && expected != observed) {
                    return WebGuiCredentialVerificationResult.AccountMismatch
                }

                // 4. Persist the credential via the shared write entry point.
                when (
                    credentialRepository.save(
                        serverId = profileId,
                        credential = WebGuiCredential(
                            sessionCookie = cookie,
                            csrfToken = csrf,
                        ),
                    )
                ) {
                    // The when is exhaustive over the sealed result, so only Saved falls through
                    // to the baseline step.
                    WebGuiCredentialWriteResult.Saved -> Unit
                    WebGuiCredentialWriteResult.InvalidCredential ->
                        return WebGuiCredentialVerificationResult.InvalidSession
                    is WebGuiCredentialWriteResult.Denied ->
                        return WebGuiCredentialVerificationResult.Failed(AppError.Unauthorized)
                    // A missing API key at save time is reported the same as a denial, although it
                    // was checked earlier.
                    WebGuiCredentialWriteResult.ApiKeyRequired ->
                        return WebGuiCredentialVerificationResult.Failed(AppError.Unauthorized)
                }

                // 5. Record the baseline when the profile didn't have one yet
                // and the page exposed an account identifier this time, so
                // later verifications against a different account are caught.
                if (expected == null && observed != null) {
                    // Runs only after a successful save, so a rejected credential never sets the
                    // baseline; an existing baseline is never overwritten here.
                    serverRepository.upsertServerProfile(
                        profile.copy(accountIdentity = observed),
                    )
                }
                // Saved is returned even when no identity was recorded.
                return WebGuiCredentialVerificationResult.Saved
            }
        }
    }
}
