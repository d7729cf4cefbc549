package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.plugins.PluginGraphQlResponse
import com.talmeza.shared.data.dto.plugins.PluginInstallUpdateDto
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginTaskKind
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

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

    // Maps the requested plugins onto the currently installed ones; fails if any of them is no longer installed.
    private suspend fun resolveCurrentOfficialTargets(
        kind: PluginTaskKind,
        requested: List<PluginId>,
    ): AppResult<List<PluginId>> {
        // Duplicates by normalized name count once, so an UPDATE naming the same plugin twice
        // still passes the 1..1 check.
        val identities = requested.distinctBy { plugin -> plugin.normalizedName }
        val expectedCount = when (kind) {
            PluginTaskKind.UPDATE, PluginTaskKind.REMOVE -> 1..1
            // UPDATE_ALL still requires at least one plugin; an empty list fails as a parse error.
            PluginTaskKind.UPDATE_ALL -> 1..Int.MAX_VALUE
            PluginTaskKind.INSTALL -> return AppResult.Error(AppError.ParseError)
        }.let { allowed -> identities.size in allowed }
        if (!expectedCount) {
            return AppResult.Error(AppError.ParseError)
        }
        return when (val installed = loadInstalledPlugins()) {
            is AppResult.Error -> {
                AppResult.Error(installed.error)
            }
            AppResult.Loading -> {
                AppResult.Loading
            }
            is AppResult.Success -> {
                val currentByName = installed.data.associateBy { plugin -> plugin.id.normalizedName }
                // The installed plugin's id is returned, not the requested one, so later calls use
                // the server's current identity.
                val targets = identities.mapNotNull { plugin -> currentByName[plugin.normalizedName]?.id }
                // If any requested plugin is no longer installed, the whole request fails with 409
                // rather than acting on the remaining ones.
                if (targets.size != identities.size) {
                    AppResult.Error(AppError.ApiError(409, "The installed plugin list changed."))
                } else {
                    AppResult.Success(targets)
                }
            }
        }
    }

    internal fun parseSubscriptionPayload(payload: JsonElement): PluginInstallUpdateDto {
        val response = json.decodeFromJsonElement(PluginGraphQlResponse.serializer(), payload)
        // Errors are checked before data, so a payload carrying both errors and data throws.
        toPluginAppError(response.errors)?.let { failure ->
            throw PluginGraphQlSubscriptionException(failure)
        }
        // A null data object and a missing pluginInstallUpdates field both throw.
        return response.data?.pluginInstallUpdates
            ?: throw PluginPayloadException("Plugin install update is missing.")
    }

    private class PluginGraphQlSubscriptionException(
        val error: AppError,
    ) : IllegalStateException("Plugin GraphQL subscription failed.")

    private class PluginPayloadException(
        override val message: String,
    ) : IllegalStateException()

    private fun buildInstalledPluginsQueryBody(): String = buildJsonObject {
        put("query", "query InstalledPlugins { installedUnraidPlugins }")
    }.toString()

    private fun buildPluginMetadataQueryBody(): String = buildJsonObject {
        put("query", "query PluginMetadata { plugins { name version hasApiModule hasCliModule } }")
    }.toString()

    private fun buildPluginSettingsQueryBody(): String = buildJsonObject {
        put("query", "query PluginSettings { settings { unified { dataSchema uiSchema values } } }")
    }.toString()

    private fun buildUpdatePluginSettingsMutationBody(request: PluginSettingsUpdateRequest): String? {
        val values = buildJsonObject {
            request.values.forEach { (key, value) ->
                put(key, value.toJsonElement() ?: return null)
            }
        }
        return buildJsonObject {
            put("query", "mutation UpdatePluginSettings(\$input: JSON!) { updateSettings(input: \$input) { restartRequired values warnings } }")
            putJsonObject("variables") {
                putJsonObject("input") {
                    // Values are nested under the namespace key, e.g. {"input":{"ns":{"k":1}}}.
                    put(request.namespace, values)
                }
            }
        }.toString()
    }

    private fun buildInstallPluginMutationBody(request: PluginInstallRequest): String {
        return buildJsonObject {
            put(
                "query",
                "mutation InstallPlugin(\$input: InstallPluginInput!) { unraidPlugins { installPlugin(input: \$input) { id url name status createdAt updatedAt finishedAt output } } }",
            )
            putJsonObject("variables") {
                putJsonObject("input") {
                    put("url", request.url.value)
                    // A blank or whitespace-only name is left out rather than sent as an empty
                    // string.
                    request.displayName?.trim()?.takeIf(String::isNotEmpty)?.let { displayName -> put("name", displayName) }
                    put("forced", request.forced)
                }
            }
        }.toString()
    }

    private fun buildInstallOperationQueryBody(operationId: String): String = buildJsonObject {
        put(
            "query",
            "query PluginInstallOperation(\$operationId: ID!) { pluginInstallOperation(operationId: \$operationId) { id url name status createdAt updatedAt finishedAt output } }",
        )
        putJsonObject("variables") {
            put("operationId", operationId)
        }
    }.toString()

    private fun buildInstallOperationsQueryBody(): String = buildJsonObject {
        put(
            "query",
            "query PluginInstallOperations { pluginInstallOperations { id url name status createdAt updatedAt finishedAt output } }",
        )
    }.toString()

    internal fun buildInstallUpdatesSubscription(operationId: String): String {
        // The id is encoded as a JSON string literal so quotes and backslashes are escaped before
        // it is spliced into the query text, e.g. ab"c becomes "ab\"c", which is also a valid
        // GraphQL string.
        val encodedOperationId = json.encodeToString(String.serializer(), operationId)
        return "subscription PluginInstallUpdates { pluginInstallUpdates(operationId: $encodedOperationId) { operationId status output timestamp } }"
    }

    private companion object {
        val SUCCESS_STATUS_RANGE = 200..299
    }
}
