package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.system.SystemGraphQlResponse
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class DockerComposeRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json {
        /**
         * Lets the decoder tolerate extra fields from newer servers and fall back to defaults for
         * nulls or unknown enum values.
         */
        ignoreUnknownKeys = true
        coerceInputValues = true
    },
) : DockerComposeRepository {
    private suspend fun resolveVerifiedContainer(
        projectId: String,
        containerName: String,
    ): AppResult<String> {
        // Blank or invalid names are rejected before any network request for the project.
        val normalizedName = validContainerName(containerName)
            ?: return invalidRequest("Docker Compose service is required.")
        return when (val project = loadProjectServices(projectId)) {
            is AppResult.Success -> {
                // Matches the normalized name exactly; a service is only accepted if the project
                // currently lists it.
                val service = project.data.services.find { it.name == normalizedName }
                    ?: return invalidRequest("Docker Compose service is not available in this project.")
                // Returns the project's own service name, not the caller's input.
                AppResult.Success(service.name)
            }

            is AppResult.Error -> project

            // Loading is passed through unchanged so the caller can tell it apart from an error.
            AppResult.Loading -> project
        }
    }

    private suspend fun resolveRequestContext(): AppResult<DockerComposeRequestContext> {
        // A missing active server and a missing profile both map to ActiveServerNotFound.
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId)
            ?: return AppResult.Error(AppError.Unauthorized)
        // Both an API key and a ready WebGUI credential are required; the key is checked first.
        val credential = when (val access = webGuiCredentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.NotReady -> {
                return AppResult.Error(
                    when (access.readiness) {
                        WebGuiCredentialReadiness.MISSING,
                        WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired

                        // A NotReady credential should never report READY; if it does, the state
                        // is treated as a parse error.
                        WebGuiCredentialReadiness.READY -> AppError.ParseError
                    },
                )
            }

            is WebGuiCredentialAccess.Denied -> {
                return AppResult.Error(
                    AppError.ApiError(403, "WebGUI access is unavailable."),
                )
            }
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        // With no base URL there is nothing to try, so this is reported like a missing server.
        if (baseUrls.isEmpty()) {
            return AppResult.Error(AppError.ActiveServerNotFound)
        }
        return AppResult.Success(
            DockerComposeRequestContext(
                serverId = serverId,
                serverProfile = profile,
                apiKey = apiKey,
                credential = credential,
                baseUrls = baseUrls,
            ),
        )
    }

    private suspend fun discoverInstalledPlugins(
        context: DockerComposeRequestContext,
        baseUrl: String,
    ): PluginDiscoveryResult {
        val url = baseUrl.trimEnd('/') + "/graphql"
        val response = try {
            unraidHttpClient.postJsonResponse(
                url = url,
                body = INSTALLED_PLUGINS_QUERY_BODY,
                apiKey = context.apiKey,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation propagates; the broad Throwable catch below would
            // otherwise turn it into a Failed result.
            throw exception
        } catch (error: Throwable) {
            return PluginDiscoveryResult.Failed(
                UnraidRequestException(url, error).toAppError(
                    "Installed plugin discovery failed.",
                ),
            )
        }

        // Parsing failures on a 2xx body are caught here and reported as a Failed result, not
        // thrown.
        return try {
            when (response.statusCode) {
                // Auth failures are checked before the success range so a 401 or 403 never reaches
                // JSON parsing.
                401, 403 -> PluginDiscoveryResult.Failed(AppError.Unauthorized)
                in SUCCESS_STATUS_RANGE -> {
                    // GraphQL can return 2xx with an errors array, so the status alone does not
                    // mean success.
                    val parsed = json.decodeFromString<SystemGraphQlResponse>(response.body)
                    val errorMessage = parsed.errors?.firstOrNull()?.message
                    when {
                        // Only a response without errors counts as found; a missing data or plugin
                        // list yields an empty set rather than a failure.
                        errorMessage == null -> PluginDiscoveryResult.Found(
                            (parsed.data?.installedUnraidPlugins ?: emptyList())
                                .mapNotNull(::normalizePluginName)
                                .toSet(),
                        )

                        // Matched on message text because the error arrives in a 2xx body, not as
                        // an HTTP status.
                        errorMessage.contains("unauthorized", ignoreCase = true) ->
                            PluginDiscoveryResult.Failed(AppError.Unauthorized)

                        // The server's schema does not know the queried field.
                        errorMessage.contains("Cannot query field", ignoreCase = true) ->
                            PluginDiscoveryResult.Failed(AppError.UnsupportedServerVersion)

                        else -> PluginDiscoveryResult.Failed(
                            AppError.ApiError(statusCode = 400, message = errorMessage),
                        )
                    }
                }

                else -> PluginDiscoveryResult.Failed(
                    AppError.ApiError(
                        statusCode = response.statusCode,
                        message = "Installed plugin discovery failed.",
                    ),
                )
            }
        } catch (exception: CancellationException) {
            // Same as above: cancellation must escape rather than become a discovery failure.
            throw exception
        } catch (error: Throwable) {
            PluginDiscoveryResult.Failed(
                UnraidRequestException(url, error).toAppError(
                    "Installed plugin discovery failed.",
                ),
            )
        }
    }

    private companion object {
        val SUCCESS_STATUS_RANGE = 200..299

        val INSTALLED_PLUGINS_QUERY_BODY =
            """{"query":"query InstalledUnraidPlugins { installedUnraidPlugins }"}"""
    }
}

/**
 * Holds everything resolved for the active server so later requests do not look it up again.
 */
private data class DockerComposeRequestContext(
    val serverId: String,
    val serverProfile: ServerProfile,
    val apiKey: String,
    val credential: WebGuiCredential,
    val baseUrls: List<String>,
)

/**
 * Discovery outcome: the normalized plugin names, or the error that stopped discovery.
 */
private sealed interface PluginDiscoveryResult {
    data class Found(val plugins: Set<String>) : PluginDiscoveryResult
    data class Failed(val error: AppError) : PluginDiscoveryResult
}
