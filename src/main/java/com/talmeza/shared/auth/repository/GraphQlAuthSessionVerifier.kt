/*
 * Checks credentials against a server by posting a small GraphQL query and mapping the JSON reply
 * to an AppResult. The API-key and session-cookie checks share one private verify path that looks
 * only at the errors list. The identity variant sends a larger query and also builds a hashed
 * machine fingerprint and an account name from the returned data. Both paths classify errors with
 * isAuthenticationError, rethrow coroutine cancellation, and convert other failures through
 * toAppError. The nested serializable classes mirror the two reply shapes, with nearly every field
 * nullable so partial replies still decode.
 */
package com.talmeza.shared.auth.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.common.security.sha256Hex
import com.talmeza.shared.domain.server.AuthenticatedServerIdentity
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class GraphQlAuthSessionVerifier(
    private val unraidHttpClient: UnraidHttpClient,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val json: Json = Json { ignoreUnknownKeys = true }
) : AuthSessionVerifier {

    override suspend fun verifyApiKey(
        serverProfile: ServerProfile,
        apiKey: String
    ): AppResult<Unit> = verify(
        serverProfile = serverProfile,
        apiKey = apiKey
    )

    override suspend fun verifyApiKeyWithServerIdentity(
        serverProfile: ServerProfile,
        apiKey: String
    ): AppResult<AuthenticatedServerIdentity?> {
        return try {
            val response = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = IDENTITY_VALIDATION_QUERY_BODY,
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver
            )
            val payload = json.decodeFromString<GraphQlIdentityValidationResponse>(response)
            // An authentication-type error anywhere in the list wins over any data, giving
            // Unauthorized even when info was also returned.
            val authError = payload.errors.orEmpty().firstOrNull(::isAuthenticationError)
            when {
                authError != null -> AppResult.Error(AppError.Unauthorized)
                // Non-authentication errors fail the call only when the platform is missing or
                // blank. If the platform is present, errors are treated as partial and identity is
                // still built: an error about me alongside platform "linux" still succeeds.
                payload.data?.info?.os?.platform?.trim().orEmpty().isEmpty() && payload.errors.orEmpty().isNotEmpty() -> {
                    // The 400 is a fixed code paired with the first error's message, not a status
                    // read from the HTTP reply.
                    AppResult.Error(AppError.ApiError(400, payload.errors.orEmpty().first().message))
                }
                else -> {
                    // The fingerprint is "sha256:" followed by the hash of the labelled machine
                    // id, so the raw id is never returned. It is null when the id fails
                    // normalization.
                    val fingerprint = normalizedMachineId(payload.data?.info?.machineId)?.let { machineId ->
                        "$FINGERPRINT_PREFIX${
                            "unraid-machine-id:$machineId".sha256Hex()
                        }"
                    }
                    // A missing name, or one that is only whitespace, becomes null.
                    val accountIdentity = payload.data?.me?.name?.trim()?.takeIf(String::isNotEmpty)
                    AppResult.Success(
                        if (fingerprint == null && accountIdentity == null) {
                            null
                        } else {
                            AuthenticatedServerIdentity(
                                fingerprint = fingerprint,
                                accountIdentity = accountIdentity
                            )
                        }
                    )
                }
            }
        } catch (cause: Throwable) {
            // Rethrowing cancellation keeps coroutine cancellation working, since catching
            // Throwable would otherwise turn it into an error result.
            if (cause is CancellationException) throw cause
            AppResult.Error(cause.toAppError("Failed to validate auth session."))
        }
    }

    override suspend fun verifySessionCookie(
        serverProfile: ServerProfile,
        sessionCookie: String,
        csrfToken: String
    ): AppResult<Unit> = verify(
        serverProfile = serverProfile,
        sessionCookie = sessionCookie,
        sessionCsrfToken = csrfToken
    )

    // Callers pass one credential kind, either an API key or a cookie with its CSRF token, and the
    // rest stay null.
    private suspend fun verify(
        serverProfile: ServerProfile,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null
    ): AppResult<Unit> {
        return try {
            val response = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = VALIDATION_QUERY_BODY,
                apiKey = apiKey,
                sessionCookie = sessionCookie,
                sessionCsrfToken = sessionCsrfToken,
                serverBaseUrlResolver = serverBaseUrlResolver
            )
            val payload = json.decodeFromString<GraphQlValidationResponse>(response)
            // Only the first error is classified and later ones are ignored. The data object is
            // not inspected at all, so an empty errors list alone means success.
            val error = payload.errors.orEmpty().firstOrNull()
            if (error == null) {
                AppResult.Success(Unit)
            } else if (isAuthenticationError(error)) {
                AppResult.Error(AppError.Unauthorized)
            } else {
                AppResult.Error(AppError.ApiError(400, error.message))
            }
        } catch (cause: Throwable) {
            if (cause is CancellationException) throw cause
            AppResult.Error(cause.toAppError("Failed to validate auth session."))
        }
    }

    private fun isAuthenticationError(error: GraphQlError): Boolean {
        // All three checks ignore case. A null extensions or code compares as not equal, so only
        // the message checks apply.
        return error.extensions?.code.equals("UNAUTHENTICATED", ignoreCase = true) ||
            error.message.contains("unauthorized", ignoreCase = true) ||
            error.message.contains("invalid csrf token", ignoreCase = true)
    }

    private fun normalizedMachineId(value: String?): String? {
        // Null input becomes an empty string, which then fails the pattern. Lowercasing first lets
        // an uppercase hex id pass the lowercase-only pattern.
        val machineId = value?.trim()?.lowercase(Locale.ROOT).orEmpty()
        if (!MACHINE_ID_PATTERN.matches(machineId)) return null
        // All-zero and all-f ids are placeholders, not real machine ids.
        if (machineId.all { it == '0' } || machineId.all { it == 'f' }) return null
        return machineId
    }

    private companion object {
        /**
         * Both queries are pre-encoded JSON request bodies sent verbatim by postGraphQl.
         */
        const val IDENTITY_VALIDATION_QUERY_BODY =
            """{"query":"query RaidMateServerIdentity { info { os { platform } machineId } me { name } }"}"""
        const val VALIDATION_QUERY_BODY = """{"query":"query { info { os { platform } } }"}"""
        const val FINGERPRINT_PREFIX = "sha256:"
        /**
         * matches requires the whole string to be exactly 32 hex characters, so a 31- or
         * 33-character id is rejected.
         */
        val MACHINE_ID_PATTERN = Regex("[0-9a-f]{32}")
    }

    @Serializable
    private data class GraphQlValidationResponse(
        val data: JsonObject? = null,
        val errors: List<GraphQlError>? = null
    )

    @Serializable
    private data class GraphQlIdentityValidationResponse(
        val data: GraphQlIdentityValidationData? = null,
        val errors: List<GraphQlError>? = null
    )

    @Serializable
    private data class GraphQlIdentityValidationData(
        val info: GraphQlIdentityInfo? = null,
        val me: GraphQlAccountIdentity? = null
    )

    @Serializable
    private data class GraphQlIdentityInfo(
        val os: GraphQlIdentityOs? = null,
        val machineId: String? = null
    )

    @Serializable
    private data class GraphQlIdentityOs(
        val platform: String? = null
    )

    @Serializable
    private data class GraphQlAccountIdentity(
        val name: String? = null
    )

    // message has no default, so an error object without one fails decoding and falls into the
    // catch path.
    @Serializable
    private data class GraphQlError(
        val message: String,
        val extensions: GraphQlErrorExtensions? = null
    )

    @Serializable
    private data class GraphQlErrorExtensions(
        val code: String? = null
    )
}
