package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.plugins.PluginGraphQlData
import com.talmeza.shared.data.dto.plugins.PluginGraphQlResponse
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class PluginRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json,
) : PluginRepository {
    /**
     * Runs one plugin GraphQL request against the active server and maps its data. Every failure
     * except cancellation comes back as AppResult.Error.
     */
    private suspend fun <T> execute(
        body: String,
        mapper: (PluginGraphQlData) -> T,
    ): AppResult<T> {
        val credentials = resolveCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // A missing API key fails here, before any request is sent.
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)
        return try {
            val response = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = body,
                apiKey = apiKey,
                inspectionLabel = null,
                interceptor = null,
                baseUrlResolver = serverBaseUrlResolver,
            )
            val decoded = json.decodeFromString(PluginGraphQlResponse.serializer(), response)
            // GraphQL errors take precedence, so a response carrying errors fails even when data
            // is also present.
            decoded.errors.toPluginAppError()?.let { error ->
                return AppResult.Error(error)
            }
            // A response with neither errors nor data is reported as ParseError through the catch
            // below.
            val data = decoded.data ?: throw PluginPayloadException("Plugin data is missing.")
            AppResult.Success(mapper(data))
        } catch (_: SerializationException) {
            AppResult.Error(AppError.ParseError)
        } catch (_: PluginPayloadException) {
            AppResult.Error(AppError.ParseError)
        } catch (error: UnraidHttpStatusException) {
            // Auth rejections map to Unauthorized, and every other status keeps its code in
            // ApiError.
            if (error.statusCode == 401 || error.statusCode == 403) {
                AppResult.Error(AppError.Unauthorized)
            } else {
                AppResult.Error(
                    AppError.ApiError(
                        code = error.statusCode,
                        message = "Plugin request failed.",
                    ),
                )
            }
        } catch (cancellation: CancellationException) {
            // Rethrown before the Throwable catch so coroutine cancellation propagates instead of
            // becoming an error result.
            throw cancellation
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError("Plugin request failed."))
        }
    }

    /**
     * Returns null only when there is no active server or its profile is missing. A null API key
     * is passed through for the caller to reject.
     */
    private suspend fun resolveCredentials(): PluginRequestCredentials? {
        val activeServerId = serverRepository.getActiveServerId() ?: return null
        val profile = serverRepository.getServerProfile(activeServerId) ?: return null
        val apiKey = apiKeyStore.getApiKey(activeServerId)
        return PluginRequestCredentials(
            serverProfile = profile,
            apiKey = apiKey,
        )
    }

    private suspend fun resolveWebGuiContext(): AppResult<PluginWebGuiContext> {
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val access = webGuiCredentialRepository.access(activeServerId)
        val credential = when (access) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> {
                // Denied becomes a 403 ApiError, distinct from the Unauthorized returned when an
                // API key is required.
                return AppResult.Error(
                    AppError.ApiError(
                        code = 403,
                        message = "WebGUI access is unavailable.",
                    ),
                )
            }
            is WebGuiCredentialAccess.NotReady -> {
                return AppResult.Error(
                    when (access.readiness) {
                        WebGuiCredentialReadiness.MISSING,
                        WebGuiCredentialReadiness.EXPIRED,
                        -> AppError.SessionExpired
                        // A NotReady access that still reports READY is surfaced as ParseError.
                        WebGuiCredentialReadiness.READY -> AppError.ParseError
                    },
                )
            }
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        // An empty base URL list is treated the same as having no active server.
        if (baseUrls.isEmpty()) {
            return AppResult.Error(AppError.ActiveServerNotFound)
        }
        return AppResult.Success(
            PluginWebGuiContext(
                serverId = activeServerId,
                serverProfile = profile,
                credential = credential,
                apiBaseUrls = baseUrls,
            ),
        )
    }
}
