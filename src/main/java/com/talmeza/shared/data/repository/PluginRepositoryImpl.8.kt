package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.PluginWebGuiParser
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

class PluginRepositoryImpl internal constructor(
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiParser: PluginWebGuiParser,
) : PluginRepository {
    // Tries each base URL in turn, handles session expiry and HTTP and transport
    // failures, and records the base URL that succeeds.
    private suspend fun executeWebGuiRequest(
        context: PluginWebGuiContext,
        endpoint: (String) -> String,
        request: suspend (String) -> UnraidTextResponse,
    ): AppResult<UnraidTextResponse> {
        // Returned unchanged when baseUrls is empty.
        var lastError: AppError = AppError.NetworkUnavailable
        val baseUrls = context.baseUrls

        baseUrls.forEachIndexed { index, baseUrl ->
            val currentEndpoint = endpoint(baseUrl)
            try {
                val response = request(currentEndpoint)
                // An auth rejection ends the whole attempt: the remaining base URLs are not tried,
                // since they reach the same server with the same credentials.
                if (response.statusCode == 401 || response.statusCode == 403) {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                if (response.statusCode in SUCCESS_STATUS_RANGE) {
                    // A 2xx answer that is really the login page means the session is gone.
                    if (webGuiParser.isLoginResponse(response.effectiveUrl, response.body)) {
                        webGuiCredentialRepository.markExpired(context.profileId)
                        return AppResult.Error(AppError.SessionExpired)
                    }
                    // Recorded only after the login-page check, so a URL that answers with the
                    // login page is never remembered as working.
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(
                        serverKey = context.profileId,
                        baseUrl = baseUrl,
                    )
                    return AppResult.Success(response)
                }

                val apiError = AppError.ApiError(response.statusCode, "Plugin WebGUI request failed.")
                // Any other status ends the attempt only on the last URL; before that, the next
                // base URL is tried.
                if (index >= baseUrls.lastIndex) return AppResult.Error(apiError)
                lastError = apiError
            } catch (error: CancellationException) {
                throw error
            } catch (error: UnraidHttpStatusException) {
                if (error.statusCode == 401 || error.statusCode == 403) {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                lastError = AppError.ApiError(error.statusCode, "Plugin WebGUI request failed.")
            } catch (error: Throwable) {
                // Transport failures are tagged with the endpoint and the loop continues.
                lastError = UnraidRequestException(currentEndpoint, error)
                    .toAppError("Plugin WebGUI request failed.")
            }
        }

        return AppResult.Error(lastError)
    }

    private data class PluginWebGuiContext(
        val profileId: String,
        val baseUrls: List<String>,
    )

    private companion object {
        val SUCCESS_STATUS_RANGE = 200..299
    }
}
