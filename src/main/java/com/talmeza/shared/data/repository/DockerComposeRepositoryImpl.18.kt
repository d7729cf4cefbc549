package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeResponseClassification
import com.talmeza.shared.data.dockercompose.classifyDockerComposeResponse
import com.talmeza.shared.domain.dockercompose.DockerComposeCapability
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import kotlinx.datetime.Clock

class DockerComposeRepositoryImpl internal constructor(
    private val dockerRepository: DockerRepository?,
    private val apiClientProvider: DockerComposeApiClientProvider?,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val clock: Clock = Clock.System,
    private val documentCacheHandle: DockerComposeDocumentCache? = null,
    private val draftCacheHandle: DockerComposeDraftCache? = null,
    private val cleanupQueueHandle: DockerComposeCleanupQueue? = null,
    private val documentCacheLookup: () -> DockerComposeDocumentCache = {
        requireNotNull(documentCacheHandle) { "Document cache is unavailable." }
    },
    private val draftCacheLookup: () -> DockerComposeDraftCache = {
        requireNotNull(draftCacheHandle) { "Draft cache is unavailable." }
    },
    private val cleanupQueueLookup: () -> DockerComposeCleanupQueue = {
        requireNotNull(cleanupQueueHandle) { "Cleanup queue is unavailable." }
    },
) : DockerComposeRepository {

    // Returns the first parsed payload across the context's base URLs in order; otherwise the last
    // failure seen.
    private suspend fun <T> executeWebGuiRequest(
        context: DockerComposeRequestContext,
        defaultMessage: String,
        request: suspend (String) -> UnraidTextResponse,
        parsePayload: (String) -> AppResult<T>?,
    ): AppResult<T> {
        // Starts as NetworkUnavailable so an empty base URL list still yields an error. With URLs,
        // it holds the failure from the last URL tried.
        var lastError: AppError = AppError.NetworkUnavailable

        // Try each candidate base URL in turn, keeping the last failure for the final result.
        for (baseUrl in context.baseUrls) {
            val response = try {
                request(baseUrl)
            } catch (error: CancellationException) {
                // Cancellation is rethrown before the generic catch so a cancelled coroutine stops
                // trying further URLs instead of recording it as a network failure.
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(baseUrl = baseUrl, cause = error).toAppError(defaultMessage)
                continue
            }

            when (val classification = classifyDockerComposeResponse(response)) {
                DockerComposeResponseClassification.AuthenticationRejected -> {
                    // A rejected login ends the loop at once: other base URLs reach the same
                    // server and credentials, so retrying them cannot succeed. The stored
                    // credential is marked expired first.
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }

                DockerComposeResponseClassification.EndpointMissing -> lastError = AppError.UnsupportedServerVersion
                is DockerComposeResponseClassification.Unavailable -> {
                    // A missing status code is reported as -1.
                    lastError = AppError.ApiError(code = classification.statusCode ?: -1, message = defaultMessage)
                }

                is DockerComposeResponseClassification.Payload -> {
                    val result = parsePayload(classification.body)
                    // A null parse result is treated as a bad payload from this URL, so the next
                    // candidate is still tried; only a non-null result counts as success.
                    if (result == null) {
                        lastError = AppError.ParseError
                        continue
                    }
                    // The base URL is recorded only after the payload parses, so a URL that
                    // answers with an unreadable body is never remembered as working.
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                    return result
                }
            }
        }

        return AppResult.Error(lastError)
    }

    // Overview with the given capability state, all four counts zero and empty collections.
    private fun emptyOverview(
        profileId: String,
        state: DockerComposeCapabilityState,
    ): DockerComposeOverview = DockerComposeOverview(
        profileId,
        DockerComposeCapability(profileId, state),
        0,
        0,
        0,
        0,
        emptyList(),
        emptySet(),
    )

    private fun <T : Any> unsupported(): AppResult<T> =
        AppResult.Error(AppError.UnsupportedServerVersion)

    private fun <T : Any> invalidRequest(message: String): AppResult<T> =
        AppResult.Error(AppError.ApiError(code = 400, message = message))

    private fun <T : Any> pluginError(message: String?): AppResult<T> =
        AppResult.Error(
            AppError.ApiError(
                code = 400,
                message = message.takeUnless { it.isNullOrBlank() } ?: "Docker Compose operation failed.",
            ),
        )

    private companion object {
        private val SUCCESS_STATUS_RANGE = 200..299
        private val INSTALLED_PLUGINS_QUERY_BODY =
            "query { plugins { name version } }"

        private val CPU_THREAD_COUNT_QUERY_BODY =
            "query { info { os { cpus { id } } } }"
    }
}
