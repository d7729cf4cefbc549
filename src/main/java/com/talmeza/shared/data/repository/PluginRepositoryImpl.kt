/*
 * Reads and changes plugin state on the active server through two channels: GraphQL calls
 * authenticated with the stored API key, which all go through execute, and web GUI endpoints
 * authenticated with a session cookie and CSRF token, which all go through executeWebGuiRequest or
 * the stream loop in observeWebGuiTask. Each call first resolves the active server profile, so
 * nothing is sent when there is no active server. Web GUI requests try the profile's base URLs in
 * order and mark the credential expired on 401, 403 or a login page. Icons on the web GUI plugin
 * list are fetched, checked and turned into PNG data URLs, then kept in a small cache guarded by a
 * mutex. Top-level helpers map DTOs to domain types, validate setting values in both directions
 * and build same-origin URLs and task commands.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.plugins.PluginGraphQlData
import com.talmeza.shared.data.dto.plugins.PluginGraphQlErrorDto
import com.talmeza.shared.data.dto.plugins.PluginGraphQlResponse
import com.talmeza.shared.data.dto.plugins.PluginInstallOperationDto
import com.talmeza.shared.data.dto.plugins.PluginInstallUpdateDto
import com.talmeza.shared.data.parser.PluginNchanStreamParser
import com.talmeza.shared.data.parser.PluginSettingsSchemaParser
import com.talmeza.shared.data.parser.PluginWebGuiParser
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginMetadataCompleteness
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginOfficialMetadata
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsNamespaceResolver
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import com.talmeza.shared.domain.plugins.buildMultiPluginUpdateCommand
import com.talmeza.shared.domain.plugins.buildPluginRemoveCommand
import com.talmeza.shared.domain.plugins.buildPluginUpdateCommand
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.graphql.GraphQlSubscriptionClient
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * The default Json ignores unknown keys, so extra fields in server responses do not fail decoding;
 * the same instance is shared by the web GUI parser, execute and parseSubscriptionPayload.
 * serverBaseUrlResolver and graphQlSubscriptionClient are internal, so code in the same module
 * that is handed this instance, such as InstallOperationFlow, can reach them.
 */
class PluginRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val authStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    internal val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    internal val graphQlSubscriptionClient: GraphQlSubscriptionClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : PluginRepository {
    private val webGuiParser = PluginWebGuiParser(json)
    private val settingsNamespaceResolver = PluginSettingsNamespaceResolver()
    private val settingsSchemaParser = PluginSettingsSchemaParser(settingsNamespaceResolver)
    // The LinkedHashMap is not synchronized by itself, so every read and write of it happens
    // inside this mutex; its insertion order is what eviction relies on.
    private val pluginIconCacheMutex = Mutex()
    private val pluginIconDataUrlCache = LinkedHashMap<String, String>()

    // Each raw value goes through PluginId.fromInstalledValue and is dropped when that yields
    // null. Entries sharing a normalizedName keep only the first one seen. The result is sorted by
    // value with plain String ordering, which is case-sensitive, so "Zeta" sorts before "alpha".
    // Each summary starts with only its id set.
    override suspend fun loadInstalledPlugins(): AppResult<List<PluginSummary>> =
        execute(buildInstalledPluginsQueryBody()) { data ->
            data.installedUnraidPlugins.orEmpty()
                .mapNotNull(PluginId::fromInstalledValue)
                .distinctBy { it.normalizedName }
                .sortedWith(compareBy(PluginId::value))
                .map { plugin ->
                    PluginSummary(id = plugin)
                }
        }

    // Names are trimmed and entries left with an empty name are dropped. A blank version becomes
    // null, and missing module flags default to false, so no metadata entry has a null name or
    // null flags.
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

    // The whole unified settings document is fetched and the schema parser narrows it to pluginId.
    // A response without settings.unified throws PluginPayloadException, which execute reports as
    // ParseError.
    override suspend fun loadSettings(
        pluginId: PluginId,
        displayName: String,
    ): AppResult<PluginSettingsResolution> =
        execute(buildPluginSettingsQueryBody()) { data ->
            val settings = data.settings?.unified
                ?: throw PluginPayloadException("Plugin settings are missing.")
            settingsSchemaParser.parse(
                pluginId = pluginId,
                title = displayName,
                dataSchema = settings.dataSchema,
                uiSchema = settings.uiSchema,
                values = settings.values,
            )
        }

