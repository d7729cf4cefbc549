/*
 * Posts form fields to the Community Applications endpoint, trying each base URL in the request
 * context in order. A 401 or 403 status, or a success response that lands on a same-origin login
 * page or carries a login payload, marks the profile's credential expired and returns
 * SessionExpired. A 404 status stops with a fixed ApiError. Other failures are kept as the last
 * error and the next base URL is tried. The first usable response records its base URL with the
 * resolver and is returned.
 */
package com.talmeza.shared.data.source.appcenter

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import io.ktor.http.Url
import java.util.concurrent.CancellationException

class CommunityApplicationsRemoteDataSourceImpl(
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
) : CommunityApplicationsRemoteDataSource {
    override suspend fun post(
        context: CommunityApplicationsRequestContext,
        fields: List<Pair<String, String>>,
        requestTimeoutMillis: Long?,
    ): AppResult<CommunityApplicationsRemoteResponse> {
        // The starting value is what an empty baseUrls list returns, since no request is made in
        // that case.
        var lastError: AppError = AppError.NetworkUnavailable

        context.baseUrls.forEachIndexed { index, baseUrl ->
            val endpoint = baseUrl.trimEnd('/') + COMMUNITY_APPLICATIONS_ENDPOINT
            try {
                val response = unraidHttpClient.postFormResponse(
                    url = endpoint,
                    fields = fields,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    acceptHeader = "application/json,*/*;q=0.8",
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    requestTimeoutMillisOverride = requestTimeoutMillis,
                )
                when (response.statusCode) {
                    UNAUTHORIZED_CODE, FORBIDDEN_CODE -> {
                        // Returns at once, so any remaining base URLs are not tried.
                        return expire(context.profileId)
                    }
                    NOT_FOUND_CODE -> {
                        // A 404 also ends the loop instead of falling through to the next base
                        // URL.
                        return AppResult.Error(
                            AppError.ApiError(
                                code = 42202,
                                message = "Community Applications endpoint is unavailable.",
                            )
                        )
                    }
                }
                if (response.statusCode !in SUCCESS_RANGE) {
                    lastError = AppError.ApiError(
                        code = response.statusCode,
                        message = "Community Applications request failed.",
                    )
                    // On a non-last index this acts as a continue to the next base URL. On the
                    // last index it returns the same error that the final return would.
                    if (index < context.baseUrls.lastIndex) return@forEachIndexed
                    return AppResult.Error(lastError)
                }

                // A redirect to the login page or a login form in the body means the session is gone.
                if (
                    isSameOriginLogin(
                        requestUrl = baseUrl,
                        effectiveUrl = response.effectiveUrl,
                    ) || isWebGuiLoginPayload(response.body)
                ) {
                    return expire(context.profileId)
                }

                // This is reached only after the status and login checks pass, so only a base URL
                // that gave a usable response is recorded.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(
                    serverId = context.profileId,
                    baseUrl = baseUrl,
                )
                return AppResult.Success(
                    CommunityApplicationsRemoteResponse(
                        body = response.body,
                        effectiveUrl = response.effectiveUrl,
                    )
                )
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation is not caught by the Throwable branch
                // below and turned into a retry.
                throw error
            } catch (error: UnraidHttpStatusException) {
                // Covers status failures that the client throws rather than returns. Here 401 and
                // 403 still expire the session, but 404 is treated like any other failure and the
                // loop continues.
                when (error.statusCode) {
                    UNAUTHORIZED_CODE, FORBIDDEN_CODE -> return expire(context.profileId)
                    else -> {
                        lastError = AppError.ApiError(
                            code = error.statusCode,
                            message = "Community Applications request failed.",
                        )
                    }
                }
            } catch (error: Throwable) {
                // Any other failure is wrapped with the endpoint URL, converted to an AppError,
                // and the next base URL is tried.
                lastError = UnraidRequestException(
                    url = endpoint,
                    cause = error,
                ).toAppError("Community Applications request failed.")
            }
        }

        return AppResult.Error(lastError)
    }

    private suspend fun expire(profileId: String): AppResult<CommunityApplicationsRemoteResponse> {
        // The credential is marked expired before the error is returned, so the caller gets
        // SessionExpired only after the repository has been updated.
        webGuiCredentialRepository.markExpired(profileId)
        return AppResult.Error(AppError.SessionExpired)
    }

    private fun isSameOriginLogin(
        requestUrl: String,
        effectiveUrl: String,
    ): Boolean {
        return try {
            val request = Url(requestUrl)
            val effective = Url(effectiveUrl)
            request.protocol == effective.protocol &&
                request.host.equals(effective.host, ignoreCase = true) &&
                request.port == effective.port &&
                effective.encodedPath.trimEnd('/').equals("/login", ignoreCase = true)
        } catch (_: Throwable) {
            // An unparsable URL counts as not a login redirect, so the payload check alone
            // decides.
            false
        }
    }

    private companion object {
        const val COMMUNITY_APPLICATIONS_ENDPOINT =
            "/plugins/community.applications/include/exec.php"
        const val UNAUTHORIZED_CODE = 401
        const val FORBIDDEN_CODE = 403
        const val NOT_FOUND_CODE = 404
        val SUCCESS_RANGE = 200..299
    }
}
