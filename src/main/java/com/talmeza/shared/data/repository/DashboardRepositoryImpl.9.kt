package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import kotlin.Pair

internal class DashboardRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val webGuiCredentialRepository: WebGuiCredentialRepository? = null,
    private val arrayEndpointOverride: String? = null,
    private val metricsEndpointOverride: String? = null,
    private val baseUrlOverride: String? = null,
    private val sessionCookieProvider: WebGuiSessionCookieProvider? = null,
    private val graphQlFallbackCaseModelLookup: (
        suspend (DashboardCaseModelWebGuiContext) -> AppResult<String?>
    )? = null,
) : DashboardRepository {
    // Posts the case-model form to each base URL in turn; the first usable reply is returned.
    private suspend fun executeCaseModelWebGuiRequest(
        context: DashboardCaseModelWebGuiContext,
        fields: List<Pair<String, String>>,
    ): AppResult<String?> {
        val credentialRepository = webGuiCredentialRepository
            ?: return AppResult.Error(AppError.SessionExpired)
        // An empty baseUrls list returns this default without sending a request.
        var lastError: AppError = AppError.NetworkUnavailable
        context.baseUrls.forEachIndexed { index, baseUrl ->
            val endpoint = baseUrl.trimEnd('/') + "/webGui/include/SelectCase.php"
            try {
                val response = unraidHttpClient.postFormResponse(
                    endpoint = endpoint,
                    fields = fields,
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    timeoutMs = 10_000L,
                )
                when (response.statusCode) {
                    // An auth rejection ends the whole attempt at once: the credential is shared
                    // by every base URL, so it is marked expired and no other URL is tried.
                    401, 403 -> {
                        credentialRepository.markExpired(context.profileId)
                        return AppResult.Error(AppError.SessionExpired)
                    }
                }
                if (response.statusCode !in HTTP_SUCCESS_RANGE) {
                    lastError = AppError.ApiError(
                        statusCode = response.statusCode,
                        message = "Case model request failed.",
                    )
                    // A failing status moves on to the next URL; only the last URL's status is
                    // returned.
                    if (index < context.baseUrls.lastIndex) {
                        return@forEachIndexed
                    }
                    return AppResult.Error(lastError)
                }
                // A 2xx reply can still be the login page, either by a same-origin redirect or a
                // login body, so it is treated as an expired session, not as data.
                if (isSameOriginLogin(
                        requestedEndpoint = baseUrl,
                        actualUrl = response.effectiveUrl,
                    ) || isWebGuiLoginPayload(response.body)
                ) {
                    credentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                // The URL is recorded only after the reply is known not to be a login page.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(
                    profileId = context.profileId,
                    baseUrl = baseUrl,
                )
                return AppResult.Success(response.body)
            } catch (error: CancellationException) {
                // Cancellation must propagate; without this the Throwable catch below would record
                // it as lastError and go on to the next base URL.
                throw error
            } catch (error: Throwable) {
                lastError = error.toAppError(fallbackMessage = "Case model request failed.")
            }
        }
        return AppResult.Error(lastError)
    }

    private companion object {
        val HTTP_SUCCESS_RANGE = 200..299
    }
}
