/*
 * Declares checks of either an API key or a session cookie with its CSRF token against a server
 * profile, each reporting the outcome as an AppResult.
 */
package com.talmeza.shared.auth.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.AuthenticatedServerIdentity
import com.talmeza.shared.domain.server.ServerProfile

interface AuthSessionVerifier {
    suspend fun verifyApiKey(
        serverProfile: ServerProfile,
        apiKey: String
    ): AppResult<Unit>

    /**
     * Derives its result from verifyApiKey: Success becomes Success(null), while Error and Loading
     * pass through unchanged, so implementers override it only to return an identity.
     */
    suspend fun verifyApiKeyWithServerIdentity(
        serverProfile: ServerProfile,
        apiKey: String
    ): AppResult<AuthenticatedServerIdentity?> {
        // Default implementations verify the key only and report no server identity.
        return when (val result = verifyApiKey(serverProfile, apiKey)) {
            is AppResult.Success -> AppResult.Success(null)
            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    suspend fun verifySessionCookie(
        serverProfile: ServerProfile,
        sessionCookie: String,
        csrfToken: String
    ): AppResult<Unit>
}
