package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlResponse
import com.talmeza.shared.data.parser.parseWebGuiCaseModelOptions
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class DashboardRepositoryImpl internal constructor(
    private val unraidHttpClient: UnraidHttpClient,
    private val serverBaseUrlResolver: ServerBaseUrlResolver
) : DashboardRepository {
    /**
     * Unknown response fields are ignored rather than failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val caseModelImageDataUrlCache = mutableMapOf<String, String>()
    private val caseModelImageMutex = Mutex()

    private suspend fun loadCaseModelOptions(context: DashboardCaseModelWebGuiContext): List<String> {
        // Base URLs are tried in order. A thrown error, a non-2xx status or a stylesheet with no
        // options falls through to the next candidate, and the first non-empty list wins.
        for (candidateBaseUrl in context.baseUrls) {
            runCatching {
                val response = unraidHttpClient.getTextResponse(
                    url = "${candidateBaseUrl.trimEnd('/')}/webGui/styles/default-cases.css",
                    tlsPolicy = context.serverProfile.tlsPolicy
                )
                if (response.statusCode in HTTP_SUCCESS_RANGE) {
                    val options = parseWebGuiCaseModelOptions(response.body)
                    if (options.isNotEmpty()) {
                        return options
                    }
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    throw throwable
                }
            }
        }

        // Reached only when every candidate failed or yielded nothing.
        return DEFAULT_CASE_MODEL_OPTIONS
    }

    private suspend fun clearCaseModelImageCache(profileId: String) {
        // The map is not thread-safe, so every access goes through this mutex. The filter copies
        // the keys before removal, so the map is never changed while it is being iterated.
        caseModelImageMutex.withLock {
            // Cache keys start with the profile id followed by a newline.
            caseModelImageDataUrlCache.keys
                .filter { key -> key.startsWith("$profileId\n") }
                .forEach { key -> caseModelImageDataUrlCache.remove(key) }
        }
    }

    private suspend fun executeDashboardQuery(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String
    ): AppResult<DashboardGraphQlResponse> {
        val rawResponse = unraidHttpClient.postGraphQl(
            serverProfile,
            body,
            apiKey,
            null,
            null,
            serverBaseUrlResolver
        )
        return AppResult.Success(
            json.decodeFromString(
                DashboardGraphQlResponse.serializer(),
                rawResponse
            )
        )
    }

    private companion object {
        val HTTP_SUCCESS_RANGE = 200..299
    }
}