    override suspend fun updateSettings(
        request: PluginSettingsUpdateRequest,
    ): AppResult<PluginSettingsUpdateResult> {
        // Both checks run before any request. The namespace must belong to this plugin according
        // to the resolver, and an empty values map is refused, so a mutation with nothing to
        // change is never sent.
        if (!settingsNamespaceResolver.owns(request.pluginId, request.namespace) || request.values.isEmpty()) {
            return AppResult.Error(AppError.ParseError)
        }
        // Null means at least one value could not be turned into JSON, for example a NumberValue
        // holding "abc". That is reported as ParseError with no request made.
        val body = buildUpdatePluginSettingsMutationBody(request)
            ?: return AppResult.Error(AppError.ParseError)
        return execute(body) { data ->
            val update = data.updateSettings
                ?: throw PluginPayloadException("Plugin settings update is missing.")
            // The echoed values must match the request key for key and type for type. Any mismatch
            // fails the whole call with ParseError, even though the server may already have
            // applied the change.
            val updatedValues = update.values.toUpdatedPluginValues(request)
                ?: throw PluginPayloadException("Updated plugin settings are invalid.")
            PluginSettingsUpdateResult(
                restartRequired = update.restartRequired,
                values = updatedValues,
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
        // A blank id is refused before any request. An id the server does not know gives
        // Success(null), not an error, because the mapper passes a null operation through.
        if (operationId.isBlank()) return AppResult.Error(AppError.ParseError)
        return execute(buildInstallOperationQueryBody(operationId)) { data ->
            data.pluginInstallOperation?.toDomain()
        }
    }

    override suspend fun loadInstallOperations(): AppResult<List<PluginInstallOperation>> =
        execute(buildInstallOperationsQueryBody()) { data ->
            data.pluginInstallOperations.orEmpty().map { it.toDomain() }
        }

    private companion object {
        /**
         * Upper bound on icon cache entries across all server profiles together. It is enforced
         * after each batch of inserts in resolvePluginIcons.
         */
        const val MAX_CACHED_PLUGIN_ICONS = 32
        const val MAX_CONCURRENT_PLUGIN_ICON_REQUESTS = 4
        /**
         * 401 and 403 are both treated as lost authentication. GraphQL calls map them to
         * Unauthorized, and web GUI calls mark the session expired and return SessionExpired.
         */
        const val UNAUTHORIZED_STATUS_CODE = 401
        const val FORBIDDEN_STATUS_CODE = 403
        /**
         * Both 409 values are codes built here, not statuses taken from the server. One is used
         * when the installed list no longer matches the requested targets, the other when
         * StartCommand returns no positive task id.
         */
        const val TARGET_CHANGED_CODE = 409
        const val TASK_CONFLICT_CODE = 409
        const val PLUGIN_EXTENSION_LENGTH = 4
        const val PLUGIN_API_PATH = "/plugins/dynamix.plugin.manager/scripts/PluginAPI.php"
        const val SHOW_PLUGINS_PATH = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php"
        const val START_COMMAND_PATH = "/webGui/include/StartCommand.php"
        const val PLUGIN_INSTALL_SUBSCRIPTION_OPERATION_ID = "plugin-install-updates"
        const val PLUGIN_NCHAN_PATH = "/sub/plugins"
        /**
         * Inclusive range, so any 2xx status counts as success in executeWebGuiRequest, but only
         * after the login-page check.
         */
        val SUCCESS_STATUS_RANGE = 200..299
    }

    // The flow is cold. Each collector builds a fresh InstallOperationFlow bound to this
    // repository, so separate collections share no state through this method.
    override fun observeInstallOperation(operationId: String): Flow<AppResult<PluginInstallUpdate>> = flow {
        InstallOperationFlow(operationId, this@PluginRepositoryImpl).invoke(this)
    }

    override suspend fun loadWebGuiMetadata(): AppResult<List<PluginSummary>> {
        // Context errors, such as a missing or expired session, are returned unchanged, so no web
        // GUI request is made without a ready credential.
        val authenticatedContext = when (val result = resolveWebGuiContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Sends a GET to the plugin list page with init=true and check=1 as query parameters,
        // using the session cookie, CSRF token and TLS policy of the active profile.
        val response = executeWebGuiRequest(authenticatedContext, { baseUrl ->
            webGuiUrl(
                baseUrl = baseUrl,
                path = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php",
                parameters = listOf("init" to "true", "check" to "1"),
            )
        }) { endpoint ->
            unraidHttpClient.getTextResponse(
                url = endpoint,
                sessionCookie = authenticatedContext.credential.sessionCookie,
                sessionCsrfToken = authenticatedContext.credential.csrfToken,
                tlsPolicy = authenticatedContext.serverProfile.tlsPolicy,
            )
        }
        val page = when (response) {
            is AppResult.Success -> response.data
            is AppResult.Error -> return response
            AppResult.Loading -> return AppResult.Loading
        }
        // Icon and launch paths are rebuilt on the origin of the page's effectiveUrl. Values that
        // are not plain absolute paths become null. resolvePluginIcons then replaces each icon URL
        // with a data URL, or with null when the icon could not be fetched or checked.
        return AppResult.Success(
            resolvePluginIcons(
                context = authenticatedContext,
                pageUrl = page.effectiveUrl,
                plugins = webGuiParser.parseMetadataRows(page.body).map { plugin ->
                    plugin.copy(
                        iconUrl = plugin.iconUrl?.let { resolvePluginSameOriginUrl(page.effectiveUrl, it) },
                        launchPath = plugin.launchPath?.let { resolvePluginSameOriginUrl(page.effectiveUrl, it) },
                    )
                },
            ),
        )
    }

    override suspend fun checkWebGuiUpdate(pluginId: PluginId): AppResult<PluginUpdateCheck> {
        val authenticatedContext = when (val result = resolveWebGuiContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Drops the last PLUGIN_EXTENSION_LENGTH characters of the id and appends ":update". An
        // 11-character value "example.plg" keeps its first 7 characters and becomes
        // "example:update".
        val auditTarget = "${pluginId.value.dropLast(PLUGIN_EXTENSION_LENGTH)}:update"
        return when (
            val response = executeWebGuiRequest(authenticatedContext, { baseUrl ->
                webGuiUrl(
                    baseUrl = baseUrl,
                    path = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php",
                    parameters = listOf("audit" to auditTarget, "check" to "1"),
                )
            }) { endpoint ->
                unraidHttpClient.getTextResponse(
                    url = endpoint,
                    sessionCookie = authenticatedContext.credential.sessionCookie,
                    sessionCsrfToken = authenticatedContext.credential.csrfToken,
                    tlsPolicy = authenticatedContext.serverProfile.tlsPolicy,
                )
            }
        ) {
            is AppResult.Success -> webGuiParser.parseUpdateCheck(pluginId, response.data.body)?.let { updateCheck ->
                AppResult.Success(updateCheck)
            } ?: AppResult.Error(AppError.ParseError)
            is AppResult.Error -> response
            AppResult.Loading -> AppResult.Loading
        }
    }

    override suspend fun loadWebGuiUpdateDetails(pluginId: PluginId, displayName: String): AppResult<PluginUpdateDetails> {
        val context = when (val contextResult = resolveWebGuiContext()) {
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> contextResult.data
        }

        // POSTs the checkPlugin action as form fields. The Accept header prefers JSON, and a body
        // that parseUpdateDetails rejects becomes ParseError.
        val response = executeWebGuiRequest(
            context = context,
            endpoint = { baseUrl ->
                baseUrl.trimEnd('/') + "/plugins/dynamix.plugin.manager/scripts/PluginAPI.php"
            },
            request = { endpoint ->
                unraidHttpClient.postFormResponse(
                    url = endpoint,
                    fields = listOf(
                        "action" to "checkPlugin",
                        "options[plugin]" to pluginId.value,
                        // Fall back to the plugin id's normalized name when no display name is given
                        "options[name]" to displayName.trim().ifBlank { pluginId.normalizedName },
                    ),
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    acceptHeader = "application/json,*/*;q=0.8",
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            },
        )

        return when (response) {
            is AppResult.Success -> webGuiParser.parseUpdateDetails(response.data.body)
                ?.let { AppResult.Success(it) }
                ?: AppResult.Error(AppError.ParseError)
            is AppResult.Error -> response
            AppResult.Loading -> AppResult.Loading
        }
    }

    // Starts a web GUI plugin task: resolves the official targets and the web GUI context,
    // checks pending plugin updates first for UPDATE_ALL, then sends the start command and
    // reads back the task id.
    override suspend fun startWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
    ): AppResult<Long> {
        // The installed list is reloaded on every start, so the command only names plugins that
        // are still installed, under their current ids.
        val targets = resolveCurrentOfficialTargets(kind, pluginIds)
        if (targets is AppResult.Error) return targets
        val authorizedTargets = (targets as AppResult.Success<List<PluginId>>).data

        // Null for INSTALL, and for UPDATE or REMOVE when there is not exactly one target. Both
        // cases are reported as ParseError.
        val command = buildWebGuiCommand(kind, authorizedTargets) ?: return AppResult.Error(AppError.ParseError)
        val context = when (val result = resolveWebGuiContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // For UPDATE_ALL, the pending request is sent first with the ids joined by "*", for
        // example "a.plg*b.plg". Its body is ignored; only a failure stops the start.
        if (kind == PluginTaskKind.UPDATE_ALL) {
            val pendingCheck = executeWebGuiRequest(
                context = context,
                endpoint = { origin ->
                    webGuiUrl(
                        baseUrl = origin,
                        path = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php",
                        parameters = listOf(
                            "cmd" to "pending",
                            "plugin" to authorizedTargets.joinToString(separator = "*", transform = PluginId::value),
                        ),
                    )
                },
                request = { endpoint ->
                    unraidHttpClient.getTextResponse(
                        url = endpoint,
                        sessionCookie = context.credential.sessionCookie,
                        sessionCsrfToken = context.credential.csrfToken,
                        tlsPolicy = context.serverProfile.tlsPolicy,
                    )
                },
            )
            if (pendingCheck is AppResult.Error) return pendingCheck
        }

        // The same command is then posted to StartCommand; start is "1" only for UPDATE_ALL, and
        // "0" for UPDATE and REMOVE.
        val response = executeWebGuiRequest(
            context = context,
            endpoint = { origin ->
                "${origin.trimEnd('/')}/webGui/include/StartCommand.php"
            },
            request = { endpoint ->
                unraidHttpClient.postFormResponse(
                    url = endpoint,
                    fields = listOf(
                        "cmd" to command,
                        "start" to if (kind == PluginTaskKind.UPDATE_ALL) "1" else "0",
                    ),
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            },
        )

        return when (response) {
            is AppResult.Success -> {
                // The trimmed body is read as the task id, so " 1234\n" gives 1234. An empty,
                // non-numeric, zero or negative body is reported as a 409 conflict, meaning the
                // server started nothing.
                response.data.body.trim().toLongOrNull()
                    ?.takeIf { it > 0L }
                    ?.let { AppResult.Success(it) }
                    ?: AppResult.Error(
                        AppError.ApiError(
                            code = TASK_CONFLICT_CODE,
                            message = "Another plugin operation is already running.",
                        ),
                    )
            }

            is AppResult.Error -> response
            AppResult.Loading -> AppResult.Loading
        }
    }

    // Unlike startWebGuiTask, the installed list is not checked here. Ids are only deduplicated by
    // normalizedName, so two spellings of one plugin still form a single UPDATE target.
    override suspend fun probeWebGuiTask(kind: PluginTaskKind, pluginIds: List<PluginId>): AppResult<Long?> {
        val normalizedIds = pluginIds.distinctBy { it.normalizedName }
        val command = buildWebGuiCommand(kind, normalizedIds) ?: return AppResult.Error(AppError.ParseError)
        val context = when (val contextResult = resolveWebGuiContext()) {
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> contextResult.data
        }
        // Posts the same command as a start would, but with pid=1 instead of start, so the body is
        // read as a process id.
        return executeWebGuiRequest(
            context = context,
            endpoint = { baseUrl ->
                "${baseUrl.trimEnd('/')}/webGui/include/StartCommand.php"
            },
        ) { endpoint ->
            unraidHttpClient.postFormResponse(
                url = endpoint,
                fields = listOf(
                    "cmd" to command,
                    "pid" to "1",
                ),
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }.let { response ->
            when (response) {
                is AppResult.Error -> response
                AppResult.Loading -> AppResult.Loading
                is AppResult.Success -> {
                    // A non-numeric body is a ParseError. This differs from a numeric zero or
                    // below, which means no task was found.
                    val pid = response.data.body.trim().toLongOrNull() ?: return AppResult.Error(AppError.ParseError)
                    // A non-positive process id means no running task was found.
                    AppResult.Success(pid.takeIf { it > 0L })
                }
            }
        }
    }

  // Follows the web GUI plugin task stream, trying each base URL until one connects.
  override fun observeWebGuiTask(): Flow<AppResult<PluginNchanStreamEvent>> = flow {
    // Loading is emitted before any I/O. A Loading context result ends the flow without emitting
    // anything more.
    emit(AppResult.Loading)
    val contextResult = resolveWebGuiContext()
    val context = when (contextResult) {
      is AppResult.Success -> contextResult.data
      is AppResult.Error -> {
        emit(contextResult)
        return@flow
      }
      AppResult.Loading -> return@flow
    }
    var lastError: AppError = AppError.NetworkUnavailable
    // Every base URL gets a new parser and capture buffer, so partial data from a failed attempt
    // never mixes with the next attempt.
    for ((index, baseUrl) in context.baseUrls.withIndex()) {
      val parser = PluginNchanStreamParser()
      val captured = PluginLoginProbeBuffer()
      var connected = false
      try {
        // Arguments in order: stream URL, cookie, CSRF token, base URL, Accept type, TLS policy, a
        // connect callback that sets connected, and a chunk callback. Events are emitted as each
        // chunk is parsed, before the stream ends.
        unraidHttpClient.getStream(
          baseUrl.trimEnd('/') + "/sub/plugins",
          context.credential.sessionCookie,
          context.credential.csrfToken,
          baseUrl,
          "text/event-stream",
          context.serverProfile.tlsPolicy,
          { connected = true },
          { chunk ->
            captured.append(chunk)
            for (event in parser.consume(chunk)) {
              emit(AppResult.Success(event))
            }
          },
        )
        // Once the stream ends normally, the whole captured payload is checked. A login page where
        // the stream should be marks the session expired and ends with SessionExpired.
        if (webGuiParser.isLoginResponse(payload = captured.decode())) {
          webGuiCredentialRepository.markExpired(context.profileId)
          emit(AppResult.Error(AppError.SessionExpired))
          return@flow
        }
        lastError = AppError.NetworkUnavailable
        // The next base URL is tried only when no connection was made and another URL remains.
        // With URLs [A, B], if A never connects, B is tried; if A connected and then closed,
        // NetworkUnavailable is emitted and B is not tried.
        if (!connected && index != context.baseUrls.lastIndex) continue
        emit(AppResult.Error(lastError))
        return@flow
      } catch (_: PluginNchanCompletedException) {
        // A completed operation ends the stream without an error.
        return@flow
      } catch (error: CancellationException) {
        // Rethrown so that cancelling the collector stops the flow instead of being reported as a
        // stream failure. This catch must stay before the Throwable catch.
        throw error
      } catch (error: UnraidHttpStatusException) {
        // 401 or 403 from any base URL expires the session at once, and the remaining URLs are not
        // tried.
        if (error.statusCode == UNAUTHORIZED_STATUS_CODE || error.statusCode == FORBIDDEN_STATUS_CODE) {
          webGuiCredentialRepository.markExpired(context.profileId)
          emit(AppResult.Error(AppError.SessionExpired))
          return@flow
        }
        lastError = AppError.ApiError(error.statusCode, "Plugin operation stream failed.")
        if (!connected && index != context.baseUrls.lastIndex) continue
        emit(AppResult.Error(lastError))
        return@flow
      } catch (error: Throwable) {
        // Any other exception, including a parse failure raised from the chunk callback, is
        // converted with toAppError and follows the same retry rule.
        lastError = error.toAppError("Plugin operation stream failed.")
        if (!connected && index != context.baseUrls.lastIndex) continue
        emit(AppResult.Error(lastError))
        return@flow
      }
    }
  }

    // Runs every GraphQL call. It resolves the server and API key, posts the body through
    // postGraphQl with the base URL resolver, decodes the response, maps GraphQL errors, and calls
    // mapper inside the same try block. A PluginPayloadException thrown by a mapper therefore also
    // becomes ParseError.
    private suspend fun <T> execute(
        body: String,
        mapper: (PluginGraphQlData) -> T,
    ): AppResult<T> {
        // A missing active server or profile gives ActiveServerNotFound, and a profile without a
        // key gives Unauthorized. In neither case is a request sent.
        val credentials = resolveCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)
        return try {
            val response = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = body,
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val decoded = json.decodeFromString(PluginGraphQlResponse.serializer(), response)
            // GraphQL errors take precedence over data, so a response that carries both errors and
            // partial data is returned as an error.
            decoded.errors.toPluginAppError()?.let { error ->
                return AppResult.Error(error)
            }
            val data = decoded.data ?: throw PluginPayloadException("Plugin data is missing.")
            AppResult.Success(mapper(data))
        } catch (_: SerializationException) {
            AppResult.Error(AppError.ParseError)
        } catch (_: PluginPayloadException) {
            AppResult.Error(AppError.ParseError)
        } catch (error: UnraidHttpStatusException) {
            // An HTTP 401 or 403 becomes Unauthorized. Any other status becomes an ApiError
            // carrying that status code.
            if (error.statusCode == UNAUTHORIZED_STATUS_CODE || error.statusCode == FORBIDDEN_STATUS_CODE) {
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
            // Rethrown to keep coroutine cancellation working. It must come before the Throwable
            // catch, which would otherwise swallow it.
            throw cancellation
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError("Plugin request failed."))
        }
    }

    // Returns null only when the active server id or its profile is missing. apiKey may still be
    // null, and execute checks it.
    internal suspend fun resolveCredentials(): PluginRequestCredentials? {
        val activeServerId = serverRepository.getActiveServerId() ?: return null
        val profile = serverRepository.getServerProfile(activeServerId) ?: return null
        val apiKey = authStore.getApiKey(activeServerId)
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
        // Only the Ready state yields a credential; every other access state returns an error
        // before any base URL is resolved.
        val access = webGuiCredentialRepository.access(activeServerId)
        val credential = when (access) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> {
                return AppResult.Error(
                    AppError.ApiError(
                        code = FORBIDDEN_STATUS_CODE,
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
                        // A NotReady access that still reports READY has no better mapping and is
                        // reported as ParseError.
                        WebGuiCredentialReadiness.READY -> AppError.ParseError
                    },
                )
            }
        }
        // Web GUI requests use the same base URL list as GraphQL. An empty list is reported as
        // ActiveServerNotFound.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        if (baseUrls.isEmpty()) {
            return AppResult.Error(AppError.ActiveServerNotFound)
        }
        return AppResult.Success(
            PluginWebGuiContext(
                profileId = activeServerId,
                serverProfile = profile,
                credential = credential,
                baseUrls = baseUrls,
            ),
        )
    }

    // Tries each base URL in turn, handles session expiry and HTTP and transport
    // failures, and records the base URL that succeeds.
    private suspend fun executeWebGuiRequest(
        context: PluginWebGuiContext,
        endpoint: (String) -> String,
        request: suspend (String) -> UnraidTextResponse,
    ): AppResult<UnraidTextResponse> {
        var lastError: AppError = AppError.NetworkUnavailable
        val baseUrls = context.baseUrls

        // forEachIndexed is inline, so each return inside the lambda leaves executeWebGuiRequest
        // directly. Base URLs are tried in list order.
        baseUrls.forEachIndexed { index, baseUrl ->
            val currentEndpoint = endpoint(baseUrl)
            try {
                val response = request(currentEndpoint)
                // A 401 or 403 status stops the loop at once and marks the profile expired. The
                // other URLs are not tried, because they would use the same credential.
                if (response.statusCode == UNAUTHORIZED_STATUS_CODE || response.statusCode == FORBIDDEN_STATUS_CODE) {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                if (response.statusCode in SUCCESS_STATUS_RANGE) {
                    // A 2xx answer that is really the login page means the session is gone.
                    if (webGuiParser.isLoginResponse(response.effectiveUrl, response.body)) {
                        webGuiCredentialRepository.markExpired(context.profileId)
                        return AppResult.Error(AppError.SessionExpired)
                    }
                    // Only a 2xx response that is not a login page records its base URL as
                    // successful for this profile.
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(
                        serverId = context.profileId,
                        baseUrl = baseUrl,
                    )
                    return AppResult.Success(response)
                }

                val apiError = AppError.ApiError(response.statusCode, "Plugin WebGUI request failed.")
                // A non-2xx status on the last base URL is returned directly. On earlier URLs it
                // is kept and the next URL is tried. With [A, B], where A answers 500 and B
                // answers 502, the result is ApiError 502.
                if (index >= baseUrls.lastIndex) return AppResult.Error(apiError)
                lastError = apiError
            } catch (error: CancellationException) {
                throw error
            } catch (error: UnraidHttpStatusException) {
                if (error.statusCode == UNAUTHORIZED_STATUS_CODE || error.statusCode == FORBIDDEN_STATUS_CODE) {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                // A thrown status exception other than 401 or 403 always moves on to the next URL.
                // If it happens on the last URL, the loop ends and this error is returned.
                lastError = AppError.ApiError(error.statusCode, "Plugin WebGUI request failed.")
            } catch (error: Throwable) {
                // Transport failures are wrapped in UnraidRequestException together with the
                // endpoint before they are converted to an AppError.
                lastError = UnraidRequestException(currentEndpoint, error)
                    .toAppError("Plugin WebGUI request failed.")
            }
        }

        // Reached only when every base URL failed without an early return.
        return AppResult.Error(lastError)
    }

    private suspend fun resolvePluginIcons(
        context: PluginWebGuiContext,
        pageUrl: String,
        plugins: List<PluginSummary>,
    ): List<PluginSummary> {
        // Icon URLs are deduplicated, so an icon shared by several plugins is looked up and
        // fetched only once.
        val iconUrls = plugins
            .mapNotNull { plugin -> plugin.iconUrl }
            .distinct()
        if (iconUrls.isEmpty()) return plugins

        val cacheKeyPrefix = context.profileId
        // Cache lookup under the lock. Keys include the profile id, so the same icon URL on two
        // servers is cached separately.
        val cachedIcons = pluginIconCacheMutex.withLock {
            iconUrls.mapNotNull { iconUrl ->
                pluginIconDataUrlCache[pluginIconCacheKey(cacheKeyPrefix, iconUrl)]?.let { iconUrl to it }
            }.toMap()
        }
        val uncachedIconUrls = iconUrls.filterNot(cachedIcons::containsKey)
        // Fetches run outside the lock, so other callers are not blocked while icons load. Two
        // callers may fetch the same icon; the later write simply overwrites the earlier one.
        val loadedIcons = loadPluginIcons(context, pageUrl, uncachedIconUrls)
        if (loadedIcons.isNotEmpty()) {
            pluginIconCacheMutex.withLock {
                loadedIcons.forEach { (iconUrl, dataUrl) ->
                    pluginIconDataUrlCache[pluginIconCacheKey(cacheKeyPrefix, iconUrl)] = dataUrl
                }
                // Keep the cache bounded by evicting the oldest inserted entries.
                while (pluginIconDataUrlCache.size > MAX_CACHED_PLUGIN_ICONS) {
                    // keys.first() is the oldest insertion, because LinkedHashMap keeps insertion
                    // order and reassigning an existing key does not move it. With 30 cached
                    // entries and 5 new ones there are 35 entries, and the 3 oldest are removed.
                    pluginIconDataUrlCache.remove(pluginIconDataUrlCache.keys.first())
                }
            }
        }

        // The cached and loaded maps share no keys here. A plugin whose icon was neither cached
        // nor loaded ends with iconUrl null.
        val iconDataUrls = cachedIcons + loadedIcons
        return plugins.map { plugin ->
            plugin.copy(iconUrl = plugin.iconUrl?.let(iconDataUrls::get))
        }
    }

    private suspend fun loadPluginIcons(
        context: PluginWebGuiContext,
        pageUrl: String,
        iconUrls: List<String>,
    ): Map<String, String> {
        if (iconUrls.isEmpty()) return emptyMap()
        // All icons are fetched at once as children of this scope, with no limit on parallelism
        // here. A failed fetch returns null instead of throwing, so one bad icon does not cancel
        // the others.
        return coroutineScope {
            iconUrls
                .map { iconUrl -> async { iconUrl to loadPluginIconDataUrl(context, pageUrl, iconUrl) } }
                .awaitAll()
                .mapNotNull { (iconUrl, dataUrl) -> dataUrl?.let { iconUrl to it } }
                .toMap()
        }
    }

    internal suspend fun loadPluginIconDataUrl(
        context: PluginWebGuiContext,
        pageUrl: String,
        iconUrl: String,
    ): String? {
        // The icon must share scheme, host and port with the page, so the session cookie is only
        // sent to that origin.
        if (!hasSamePluginOrigin(pageUrl, iconUrl)) return null
        val bytes = try {
            unraidHttpClient.getBytes(
                url = iconUrl,
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown. Every other failure just drops this icon.
            throw cancellation
        } catch (e: Throwable) {
            null
        }
        // The bytes are kept only if they pass the size and PNG signature checks in
        // toPluginIconDataUrl.
        return bytes?.toPluginIconDataUrl()
    }

    // Maps the requested plugins onto the currently installed ones; fails if any of them is no longer installed.
    private suspend fun resolveCurrentOfficialTargets(
        kind: PluginTaskKind,
        requested: List<PluginId>,
    ): AppResult<List<PluginId>> {
        // Ids are deduplicated by normalizedName before counting, so two spellings of one plugin
        // count as a single target.
        val identities = requested.distinctBy { plugin -> plugin.normalizedName }
        val expectedCount = when (kind) {
            PluginTaskKind.UPDATE, PluginTaskKind.REMOVE -> 1..1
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
                // Each target takes the PluginId from the installed list, not the requested one,
                // so the command uses the server's current spelling.
                val targets = identities.mapNotNull { plugin -> currentByName[plugin.normalizedName]?.id }
                // If any requested plugin is no longer installed, the whole task is refused with
                // 409 rather than run on a subset.
                if (targets.size != identities.size) {
                    AppResult.Error(AppError.ApiError(TARGET_CHANGED_CODE, "The installed plugin list changed."))
                } else {
                    AppResult.Success(targets)
                }
            }
        }
    }

    // Uses the same decoding and error mapping as execute, but reports failures by throwing.
    // Callers must catch PluginGraphQlSubscriptionException, PluginPayloadException and
    // serialization errors.
    internal fun parseSubscriptionPayload(payload: JsonElement): PluginInstallUpdateDto {
        val response = json.decodeFromJsonElement(PluginGraphQlResponse.serializer(), payload)
        response.errors.toPluginAppError()?.let { failure ->
            throw PluginGraphQlSubscriptionException(failure)
        }
        return response.data?.pluginInstallUpdates
            ?: throw PluginPayloadException("Plugin install update is missing.")
    }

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
            // buildJsonObject and forEach are inline, so return null leaves
            // buildUpdatePluginSettingsMutationBody entirely as soon as one value cannot be
            // converted.
            request.values.forEach { (key, value) ->
                put(key, value.toJsonElement() ?: return null)
            }
        }
        return buildJsonObject {
            // The input variable has the shape {namespace: {key: value}}. Namespace "foo" with
            // values {enabled: BooleanValue(true)} sends {"foo":{"enabled":true}}.
            put("query", "mutation UpdatePluginSettings(\$input: JSON!) { updateSettings(input: \$input) { restartRequired values warnings } }")
            putJsonObject("variables") {
                putJsonObject("input") {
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
                    // The name field is left out when the display name is null or blank after
                    // trimming.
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
        // JSON-encoding turns the id into a quoted, escaped literal, so an id like ab"c becomes
        // "ab\"c" and cannot end the string early inside the query text.
        val encodedOperationId = json.encodeToString(String.serializer(), operationId)
        return "subscription PluginInstallUpdates { pluginInstallUpdates(operationId: $encodedOperationId) { operationId status output timestamp } }"
    }
}

/**
 * 1,048,576 bytes is 1 MiB, the largest icon accepted.
 */
private const val MAX_PLUGIN_ICON_BYTES = 1_048_576

private val PNG_SIGNATURE = byteArrayOf()

@OptIn(ExperimentalEncodingApi::class)
internal fun ByteArray.toPluginIconDataUrl(): String? {
    // The array must hold between 1 and MAX_PLUGIN_ICON_BYTES bytes inclusive and pass
    // hasPngSignature. An empty array or an oversized one gives null.
    return if (size in 1..MAX_PLUGIN_ICON_BYTES && hasPngSignature()) {
        "data:image/png;base64,${Base64.encode(this)}"
    } else {
        null
    }
}

fun mergeOfficialPluginMetadata(
    installed: List<PluginSummary>,
    metadata: List<PluginOfficialMetadata>,
): List<PluginSummary> {
    // Returns the installed list unchanged if either list is empty. Metadata is keyed by its
    // normalized name, and when two entries normalize to the same key, associateBy keeps the last.
    if (installed.isEmpty() || metadata.isEmpty()) return installed
    val metadataByName = metadata.associateBy { it.name.pluginNormalizedName() }
    return installed.map { plugin ->
        val enrichment = metadataByName[plugin.id.normalizedName] ?: return@map plugin
        plugin.copy(
            installedVersion = enrichment.version,
            apiModuleAvailable = enrichment.hasApiModule,
            cliModuleAvailable = enrichment.hasCliModule,
            metadataCompleteness = PluginMetadataCompleteness.OFFICIAL_ENHANCED,
        )
    }
}

/**
 * The message lambda is inlined and only built when the condition fails.
 */
private inline fun requirePluginPayload(condition: Boolean, message: () -> String) {
    if (!condition) throw PluginPayloadException(message())
}

private fun PluginInstallOperationDto.toDomain(): PluginInstallOperation {
    // A blank id or url throws PluginPayloadException, which execute reports as ParseError.
    requirePluginPayload(id.isNotBlank() && url.isNotBlank()) { "Plugin install operation identity is missing." }
    return PluginInstallOperation(
        id = id,
        url = url,
        name = name,
        status = status.toPluginTaskStatus(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        finishedAt = finishedAt,
        output = output,
    )
}

/**
 * Unlike the install operation mapping, this performs no validation of operationId.
 */
internal fun PluginInstallUpdateDto.toDomain(): PluginInstallUpdate =
    PluginInstallUpdate(operationId, status.toPluginTaskStatus(), output, timestamp)

/**
 * Matching ignores case and surrounding whitespace, so " running " maps to RUNNING. Any other text
 * becomes STATUS_UNKNOWN.
 */
private fun String.toPluginTaskStatus(): PluginTaskStatus = when (trim().uppercase()) {
    "QUEUED" -> PluginTaskStatus.QUEUED
    "RUNNING" -> PluginTaskStatus.RUNNING
    "SUCCEEDED" -> PluginTaskStatus.SUCCEEDED
    "FAILED" -> PluginTaskStatus.FAILED
    else -> PluginTaskStatus.STATUS_UNKNOWN
}

internal fun List<PluginGraphQlErrorDto>?.toPluginAppError(): AppError? {
    // A null list and an empty list both give null, which execute treats as "no GraphQL error".
    val messages = (this ?: emptyList()).map { it.message }
    if (messages.isEmpty()) return null
    // The checks run in order, so authentication wins: ["Cannot query field x", "Forbidden"] gives
    // Unauthorized. Schema errors give UnsupportedServerVersion, and anything else gives ApiError
    // 400 with the first message.
    return when {
        messages.any { it.contains("unauthorized", ignoreCase = true) ||
            it.contains("unauthenticated", ignoreCase = true) ||
            it.contains("forbidden", ignoreCase = true) } -> AppError.Unauthorized
        messages.any { it.contains("Cannot query field", ignoreCase = true) ||
            it.contains("Unknown field", ignoreCase = true) ||
            it.contains("Unknown type", ignoreCase = true) } -> AppError.UnsupportedServerVersion
        else -> AppError.ApiError(400, messages.first())
    }
}

internal fun mapSubscriptionError(payload: JsonElement): AppError {
    // Messages are collected from anywhere in the payload. No messages at all gives ApiError 400
    // with a default text.
    val messages = payload.graphQlErrorMessages()
    return when {
        messages.any { it.contains("unauthorized", ignoreCase = true) ||
            it.contains("unauthenticated", ignoreCase = true) ||
            it.contains("forbidden", ignoreCase = true) } -> AppError.Unauthorized
        // A schema error only counts as an unsupported server when it names pluginInstallUpdates.
        // "Unknown type" is not checked here, unlike in toPluginAppError.
        messages.any { it.contains("pluginInstallUpdates", ignoreCase = true) &&
            (it.contains("Cannot query field", ignoreCase = true) ||
                it.contains("Unknown field", ignoreCase = true)) } ->
            AppError.UnsupportedServerVersion
        else -> AppError.ApiError(400, messages.firstOrNull() ?: "Plugin install subscription failed.")
    }
}

/**
 * Walks arrays and objects recursively and collects every "message" primitive at any depth.
 * {"errors":[{"message":"a","extensions":{"message":"b"}}]} gives ["a", "b"].
 */
private fun JsonElement.graphQlErrorMessages(): List<String> = when (this) {
    is JsonArray -> flatMap { it.graphQlErrorMessages() }
    is JsonObject -> {
        val direct = listOfNotNull((this["message"] as? JsonPrimitive)?.content)
        direct + values.flatMap { value ->
            if (value is JsonArray || value is JsonObject) value.graphQlErrorMessages() else emptyList()
        }
    }
    else -> emptyList()
}

private fun String.pluginNormalizedName(): String {
    // Only the text after the last '/' is used and trimmed, so a path and a bare file name for the
    // same plugin reduce to the same key.
    val filename = substringAfterLast('/').trim()
    return filename.dropLast(if (filename.endsWith("", ignoreCase = true)) 4 else 0).lowercase()
}

/**
 * UPDATE and REMOVE return null unless exactly one id is given. INSTALL always returns null, since
 * it has no web GUI command.
 */
internal fun buildWebGuiCommand(kind: PluginTaskKind, pluginIds: List<PluginId>): String? =
    when (kind) {
        PluginTaskKind.UPDATE -> pluginIds.singleOrNull()?.let { buildPluginUpdateCommand(it) }
        PluginTaskKind.UPDATE_ALL -> buildMultiPluginUpdateCommand(pluginIds)
        PluginTaskKind.REMOVE -> pluginIds.singleOrNull()?.let { buildPluginRemoveCommand(it) }
        PluginTaskKind.INSTALL -> null
    }

internal fun webGuiUrl(baseUrl: String, path: String, parameters: List<Pair<String, String>>): String {
    val builder = URLBuilder()
    builder.takeFrom(baseUrl.trimEnd(*charArrayOf()) + path)
    parameters.forEach { (name, value) -> builder.parameters.append(name, value) }
    return builder.buildString()
}

internal fun resolvePluginSameOriginUrl(effectiveUrl: String, path: String): String? {
    // Only plain absolute paths are accepted. Relative paths, protocol-relative "//host" paths and
    // any backslash give null, so a value can never point to another origin.
    if (!path.startsWith("/") || path.startsWith("//") || path.contains('\\')) return null
    return runCatching {
        val builder = URLBuilder(effectiveUrl)
        builder.pathSegments = emptyList()
        builder.parameters.clear()
        builder.fragment = ""
        val origin = builder.buildString().trimEnd(*charArrayOf())
        val resolved = URLBuilder()
        resolved.takeFrom(origin + path)
        resolved.buildString()
    }.getOrNull()
}

/**
 * Compares scheme, host (ignoring case) and port. Any URL that fails to parse makes the check
 * false.
 */
internal fun hasSamePluginOrigin(pageUrl: String, iconUrl: String): Boolean = runCatching {
    val page = Url(pageUrl)
    val icon = Url(iconUrl)
    page.protocol == icon.protocol &&
        page.host.equals(icon.host, ignoreCase = true) &&
        page.port == icon.port
}.getOrDefault(false)

internal fun pluginIconCacheKey(profileId: String, iconUrl: String): String = "$profileId\n$iconUrl"

/**
 * Text and boolean values map directly. A NumberValue is parsed as JSON and kept only if it is an
 * unquoted primitive readable as a double, so "42" and "1.5" pass, while "\"42\"", "true" and
 * "abc" give null.
 */
internal fun PluginSettingValue.toJsonElement(): JsonElement? = when (this) {
    is PluginSettingValue.TextValue -> JsonPrimitive(value)
    is PluginSettingValue.BooleanValue -> JsonPrimitive(value)
    is PluginSettingValue.NumberValue ->
        runCatching { Json.parseToJsonElement(value) }
            .getOrNull()
            ?.takeIf { element ->
                element is JsonPrimitive &&
                    !element.isString &&
                    element.doubleOrNull != null
            }
    // NullValue sends an explicit JSON null.
    PluginSettingValue.NullValue -> JsonNull
}

// Accepts the response only if it echoes exactly the requested keys, each with the requested value type.
internal fun JsonElement.toUpdatedPluginValues(
    request: PluginSettingsUpdateRequest,
): Map<String, PluginSettingValue>? {
    // The response must be an object holding the namespace as an object.
    val data = this as? JsonObject ?: return null
    val namespace = data[request.namespace] as? JsonObject ?: return null
    // Key sets must be equal. Request {a} with a response of {a, b}, or with a response of {},
    // gives null.
    if (namespace.keys != request.values.keys) return null
    return request.values.mapValues { (setting, expected) ->
        namespace[setting]?.toValueLike(expected) ?: return null
    }
}

/**
 * The server value must have the same JSON kind as the requested one. A quoted "true" for a
 * BooleanValue gives null. Numbers keep the server's raw text, and NullValue matches only JSON
 * null.
 */
private fun JsonElement.toValueLike(expected: PluginSettingValue): PluginSettingValue? = when (expected) {
    is PluginSettingValue.TextValue -> (this as? JsonPrimitive)
        ?.takeIf { it.isString }
        ?.content
        ?.let { PluginSettingValue.TextValue(it) }
    is PluginSettingValue.BooleanValue -> (this as? JsonPrimitive)
        ?.takeUnless { it.isString }
        ?.booleanOrNull
        ?.let { PluginSettingValue.BooleanValue(it) }
    is PluginSettingValue.NumberValue -> (this as? JsonPrimitive)
        ?.takeUnless { it.isString }
        ?.takeIf { it.doubleOrNull != null }
        ?.content
        ?.let { PluginSettingValue.NumberValue(it) }
    PluginSettingValue.NullValue ->
        if (this == JsonNull) PluginSettingValue.NullValue else null
}
