/*
 * Sends a restart or shutdown command to a server's web GUI as a form POST, authenticated with a
 * stored session cookie and CSRF token. requestAction first builds a request context through
 * requestContext, which loads the server profile, checks the web GUI credential state and picks a
 * base URL. Any failure there returns an error before a network call is made. The response is then
 * sorted: 401, 403 or a login-page body marks the credential expired, other non-2xx codes become
 * errors, and success records the base URL with the resolver.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.serverpower.ServerPowerAction
import com.talmeza.shared.domain.serverpower.ServerPowerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

class ServerPowerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient
) : ServerPowerRepository {
    override suspend fun requestAction(
        profileId: String,
        action: ServerPowerAction
    ): AppResult<Unit> {
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        val endpoint = context.baseUrl.trimEnd('/') + BOOT_COMMAND_PATH
        return try {
            val response = unraidHttpClient.postFormResponse(
                url = endpoint,
                fields = listOf(COMMAND_FIELD to action.webGuiCommand()),
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy
            )
            when {
                // Authentication codes are checked before the general non-2xx branch, so 401 and
                // 403 expire the credential instead of producing a plain failure.
                response.statusCode in AUTHENTICATION_FAILURE_CODES ->
                    expireCredential(profileId)

                // A 404 or 500, for example, lands here and keeps the credential as it is.
                response.statusCode !in SUCCESS_STATUS_CODES ->
                    AppResult.Error(
                        UnraidRequestException(
                            endpoint,
                            UnraidHttpStatusException(response.statusCode)
                        ).toAppError("Server power operation failed.")
                    )

                // A login page instead of a command result means the session is no longer valid.
                isWebGuiLoginPayload(response.body) ->
                    expireCredential(profileId)

                else -> {
                    // The base URL is recorded only after the command succeeded, so a URL that
                    // returned an error or a login page is never recorded.
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(profileId, context.baseUrl)
                    AppResult.Success(Unit)
                }
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates; without this catch,
            // the Throwable branch below would turn it into an error result.
            throw exception
        } catch (exception: Throwable) {
            // Any other failure thrown inside the try, from the POST or later steps, is wrapped
            // together with the endpoint that was called.
            AppResult.Error(
                UnraidRequestException(endpoint, exception)
                    .toAppError("Server power operation failed.")
            )
        }
    }

    private suspend fun requestContext(
        profileId: String
    ): AppResult<ServerPowerRequestContext> {
        val serverProfile = serverRepository.getServerProfile(profileId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // Only a Ready access yields a credential; every other state ends the request with a
        // specific error before any network call.
        val credential = when (val access = webGuiCredentialRepository.access(profileId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired ->
                return AppResult.Error(AppError.Unauthorized)

            is WebGuiCredentialAccess.Denied ->
                return AppResult.Error(
                    AppError.ApiError(
                        code = FORBIDDEN_CODE,
                        message = "WebGUI access is unavailable."
                    )
                )

            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    // A missing or expired session is reported as SessionExpired, the same error a
                    // rejected request produces.
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED ->
                        AppError.SessionExpired

                    // A NotReady access whose readiness is READY has no credential to use and is
                    // reported as ParseError.
                    WebGuiCredentialReadiness.READY ->
                        AppError.ParseError
                }
            )
        }
        // Only the first resolved URL is used, and no fallback is tried; an empty list is treated
        // like a missing server.
        val baseUrl = serverBaseUrlResolver
            .resolveGraphQlBaseUrls(serverProfile)
            .firstOrNull()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        return AppResult.Success(
            ServerPowerRequestContext(
                serverProfile = serverProfile,
                credential = credential,
                baseUrl = baseUrl
            )
        )
    }

    /**
     * The type parameter lets this helper serve as a result of any type; the credential is marked
     * expired before SessionExpired is returned.
     */
    private suspend fun <T> expireCredential(profileId: String): AppResult<T> {
        webGuiCredentialRepository.markExpired(profileId)
        return AppResult.Error(AppError.SessionExpired)
    }

    private fun ServerPowerAction.webGuiCommand(): String =
        when (this) {
            ServerPowerAction.RESTART -> "reboot"
            ServerPowerAction.SHUTDOWN -> "shutdown"
        }

    private data class ServerPowerRequestContext(
        val serverProfile: ServerProfile,
        val credential: WebGuiCredential,
        val baseUrl: String
    )

    private companion object {
        const val BOOT_COMMAND_PATH = "/plugins/dynamix/include/Boot.php"
        const val COMMAND_FIELD = "cmd"
        const val FORBIDDEN_CODE = 403
        /**
         * 403 appears both here and as the code of the Denied error built in requestContext.
         */
        val AUTHENTICATION_FAILURE_CODES = setOf(401, FORBIDDEN_CODE)
        val SUCCESS_STATUS_CODES = 200..299
    }
}
