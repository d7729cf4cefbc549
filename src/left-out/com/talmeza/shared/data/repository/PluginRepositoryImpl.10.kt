package com.talmeza.shared.data.repository

// Left out of the build: this part of PluginRepositoryImpl.10.kt runs plugin tasks through a REST
// client stack (UnraidGraphQLClient, PluginRestClient, NetworkSecurityPolicy, UnraidServerResolver,
// ActiveGraphQlTransportSelection, PluginTaskRequest/PluginTaskReceipt) that exists nowhere in this
// project, and `run` is neither declared by PluginRepository nor called by anything.

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginTaskKind
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

class PluginRepositoryImpl(
    private val graphQlClient: UnraidGraphQLClient?,
    private val rest: PluginRestClient,
    private val json: Json,
    private val httpClient: HttpClient? = null,
    private val securityPolicy: NetworkSecurityPolicy = NetworkSecurityPolicy.StrictHttpsOrPrivateLan,
    private val apiKey: String? = null,
    private val unraidServerResolver: UnraidServerResolver? = null,
    private val endpointTransportSelection: ActiveGraphQlTransportSelection? = null,
) : PluginRepository {
    override suspend fun run(task: PluginTaskRequest): AppResult<PluginTaskReceipt> {
        val plugin = task.plugin
        val target = when (val targetResolution = resolvePluginRestTarget(plugin)) {
            is AppResult.Error -> return AppResult.Error(targetResolution.error)
            // Loading is passed through unchanged; no request is sent while the target is
            // unresolved.
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> targetResolution.data.normalizeBase().restOnlyIfSshBound()
        }
        val pluginName = pluginIdParam(plugin)
        val endpoint = when (task.kind) {
            PluginTaskKind.UPDATE -> "plugins/update/$pluginName"
            PluginTaskKind.UPDATE_ALL -> "plugins/update/all"
            PluginTaskKind.REMOVE -> "plugins/remove/$pluginName"
            // INSTALL has no REST endpoint here; it must go through the GraphQL preview and
            // install mutation.
            PluginTaskKind.INSTALL -> return AppResult.Error(AppError.Unknown("Use preview plus install mutation"))
        }
        
        val response = target.post(endpoint)
        
        // Only the status is checked and the body is never read, so success means the server
        // accepted the command, not that it finished.
        return if (response.status in SUCCESS_STATUS_RANGE) {
            AppResult.Success(
                PluginTaskReceipt(
                    message = "Command sent.",
                    plugin = plugin,
                    kind = task.kind,
                ),
            )
        } else {
            AppResult.Error(
                AppError.ApiError(
                    statusCode = response.status,
                    message = "Plugin action failed: HTTP ${response.status}",
                ),
            )
        }
    }

    private companion object {
        val SUCCESS_STATUS_RANGE = 200..299
    }
}
