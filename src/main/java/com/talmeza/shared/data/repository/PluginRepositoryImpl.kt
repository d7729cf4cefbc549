package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.PluginSettingsSchemaParser
import com.talmeza.shared.data.parser.PluginWebGuiParser
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginOfficialMetadata
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSettingsNamespaceResolver
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.graphql.GraphQlSubscriptionClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

/**
 * The default Json ignores unknown keys, so extra server fields do not break decoding.
 */
class PluginRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    internal val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    internal val subscriptionClient: GraphQlSubscriptionClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : PluginRepository {
    private val webGuiParser = PluginWebGuiParser(json)
    private val settingsNamespaceResolver = PluginSettingsNamespaceResolver()
    private val settingsSchemaParser = PluginSettingsSchemaParser(settingsNamespaceResolver)
    // Guards pluginIconDataUrlCache, since LinkedHashMap is not safe for concurrent coroutine
    // access.
    private val pluginIconCacheMutex = Mutex()
    private val pluginIconDataUrlCache = LinkedHashMap<String, String>()

    // A missing list yields an empty result. Entries PluginId rejects are dropped, and duplicates
    // are collapsed on normalizedName, keeping the first one seen. The rest are sorted by raw
    // value.
    override suspend fun loadInstalledPlugins(): AppResult<List<PluginSummary>> =
        execute(buildInstalledPluginsQueryBody()) { data ->
            data.installedUnraidPlugins.orEmpty()
                .mapNotNull(PluginId::fromInstalledValue)
                .distinctBy { it.normalizedName }
                .sortedWith(compareBy(PluginId::value))
                .map { plugin ->
                    PluginSummary(name = plugin.value)
                }
        }

    override suspend fun loadOfficialMetadata(): AppResult<List<PluginOfficialMetadata>> =
        execute(buildPluginMetadataQueryBody()) { data ->
            data.plugins.orEmpty().mapNotNull { plugin ->
                val name = plugin.name.trim().takeIf(String::isNotEmpty) ?: return@mapNotNull null
                PluginOfficialMetadata(
                    name = name,
                    version = plugin.version?.trim()?.takeIf(String::isNotBlank),
                    hasApiModule = plugin.hasApiModule ?: false,
                    hasCliModule = plugin.hasCliModule ?: false,
                )
            }
        }

    override suspend fun loadSettings(
        pluginId: PluginId,
        displayName: String,
    ): AppResult<PluginSettingsResolution> =
        execute(buildPluginSettingsQueryBody()) { data ->
            val settings = data.settings?.unified
                ?: throw PluginPayloadException("Plugin settings are missing.")
            settingsSchemaParser.parse(
                pluginId = pluginId,
                displayName = displayName,
                dataSchema = settings.dataSchema,
                uiSchema = settings.uiSchema,
                values = settings.values,
            )
        }

    override suspend fun updateSettings(
        request: PluginSettingsUpdateRequest,
    ): AppResult<PluginSettingsUpdateResult> {
        // Ownership and non-empty values are checked before any request is built, so a write to
        // another plugin's namespace or a no-op update never reaches the server. Both cases report
        // ParseError.
        if (!settingsNamespaceResolver.owns(request.pluginId, request.namespace) || request.values.isEmpty()) {
            return AppResult.Error(AppError.ParseError)
        }
        // A null body also means the request could not be encoded, so it fails locally with the
        // same ParseError.
        val body = buildUpdatePluginSettingsMutationBody(request)
            ?: return AppResult.Error(AppError.ParseError)
        return execute(body) { data ->
            val update = data.updateSettings
                ?: throw PluginPayloadException("Plugin settings update is missing.")
            // The returned values must map back onto this request. Otherwise the whole update is
            // treated as an invalid payload rather than a partial success.
            val updatedValues = update.values.toUpdatedPluginValues(request)
                ?: throw PluginPayloadException("Updated plugin settings are invalid.")
            PluginSettingsUpdateResult(
                restartRequired = update.restartRequired,
                updatedValues = updatedValues,
                warnings = update.warnings.orEmpty(),
            )
        }
    }

    override suspend fun installPlugin(request: PluginInstallRequest): AppResult<PluginInstallOperation> =
        execute(buildInstallPluginMutationBody(request)) { data ->
            data.unraidPlugins?.installPlugin?.toDomain()
                ?: throw PluginPayloadException("Plugin install operation is missing.")
        }

    override suspend fun loadInstallOperation(operationId: String): AppResult<PluginInstallOperation?> {
        // A blank id is rejected without a network call.
        if (operationId.isBlank()) return AppResult.Error(AppError.ParseError)
        // An absent operation is a successful null result, not an error.
        return execute(buildInstallOperationQueryBody(operationId)) { data ->
            data.pluginInstallOperation?.toDomain()
        }
    }

    override suspend fun loadInstallOperations(): AppResult<List<PluginInstallOperation>> =
        execute(buildInstallOperationsQueryBody()) { data ->
            data.pluginInstallOperations.orEmpty().map { it.toDomain() }
        }

    private companion object {
        const val MAX_CACHED_PLUGIN_ICONS = 32
        const val MAX_CONCURRENT_PLUGIN_ICON_REQUESTS = 4
        const val UNAUTHORIZED_STATUS_CODE = 401
        const val FORBIDDEN_STATUS_CODE = 403
        const val TARGET_CHANGED_CODE = 409
        const val TASK_CONFLICT_CODE = 409
        const val PLUGIN_EXTENSION_LENGTH = 4
        const val PLUGIN_API_PATH = "/plugins/dynamix.plugin.manager/scripts/PluginAPI.php"
        const val SHOW_PLUGINS_PATH = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php"
        const val START_COMMAND_PATH = "/webGui/include/StartCommand.php"
        const val PLUGIN_INSTALL_SUBSCRIPTION_OPERATION_ID = "plugin-install-updates"
        const val PLUGIN_NCHAN_PATH = "/sub/plugins"
        val SUCCESS_STATUS_RANGE = 200..299
    }
}
