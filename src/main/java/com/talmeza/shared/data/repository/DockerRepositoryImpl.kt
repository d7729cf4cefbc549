/*
 * Reads and changes Docker containers on the active server through its GraphQL API, and turns
 * container icons into inline base64 data URLs. Each public operation first looks up the active
 * server id, its profile and its API key, and stops with ActiveServerNotFound or Unauthorized
 * before any request is sent. The query and mutation helpers post a body and parse the reply. If
 * an error names the unsupported labels field, they send the body once more without it. Callers
 * then read the remaining error strings and retry with smaller field lists, or without the
 * skipCache argument. Icon resolution builds candidate URLs for each container and loads them in
 * rounds. Loaded icons go into a size-bounded cache that every instance shares under a mutex.
 * Top-level extensions copy update statuses and resolved icons into a summary.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.mapper.toDockerContainerSummary
import com.talmeza.shared.data.mapper.toDockerLogsPage
import com.talmeza.shared.data.mapper.toDockerSummary
import com.talmeza.shared.data.parser.DockerContainerUpdateStatus
import com.talmeza.shared.data.parser.DockerListMutationPayload
import com.talmeza.shared.data.parser.DockerMutationPayload
import com.talmeza.shared.data.parser.DockerPayloadParser
import com.talmeza.shared.data.parser.DockerQueryPayload
import com.talmeza.shared.data.parser.DockerUpdateStatus
import com.talmeza.shared.data.parser.isDockerManagerQuestionIconPlaceholder
import com.talmeza.shared.data.parser.parseListMutationResponse
import com.talmeza.shared.domain.docker.DockerBatchMutationOutcome
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerLogsPage
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.server.resolveSameServerAssetUrlCandidates
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.http.Url
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject



/**
 * Implements DockerRepository on top of the server and credential repositories and the HTTP
 * client. The default Json ignores unknown keys, so extra response fields do not make parsing
 * fail.
 */
internal class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true }
) : DockerRepository {

    // Holds the GraphQL query text, the field lists used for retries and the icon cache. These
    // live at class level, so every instance uses the same cache object.
    private companion object {
        /**
         * The full container field list, including isUpdateAvailable and isRebuildReady.
         * DOCKER_QUERY_BODY and DOCKER_QUERY_BODY_NO_SKIP_CACHE use it.
         */
        const val DOCKER_CONTAINER_FIELDS =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl isUpdateAvailable isRebuildReady"
        /**
         * The same list without isUpdateAvailable and isRebuildReady. It keeps webUiUrl, so a
         * server that also lacks webUiUrl will report that field again on the retry.
         */
        const val DOCKER_CONTAINER_FIELDS_NO_UPDATE_STATUS =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
        /**
         * The smallest container field list. It leaves out webUiUrl as well as both update fields,
         * so a single retry with it gets around either kind of unsupported-field error.
         */
        const val DOCKER_CONTAINER_FIELDS_WITHOUT_WEB_UI =
            "id names image imageId command created state status hostConfig { networkMode } labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
        const val DOCKER_UPDATE_STATUSES_QUERY_BODY =
            "{\"query\":\"query DockerUpdateStatuses { docker { containerUpdateStatuses { name updateStatus } } }\"}"
        const val REMOVE_CONTAINER_MUTATION_NAME = "removeContainer"
        /**
         * The error code removeContainer reports when the server answers the remove mutation with
         * false instead of true.
         */
        const val REMOVE_CONTAINER_NOT_CONFIRMED_CODE = 409
        const val REMOVE_CONTAINER_NOT_CONFIRMED_MESSAGE = "Docker container removal was not confirmed."

        // Icon data URLs shared by all instances; access goes through dockerIconCacheMutex.
        val dockerIconCacheMutex = Mutex()
        /**
         * The key is a remote icon URL and the value is the data URL loaded from it. Insertion
         * order is kept, so keys.first() in resolveDockerIcons is the entry inserted earliest.
         * Writing to a key that already exists does not move it to the end.
         */
        val dockerIconDataUrlCache = LinkedHashMap<String, String>()

        /**
         * Built once when the companion is initialised. This is the first request getDockerSummary
         * sends: full fields, with skipCache set to true.
         */
        val DOCKER_QUERY_BODY = buildDockerQueryBody("DockerSummary", DOCKER_CONTAINER_FIELDS, true)
        /**
         * Full fields with no skipCache argument. It is sent only after the server rejects that
         * argument.
         */
        val DOCKER_QUERY_BODY_NO_SKIP_CACHE = buildDockerQueryBody("DockerSummaryNoSkipCache", DOCKER_CONTAINER_FIELDS)
        /**
         * Keeps webUiUrl and skipCache but drops the two update fields.
         */
        val DOCKER_QUERY_BODY_NO_UPDATE_STATUS =
            buildDockerQueryBody("DockerSummaryNoUpdateStatus", DOCKER_CONTAINER_FIELDS_NO_UPDATE_STATUS, true)
        /**
         * Keeps skipCache and uses the smallest field list.
         */
        val DOCKER_QUERY_BODY_WITHOUT_WEB_UI =
            buildDockerQueryBody("DockerSummaryWithoutWebUi", DOCKER_CONTAINER_FIELDS_WITHOUT_WEB_UI, true)

        /**
         * Has the same text as DOCKER_CONTAINER_FIELDS. It is the first field list tried by
         * executeContainerListMutation.
         */
        private const val CONTAINER_FIELDS_UPDATE_AVAILABLE =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl isUpdateAvailable isRebuildReady"

        /**
         * The list-mutation retry list without webUiUrl and without the two update fields.
         */
        private const val CONTAINER_FIELDS_WITHOUT_WEBUI =
            "id names image imageId command created state status hostConfig { networkMode } labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"

        /**
         * The list-mutation retry list without the two update fields but with webUiUrl.
         */
        private const val CONTAINER_FIELDS_BASE =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
        /**
         * The upper bound on cache entries. It is enforced right after resolveDockerIcons writes
         * newly loaded icons.
         */
        const val MAX_DOCKER_ICON_CACHE_SIZE = 128

        /**
         * Builds the JSON request text by string interpolation, not with a JSON builder. The query
         * name and field list are therefore not escaped. Every shown caller passes constants from
         * this companion. Example: ("Q", "id", true) gives {"query":"query Q { docker {
         * containers(skipCache: true) { id } } }"}.
         */
        private fun buildDockerQueryBody(
            queryName: String,
            containerFields: String,
            skipCache: Boolean = false,
        ): String {
            val containersField = if (skipCache) {
                "containers(skipCache: true)"
            } else {
                "containers"
            }
            // The field list is spliced into a JSON string literal, so it must not contain double
            // quotes or backslashes.
            return "{\"query\":\"query $queryName { docker { $containersField { $containerFields } } }\"}"
        }

        /**
         * Uses buildJsonObject, so the container id and the since text are escaped by the
         * serializer rather than spliced into the query.
         */
        private fun buildDockerLogsQueryBody(
            containerId: String,
            since: String?,
            tail: Int?,
        ): String {
            // The query declares $id, $since and $tail. The variables object below always contains
            // all three keys.
            val payload = buildJsonObject {
                put(
                    "query",
                    "query DockerContainerLogs(\$id: PrefixedID!, \$since: DateTime, \$tail: Int) { docker { logs(id: \$id, since: \$since, tail: \$tail) { containerId lines { timestamp message } cursor } } }",
                )
                putJsonObject("variables") {
                    put("id", containerId)
                    // A null since is sent as an explicit JSON null, not left out.
                    if (since == null) {
                        put("since", JsonNull)
                    } else {
                        put("since", since)
                    }
                    if (tail == null) {
                        put("tail", JsonNull)
                    } else {
                        // Clamps tail into 1..500. For example, 0 becomes 1, 50 stays 50 and 1000
                        // becomes 500.
                        put("tail", tail.coerceIn(1, 500))
                    }
                }
            }
            // JsonObject.toString produces the compact JSON text that is posted as the request
            // body.
            return payload.toString()
        }
    }

    // Queries the docker containers and, when the server rejects parts of the query,
    // retries with reduced query bodies that leave out the unsupported argument or fields.
    override suspend fun getDockerSummary(): AppResult<DockerSummary> {
        // The three lookups run in this order. A missing active id or profile gives
        // ActiveServerNotFound, and a missing key gives Unauthorized, with no network call made.
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId)
            ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            // The first attempt asks for full fields with skipCache. executeDockerQuery may
            // already have resent it once without labels.
            when (
                val primaryResult = executeDockerQuery(
                    serverProfile = serverProfile,
                    apiKey = apiKey,
                    sessionCookie = null,
                    sessionCsrfToken = null,
                    body = DOCKER_QUERY_BODY,
                )
            ) {
                is AppResult.Success -> {
                    val errors = primaryResult.data.errors
                    when {
                        // An empty error list is the only success path for this attempt. The
                        // parsed containers are mapped together with the server profile.
                        errors.isEmpty() -> AppResult.Success(
                            primaryResult.data.containers.toDockerSummary(
                                serverProfile,
                            ),
                        )
                        // This is tested before the unauthorized check. The retry keeps the full
                        // field list, and its errors are not tested for further unsupported
                        // fields. The first error becomes Unauthorized or ApiError 400.
                        errors.hasUnsupportedDockerSkipCacheArgument() -> {
                            when (
                                val noSkipCacheResult = executeDockerQuery(
                                    serverProfile = serverProfile,
                                    apiKey = apiKey,
                                    sessionCookie = null,
                                    sessionCsrfToken = null,
                                    body = DOCKER_QUERY_BODY_NO_SKIP_CACHE,
                                )
                            ) {
                                is AppResult.Success -> {
                                    val noSkipCacheErrors = noSkipCacheResult.data.errors
                                    if (noSkipCacheErrors.isEmpty()) {
                                        AppResult.Success(
                                            noSkipCacheResult.data.containers.toDockerSummary(
                                                serverProfile,
                                            ),
                                        )
                                    } else {
                                        val noSkipCacheError = noSkipCacheErrors.first()
                                        // Only the first error string is tested, with a plain
                                        // case-insensitive search for "unauthorized".
                                        if (noSkipCacheError.contains("unauthorized", ignoreCase = true)) {
                                            AppResult.Error(AppError.Unauthorized)
                                        } else {
                                            AppResult.Error(
                                                AppError.ApiError(
                                                    code = 400,
                                                    message = noSkipCacheError,
                                                ),
                                            )
                                        }
                                    }
                                }
                                is AppResult.Error -> AppResult.Error(noSkipCacheResult.error)
                                // Loading from the helper is passed through unchanged.
                                // executeDockerQuery as shown only returns Success.
                                AppResult.Loading -> AppResult.Loading
                            }
                        }
                        // Runs only when the skipCache branch did not match. A list that mixes a
                        // skipCache error with an unauthorized error therefore takes the retry
                        // path first.
                        errors.first().contains("unauthorized", ignoreCase = true) -> {
                            AppResult.Error(AppError.Unauthorized)
                        }
                        // This is checked before the update-field branch.
                        // DOCKER_QUERY_BODY_WITHOUT_WEB_UI also leaves out the update fields, so
                        // one retry covers errors about both.
                        errors.hasUnsupportedDockerWebUiField() -> {
                            when (
                                val webUiFallbackResult = executeDockerQuery(
                                    serverProfile = serverProfile,
                                    apiKey = apiKey,
                                    sessionCookie = null,
                                    sessionCsrfToken = null,
                                    body = DOCKER_QUERY_BODY_WITHOUT_WEB_UI,
                                )
                            ) {
                                is AppResult.Success -> {
                                    // Errors from this retry end the chain. There is no further
                                    // fallback.
                                    val webUiFallbackErrors = webUiFallbackResult.data.errors
                                    if (webUiFallbackErrors.isNotEmpty()) {
                                        val webUiFallbackError = webUiFallbackErrors.first()
                                        if (webUiFallbackError.contains("unauthorized", ignoreCase = true)) {
                                            AppResult.Error(AppError.Unauthorized)
                                        } else {
                                            AppResult.Error(
                                                AppError.ApiError(
                                                    code = 400,
                                                    message = webUiFallbackError,
                                                ),
                                            )
                                        }
                                    } else {
                                        AppResult.Success(
                                            webUiFallbackResult.data.containers.toDockerSummary(
                                                serverProfile,
                                            ),
                                        )
                                    }
                                }
                                is AppResult.Error -> AppResult.Error(webUiFallbackResult.error)
                                AppResult.Loading -> AppResult.Loading
                            }
                        }
                        // The first fallback keeps webUiUrl. Example: a server that lacks both
                        // fields but first reports only isUpdateAvailable gets three queries. They
                        // are the full body, then the body without update fields, then the body
                        // without webUiUrl, not counting any labels resends.
                        errors.hasUnsupportedDockerUpdateField() -> {
                            when (
                                val fallbackPayloadResult = executeDockerQuery(
                                    serverProfile = serverProfile,
                                    apiKey = apiKey,
                                    sessionCookie = null,
                                    sessionCsrfToken = null,
                                    body = DOCKER_QUERY_BODY_NO_UPDATE_STATUS,
                                )
                            ) {
                                is AppResult.Success -> {
                                    val fallbackPayload = fallbackPayloadResult.data
                                    val fallbackErrors = fallbackPayload.errors
                                    when {
                                        // The body without update fields succeeded, so the result
                                        // is mapped the same way as a primary success.
                                        fallbackErrors.isEmpty() -> AppResult.Success(
                                            fallbackPayload.containers.toDockerSummary(
                                                serverProfile,
                                            ),
                                        )
                                        // This is the second-level fallback. It is reached only
                                        // when the body without update fields reports webUiUrl as
                                        // unknown.
                                        fallbackErrors.hasUnsupportedDockerWebUiField() -> {
                                            when (
                                                val webUiFallbackResult = executeDockerQuery(
                                                    serverProfile = serverProfile,
                                                    apiKey = apiKey,
                                                    sessionCookie = null,
                                                    sessionCsrfToken = null,
                                                    body = DOCKER_QUERY_BODY_WITHOUT_WEB_UI,
                                                )
                                            ) {
                                                is AppResult.Success -> {
                                                    val webUiFallbackErrors = webUiFallbackResult.data.errors
                                                    if (webUiFallbackErrors.isNotEmpty()) {
                                                        val webUiFallbackError = webUiFallbackErrors.first()
                                                        if (webUiFallbackError.contains("unauthorized", ignoreCase = true)) {
                                                            AppResult.Error(AppError.Unauthorized)
                                                        } else {
                                                            AppResult.Error(
                                                                AppError.ApiError(
                                                                    code = 400,
                                                                    message = webUiFallbackError,
                                                                ),
                                                            )
                                                        }
                                                    } else {
                                                        AppResult.Success(
                                                            webUiFallbackResult.data.containers.toDockerSummary(
                                                                serverProfile,
                                                            ),
                                                        )
                                                    }
                                                }
                                                is AppResult.Error -> AppResult.Error(webUiFallbackResult.error)
                                                AppResult.Loading -> AppResult.Loading
                                            }
                                        }
                                        else -> {
                                            // Any other error from the update-status fallback is
                                            // reported through its first message.
                                            val fallbackError = fallbackErrors.first()
                                            if (fallbackError.contains("unauthorized", ignoreCase = true)) {
                                                AppResult.Error(AppError.Unauthorized)
                                            } else {
                                                AppResult.Error(
                                                    AppError.ApiError(
                                                        code = 400,
                                                        message = fallbackError,
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                }
                                is AppResult.Error -> AppResult.Error(fallbackPayloadResult.error)
                                AppResult.Loading -> AppResult.Loading
                            }
                        }
                        else -> AppResult.Error(
                            AppError.ApiError(
                                code = 400,
                                message = errors.first(),
                            ),
                        )
                    }
                }
                is AppResult.Error -> AppResult.Error(primaryResult.error)
                AppResult.Loading -> AppResult.Loading
            }
        } catch (cancellationException: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stays cancelled and is not turned
            // into an AppResult.Error.
            throw cancellationException
        } catch (throwable: Throwable) {
            // Other exceptions from either request or from parsing, including the labels resend,
            // are mapped by toAppError with this default message.
            AppResult.Error(throwable.toAppError("Failed to load docker data."))
        }
    }

    // Loads one page of log lines for a container from the active server. since is passed through
    // as text, and tail is clamped by the body builder.
    override suspend fun getContainerLogs(
        containerId: String,
        since: String?,
        tail: Int?
    ): AppResult<DockerLogsPage> {
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val activeServer = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId)
            ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            // Named arguments leave out the session cookie and CSRF token, so only the API key
            // authenticates this request.
            val response = unraidHttpClient.postGraphQl(
                serverProfile = activeServer,
                body = buildDockerLogsQueryBody(
                    containerId = containerId,
                    since = since,
                    tail = tail
                ),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver
            )
            val payload = DockerPayloadParser.parseLogsResponse(
                json,
                response
            )
            // The branches are tested in order. An authorization error anywhere in the list wins,
            // then an unsupported logs field, then the first error as ApiError 400. A reply with
            // no errors but no logs object is a ParseError.
            when {
                // isDockerAuthorizationError also matches "forbidden" and "not authorized".
                // getDockerSummary's plain "unauthorized" test does not.
                payload.errors.any { it.isDockerAuthorizationError() } -> AppResult.Error(AppError.Unauthorized)
                payload.errors.any { it.isUnsupportedDockerLogsField() } ->
                    AppResult.Error(AppError.UnsupportedServerVersion)
                payload.errors.isNotEmpty() ->
                    AppResult.Error(AppError.ApiError(400, payload.errors.first()))
                // After this branch the compiler knows payload.logs is non-null, so the else
                // branch can map it directly.
                payload.logs == null -> AppResult.Error(AppError.ParseError)
                else -> AppResult.Success(payload.logs.toDockerLogsPage())
            }
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown. All other failures become an AppError with the logs
            // message.
            throw throwable
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError("Failed to load docker logs."))
        }
    }

    // Uses the profile for summary.serverId rather than the active server. An unknown server
    // returns the summary unchanged, as does any failure other than cancellation. The block passed
    // to coroutineScope gets the summary, this repository and the profile.
    override suspend fun enrichDockerSummary(summary: DockerSummary): DockerSummary {
        val activeServer = serverRepository.getServerProfile(summary.serverId) ?: return summary
        return try {
            coroutineScope(DockerRepositoryImplSummaryEnrichment(summary, this, activeServer))
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (_: Throwable) {
            summary
        }
    }

    // Returns an empty list when the server has no API key, when the reply has any errors, or when
    // the request throws for any reason other than cancellation. Callers cannot tell these cases
    // from a server with no containers.
    internal suspend fun fetchDockerUpdateStatuses(
        serverProfile: ServerProfile
    ): List<DockerContainerUpdateStatus> {
        val apiKey = apiKeyStore.getApiKey(serverProfile.id) ?: return emptyList()
        return try {
            // The two null positional arguments are the session cookie and CSRF token, so only the
            // API key is sent.
            val response = unraidHttpClient.postGraphQl(
                serverProfile,
                "{\"query\":\"query DockerUpdateStatuses { docker { containerUpdateStatuses { name updateStatus } } }\"}",
                apiKey,
                null,
                null,
                serverBaseUrlResolver
            )
            // takeIf throws away every parsed status whenever the error list is non-empty, even if
            // some statuses were returned.
            DockerPayloadParser.parseUpdateStatusesResponse(
                json,
                response
            ).takeIf { it.errors.isEmpty() }?.statuses.orEmpty()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (_: Throwable) {
            emptyList()
        }
    }

    // An empty candidate list returns at once without opening a coroutine scope. Otherwise
    // coroutineScope waits for every child started by the block before it returns the map.
    private suspend fun loadDockerIconCandidates(
        candidates: List<String>,
        baseUrls: List<String>,
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
    ): Map<String, String> {
        if (candidates.isEmpty()) return emptyMap()
        return coroutineScope(
            DockerRepositoryImplIconCandidatesLoad(
                candidates,
                this,
                baseUrls,
                serverProfile,
                apiKey,
                sessionCookie,
                sessionCsrfToken,
            ),
        )
    }

    // Downloads one icon and converts it to a data URL. It returns null when the download fails or
    // the bytes are empty, larger than 1 MiB, or of an unknown type.
    internal suspend fun loadDockerIconDataUrl(
        iconUrl: String,
        baseUrls: List<String>,
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
    ): String? {
        // The icon counts as same-origin when any base URL has the same protocol, the same host
        // (compared case-insensitively) and the same port. A URL that cannot be parsed never
        // matches.
        val sameOrigin = baseUrls.any { baseUrl -> hasSameOrigin(baseUrl, iconUrl) }
        // Credentials and the server's TLS policy are only used for icons on the server's own origin.
        val bytes = try {
            unraidHttpClient.getBytes(
                url = iconUrl,
                apiKey = if (sameOrigin) apiKey else null,
                sessionCookie = if (sameOrigin) sessionCookie else null,
                sessionCsrfToken = if (sameOrigin) sessionCsrfToken else null,
                tlsPolicy = if (sameOrigin) serverProfile.tlsPolicy else TlsPolicy.Strict,
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Any non-cancellation failure becomes null, so resolveDockerIcons treats this URL as
            // not loaded and can move on to the container's next candidate.
            null
        }
        // The bytes are null after a failed download, so the safe call returns null without trying
        // a conversion.
        return bytes?.toDockerImageDataUrl()
    }

    // The mutation name becomes both the GraphQL field and the operation suffix. For example,
    // "start" produces the operation DockerStart calling start(id: $id).
    override suspend fun startContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "start", containerId = containerId)

    override suspend fun stopContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "stop", containerId = containerId)

    override suspend fun restartContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "restart", containerId = containerId)

    override suspend fun pauseContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "pause", containerId = containerId)

    override suspend fun unpauseContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "unpause", containerId = containerId)

    // An empty id list returns an empty successful outcome before the active server is looked up.
    // It succeeds even when no server is active.
    override suspend fun updateContainers(
        containerIds: List<String>,
    ): AppResult<DockerBatchMutationOutcome> {
        if (containerIds.isEmpty()) {
            return AppResult.Success(DockerBatchMutationOutcome(emptyList()))
        }
        // The lambda rebuilds the body for whichever field list the retry loop is trying, so each
        // retry keeps the same ids.
        return executeContainerListMutation(mutationName = "updateContainers") { containerFields ->
            buildUpdateContainersMutationBody(containerIds, containerFields)
        }
    }

    // Takes no ids. The body builder only substitutes the field list.
    override suspend fun updateAllContainers(): AppResult<DockerBatchMutationOutcome> =
        executeContainerListMutation(mutationName = "updateAllContainers") { containerFields ->
            buildUpdateAllContainersMutationBody(containerFields)
        }

    // Goes through the single-container path. Its operation name becomes DockerUpdateContainer.
    override suspend fun updateContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "updateContainer", containerId = containerId)

    // Returns Unit on success because the remove mutation yields only a boolean, with no container
    // fields.
    override suspend fun removeContainer(
        containerId: String,
        withImage: Boolean,
    ): AppResult<Unit> {
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId)
            ?: return AppResult.Error(AppError.Unauthorized)
        return try {
            // The literal "removeContainer" is both the mutation field name in the body and the
            // key the parser reads the boolean from.
            val successFlag = DockerPayloadParser.parseBooleanMutationResponse(
                json,
                unraidHttpClient
                    .postGraphQl(
                        serverProfile = serverProfile,
                        body = buildRemoveContainerMutationBody(
                            containerId = containerId,
                            withImage = withImage,
                        ),
                        apiKey = apiKey,
                        serverBaseUrlResolver = serverBaseUrlResolver,
                    ),
                "removeContainer",
            )
            // The order matters. Authorization errors come first, then an unsupported mutation,
            // then any other error, and only after that the boolean value.
            when {
                successFlag.errors.any { error -> error.isDockerAuthorizationError() } -> {
                    AppResult.Error(com.talmeza.shared.common.model.AppError.Unauthorized)
                }

                // Matches any error that contains "Cannot query field" together with the mutation
                // name, using a case-insensitive substring test.
                successFlag.errors.hasUnsupportedDockerMutation("removeContainer") -> {
                    AppResult.Error(com.talmeza.shared.common.model.AppError.UnsupportedServerVersion)
                }

                successFlag.errors.isNotEmpty() -> {
                    AppResult.Error(
                        com.talmeza.shared.common.model.AppError.ApiError(
                            code = 400,
                            message = successFlag.errors.first(),
                        ),
                    )
                }

                // A value of true is the only success.
                successFlag.value == true -> {
                    AppResult.Success(Unit)
                }

                // A false value from an otherwise clean reply becomes ApiError 409.
                successFlag.value == false -> {
                    AppResult.Error(
                        com.talmeza.shared.common.model.AppError.ApiError(
                            code = REMOVE_CONTAINER_NOT_CONFIRMED_CODE,
                            message = "Docker container removal was not confirmed.",
                        ),
                    )
                }

                else -> {
                    // Reached when the value is neither true nor false, for example when the reply
                    // carries no value.
                    AppResult.Error(com.talmeza.shared.common.model.AppError.ParseError)
                }
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Network and parsing exceptions are mapped with the removal message. Cancellation is
            // rethrown first.
            AppResult.Error(
                throwable.toAppError("Failed to remove docker container."),
            )
        }
    }

    // Runs a container mutation against the active server and retries with reduced
    // field sets when the server reports fields it does not support.
    private suspend fun executeContainerMutation(
        mutationName: String,
        containerId: String
    ): AppResult<DockerContainerSummary> {
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId)
            ?: return AppResult.Error(AppError.Unauthorized)
        // Both are always null here, so mutations authenticate with the API key only.
        val sessionCookie: String? = null
        val sessionCsrfToken: String? = null

        // Callers invoke this only after the error list proved empty. A reply without a container
        // object becomes ParseError.
        fun parseContainer(payload: DockerMutationPayload): AppResult<DockerContainerSummary> {
            val container = payload.container ?: return AppResult.Error(AppError.ParseError)
            return AppResult.Success(container.toDockerContainerSummary())
        }

        // first() throws on an empty list. Every call site passes a list already known to be
        // non-empty.
        fun errorResult(errors: List<String>): AppResult<DockerContainerSummary> {
            val error = errors.first()
            return if (error.contains("unauthorized", ignoreCase = true)) {
                AppResult.Error(AppError.Unauthorized)
            } else {
                AppResult.Error(AppError.ApiError(400, error))
            }
        }

        // Resends the mutation with the given fields. When retryWithoutWebUi is true and the
        // server then reports webUiUrl as unknown, it recurses once with the smallest list. The
        // recursive call uses the default false, so there are at most two fallback requests.
        suspend fun retryWithFallback(
            containerFields: String,
            retryWithoutWebUi: Boolean = false
        ): AppResult<DockerContainerSummary> {
            val fallbackBody = buildMutationBody(
                mutationName = mutationName,
                containerId = containerId,
                containerFields = containerFields
            )
            // The mutation is sent again on each retry with the same container id. The label
            // resend inside executeDockerMutation can add one more request per attempt.
            return when (val fallback = executeDockerMutation(
                serverProfile,
                apiKey,
                sessionCookie,
                sessionCsrfToken,
                fallbackBody,
                mutationName
            )) {
                is AppResult.Success -> {
                    val errors = fallback.data.errors
                    if (errors.isEmpty()) {
                        parseContainer(fallback.data)
                    } else if (retryWithoutWebUi && errors.hasUnsupportedDockerWebUiField()) {
                        // This is the last fallback, and its errors go to errorResult without
                        // further retries.
                        retryWithFallback(DOCKER_MUTATION_FALLBACK_CONTAINER_FIELDS)
                    } else {
                        errorResult(errors)
                    }
                }
                is AppResult.Error -> AppResult.Error(fallback.error)
                AppResult.Loading -> AppResult.Loading
            }
        }

        return try {
            val body = buildMutationBody(
                mutationName = mutationName,
                containerId = containerId,
                containerFields = DOCKER_MUTATION_FULL_CONTAINER_FIELDS
            )
            // The first attempt requests full fields, including webUiUrl and the update fields.
            when (val response = executeDockerMutation(
                serverProfile,
                apiKey,
                sessionCookie,
                sessionCsrfToken,
                body,
                mutationName
            )) {
                is AppResult.Success -> {
                    val errors = response.data.errors
                    if (errors.isEmpty()) {
                        return parseContainer(response.data)
                    }

                    when {
                        // Only the first error is tested, with a plain "unauthorized" search. The
                        // narrower test here differs from the one in executeContainerListMutation.
                        errors.first().contains("unauthorized", ignoreCase = true) ->
                            AppResult.Error(AppError.Unauthorized)

                        // Checked before the field branches, so a server without this mutation
                        // gives UnsupportedServerVersion rather than a field retry.
                        errors.hasUnsupportedDockerMutation(mutationName) ->
                            AppResult.Error(AppError.UnsupportedServerVersion)

                        // Goes straight to the smallest field list, which also leaves out the
                        // update fields.
                        errors.hasUnsupportedDockerWebUiField() ->
                            retryWithFallback(DOCKER_MUTATION_FALLBACK_CONTAINER_FIELDS)

                        // First drops only the update fields, allowing one more step to drop
                        // webUiUrl if the server then reports it.
                        errors.hasUnsupportedDockerUpdateField() ->
                            retryWithFallback(DOCKER_MUTATION_CONTAINER_FIELDS, retryWithoutWebUi = true)

                        else -> AppResult.Error(AppError.ApiError(400, errors.first()))
                    }
                }
                is AppResult.Error -> AppResult.Error(response.error)
                AppResult.Loading -> AppResult.Loading
            }
        } catch (throwable: Throwable) {
            // Any exception from the requests or parsing becomes an AppError with the control
            // message.
            AppResult.Error(throwable.toAppError("Failed to control docker container."))
        }
    }

    /**
     * Resolves the active server and its API key, runs the mutation, and retries with a reduced
     * field list when the server reports fields it does not support.
     */
    private suspend fun executeContainerListMutation(
        mutationName: String,
        bodyForFields: (String) -> String,
    ): AppResult<DockerBatchMutationOutcome> {
        // Resolves the server the same way as the other operations. A missing key gives
        // Unauthorized before any request.
        val activeId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val server = serverRepository.getServerProfile(activeId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeId)
            ?: return AppResult.Error(AppError.Unauthorized)

        // runCatching turns any exception thrown by the requests or parsing into a failure.
        // getOrElse then maps it through toAppError.
        return runCatching {
            // Starts with the full list, including webUiUrl and the update fields. Each retry
            // replaces it with a smaller one.
            var fields = CONTAINER_FIELDS_UPDATE_AVAILABLE
            var attempts = 0

            // At most three attempts, each with a smaller field list than the one before.
            while (attempts < 3) {
                // Each loop pass sends one mutation. executeDockerListMutation may send a second
                // one without labels.
                when (val response = executeDockerListMutation(server, apiKey, bodyForFields(fields), mutationName)) {
                    is AppResult.Success -> {
                        val payload = response.data
                        if (payload.errors.isEmpty()) {
                            val containers = payload.containers.map { it.toDockerContainerSummary() }
                            return@runCatching AppResult.Success(DockerBatchMutationOutcome(returnedContainers = containers))
                        }

                        val firstError = payload.errors.first()
                        // Only the first error is tested here, but with the broader authorization
                        // test that also matches "forbidden" and "not authorized".
                        if (firstError.isDockerAuthorizationError()) {
                            return@runCatching AppResult.Error(AppError.Unauthorized)
                        }
                        if (payload.errors.hasUnsupportedDockerMutation(mutationName)) {
                            return@runCatching AppResult.Error(AppError.UnsupportedServerVersion)
                        }

                        // The webUiUrl test comes first, and CONTAINER_FIELDS_WITHOUT_WEBUI also
                        // leaves out the update fields. An update-field error alone leads to
                        // CONTAINER_FIELDS_BASE, which keeps webUiUrl.
                        val retryFields = when {
                            payload.errors.hasUnsupportedDockerWebUiField() ->
                                CONTAINER_FIELDS_WITHOUT_WEBUI

                            payload.errors.hasUnsupportedDockerUpdateField() ->
                                CONTAINER_FIELDS_BASE

                            else -> null
                        }

                        // Retries only when the new list differs from the current one. Example:
                        // full, then BASE after an update error, then WITHOUT_WEBUI after a
                        // webUiUrl error. If WITHOUT_WEBUI then reports webUiUrl again,
                        // retryFields equals fields and the loop falls through to a partial
                        // success.
                        if (retryFields != null && retryFields != fields) {
                            fields = retryFields
                            attempts += 1
                            continue
                        }

                        // Remaining errors are surfaced as a partial success.
                        val containers = payload.containers.map { it.toDockerContainerSummary() }
                        val partialError = AppError.ApiError(
                            code = 400,
                            message = firstError,
                        )
                        return@runCatching AppResult.Success(
                            DockerBatchMutationOutcome(
                                returnedContainers = containers,
                                serverError = partialError,
                            ),
                        )
                    }
                    is AppResult.Error -> return@runCatching AppResult.Error(response.error)
                    AppResult.Loading -> return@runCatching AppResult.Loading
                }
            }
            // Reached only when the third request still calls for a field list different from the
            // current one, which raises attempts to 3.
            AppResult.Error(AppError.ParseError)
        }.getOrElse { error ->
            AppResult.Error(error.toAppError("Failed to update docker containers."))
        }
    }
    // Upper-cases only the first character of the mutation name for the operation name. For
    // example, "unpause" gives "DockerUnpause". The name and field list are spliced into the
    // query, while the container id travels as a variable.
    private fun buildMutationBody(mutationName: String, containerId: String, containerFields: String): String {
        val operationSuffix = mutationName.replaceFirstChar { it.uppercase() }
        return buildJsonObject {
            put(
                "query",
                "mutation Docker$operationSuffix(\$id: PrefixedID!) { docker { $mutationName(id: \$id) { $containerFields } } }",
            )
            putJsonObject("variables") {
                put("id", containerId)
            }
        }.toString()
    }

    // Sends the ids as a JSON array variable. For example, ids a and b become {"ids":["a","b"]}.
    private fun buildUpdateContainersMutationBody(containerIds: List<String>, containerFields: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DockerUpdateContainers(\$ids: [PrefixedID!]!) { docker { updateContainers(ids: \$ids) { $containerFields } } }",
            )
            putJsonObject("variables") {
                put("ids", JsonArray(containerIds.map { JsonPrimitive(it) }))
            }
        }.toString()
    }

    // This mutation declares no variables, so the body has only a query key.
    private fun buildUpdateAllContainersMutationBody(containerFields: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DockerUpdateAllContainers { docker { updateAllContainers { $containerFields } } }",
            )
        }.toString()
    }

    // The remove mutation selects no subfields, because its result is read as a single boolean.
    private fun buildRemoveContainerMutationBody(containerId: String, withImage: Boolean): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DockerRemoveContainer(\$id: PrefixedID!, \$withImage: Boolean) { docker { removeContainer(id: \$id, withImage: \$withImage) } }",
            )
            putJsonObject("variables") {
                put("id", containerId)
                // withImage is always sent, both as true and as false.
                put("withImage", withImage)
            }
        }.toString()
    }

    // Always returns Success when it does not throw. Exceptions from the client or parser
    // propagate to the caller's catch. The labels resend happens at most once, and its reply is
    // returned even if it still reports errors.
    private suspend fun executeDockerQuery(
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
        body: String,
    ): AppResult<DockerQueryPayload> {
        val raw = unraidHttpClient.postGraphQl(
            serverProfile,
            body,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        // Without a labels error the first reply is returned as is, including any other errors it
        // carries.
        val parsed = DockerPayloadParser.parseQueryResponse(json, raw)
        if (!parsed.errors.hasUnsupportedDockerLabelsField()) {
            return AppResult.Success(parsed)
        }
        // Relies on the field list having " labels " between single spaces. For example, "webUiUrl
        // labels iconUrl" becomes "webUiUrl iconUrl".
        val fallbackBody = body.withoutDockerLabelsField()
        val fallbackRaw = unraidHttpClient.postGraphQl(
            serverProfile,
            fallbackBody,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        return AppResult.Success(DockerPayloadParser.parseQueryResponse(json, fallbackRaw))
    }

    // Follows the same pattern as executeDockerQuery. The mutation name tells the parser which
    // result field holds the container.
    private suspend fun executeDockerMutation(
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
        body: String,
        mutationName: String,
    ): AppResult<DockerMutationPayload> {
        val raw = unraidHttpClient.postGraphQl(
            serverProfile,
            body,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        // Only a labels error triggers the resend. Every other error is left for
        // executeContainerMutation to classify.
        val parsed = DockerPayloadParser.parseMutationResponse(json, raw, mutationName)
        if (!parsed.errors.hasUnsupportedDockerLabelsField()) {
            return AppResult.Success(parsed)
        }
        val fallbackBody = body.withoutDockerLabelsField()
        val fallbackRaw = unraidHttpClient.postGraphQl(
            serverProfile,
            fallbackBody,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        return AppResult.Success(DockerPayloadParser.parseMutationResponse(json, fallbackRaw, mutationName))
    }

    // Takes a non-null API key. The named serverBaseUrlResolver argument leaves the session cookie
    // and CSRF parameters at their defaults.
    private suspend fun executeDockerListMutation(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String,
        mutationName: String,
    ): AppResult<DockerListMutationPayload> {
        // Posts the list mutation once. The reply is parsed with the mutation name so the parser
        // reads the right result field.
        val response = unraidHttpClient.postGraphQl(serverProfile, body, apiKey, serverBaseUrlResolver = serverBaseUrlResolver)
        val payload = DockerPayloadParser.parseListMutationResponse(json, response, mutationName)
        return if (!payload.errors.hasUnsupportedDockerLabelsField()) {
            AppResult.Success(payload)
        } else {
            // Older servers do not know the labels field; retry the mutation without it.
            val fallbackResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = body.withoutDockerLabelsField(),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            AppResult.Success(DockerPayloadParser.parseListMutationResponse(json, fallbackResponse, mutationName))
        }
    }

    // All three substrings must appear, compared case-insensitively. For example, Cannot query
    // field "webUiUrl" on type "DockerContainer" matches.
    private fun String.isUnsupportedDockerWebUiField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            contains("webUiUrl", ignoreCase = true) &&
            contains("DockerContainer", ignoreCase = true)
    }

    // Matches an unknown-field error for either update field on DockerContainer. Either name is
    // enough.
    private fun String.isUnsupportedDockerUpdateField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            (
                contains("isUpdateAvailable", ignoreCase = true) ||
                    contains("isRebuildReady", ignoreCase = true)
                ) &&
            contains("DockerContainer", ignoreCase = true)
    }

    // Accepts either wording for an unknown argument, but only together with both "skipCache" and
    // "containers".
    private fun String.isUnsupportedDockerSkipCacheArgument(): Boolean {
        return (
            contains("Unknown argument", ignoreCase = true) ||
                contains("doesn't accept argument", ignoreCase = true)
            ) &&
            contains("skipCache", ignoreCase = true) &&
            contains("containers", ignoreCase = true)
    }

    // This is a substring test, so any longer field name containing "labels" on DockerContainer
    // also matches.
    private fun String.isUnsupportedDockerLabelsField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            contains("labels", ignoreCase = true) &&
            contains("DockerContainer", ignoreCase = true)
    }

    // Any of the three phrases in any letter case counts as an authorization failure.
    private fun String.isDockerAuthorizationError(): Boolean {
        return contains("unauthorized", ignoreCase = true) ||
            contains("forbidden", ignoreCase = true) ||
            contains("not authorized", ignoreCase = true)
    }

    // The "Docker" test also matches messages that mention DockerContainer.
    private fun String.isUnsupportedDockerLogsField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            contains("logs", ignoreCase = true) &&
            contains("Docker", ignoreCase = true)
    }

    // Each of these list helpers is true when at least one error string matches. The order of
    // errors does not matter.
    private fun List<String>.hasUnsupportedDockerWebUiField(): Boolean = any { it.isUnsupportedDockerWebUiField() }

    private fun List<String>.hasUnsupportedDockerUpdateField(): Boolean = any { it.isUnsupportedDockerUpdateField() }

    private fun List<String>.hasUnsupportedDockerSkipCacheArgument(): Boolean = any { it.isUnsupportedDockerSkipCacheArgument() }

    private fun List<String>.hasUnsupportedDockerLabelsField(): Boolean = any { it.isUnsupportedDockerLabelsField() }

    // Matches the mutation name anywhere in the message. Shorter names such as "start" are found
    // inside longer words too.
    private fun List<String>.hasUnsupportedDockerMutation(mutationName: String): Boolean {
        return any {
            it.contains("Cannot query field", ignoreCase = true) &&
                it.contains(mutationName, ignoreCase = true)
        }
    }

    // Replaces every occurrence and needs a space on both sides, so "labels" at the very start or
    // end of the body is left alone.
    private fun String.withoutDockerLabelsField(): String = replace(" labels ", " ")
    /*
     * Resolves an icon per container id. Candidates are tried index by index: data URLs and
     * already known remote icons are used directly, the rest is loaded in one batch per round.
     * Newly loaded icons are kept in the shared cache.
     */
    internal suspend fun resolveDockerIcons(
        summary: DockerSummary,
        serverProfile: ServerProfile
    ): Map<String, String> {
        // An empty summary returns an empty map before the base URLs are resolved.
        if (summary.containers.isEmpty()) {
            return emptyMap()
        }
        // No base URL means no candidates can be built and no origin can be checked, so the result
        // is empty.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
        if (baseUrls.isEmpty()) {
            return emptyMap()
        }
        // The API key may be null here. Icons are then fetched without it.
        val apiKey = apiKeyStore.getApiKey(serverProfile.id)
        // A cookie and CSRF token are used only when the credential access is Ready. Every other
        // state leaves both null.
        val webGuiCredential = (webGuiCredentialRepository.access(serverProfile.id) as? WebGuiCredentialAccess.Ready)?.credential
        // If two containers share an id, associate keeps only the last one's candidates.
        val candidatesByContainerId = summary.containers.associate { container ->
            container.id to dockerIconCandidates(container, baseUrls, serverProfile)
        }
        // Data URLs never touch the cache or the network, so only remote URLs are looked up.
        val remoteCandidates = candidatesByContainerId.values
            .flatten()
            .filterNot { it.startsWith("data:", ignoreCase = true) }
            .distinct()
        // The cache is read once under the lock, and the rounds below work on this private
        // snapshot.
        val cachedIcons = dockerIconCacheMutex.withLock {
            remoteCandidates.mapNotNull { candidate ->
                dockerIconDataUrlCache[candidate]?.let { candidate to it }
            }.toMap()
        }
        val resolvedRemoteIcons = cachedIcons.toMutableMap()
        val resolvedIconsByContainerId = mutableMapOf<String, String>()
        val attemptedRemoteCandidates = mutableSetOf<String>()
        val loadedIcons = mutableMapOf<String, String>()
        // The number of rounds equals the longest candidate list. For example, lists of sizes 2, 5
        // and 3 give 5 rounds.
        val maxCandidateCount = candidatesByContainerId.values.maxOfOrNull { it.size } ?: 0
        repeat(maxCandidateCount) { candidateIndex ->
            val newRemoteCandidates = mutableListOf<String>()
            // The first pass handles data URLs and icons already resolved, and collects URLs not
            // yet tried for this candidate index.
            candidatesByContainerId.forEach { (containerId, candidates) ->
                if (containerId in resolvedIconsByContainerId) {
                    return@forEach
                }
                // A container with fewer candidates than this index is skipped.
                val candidate = candidates.getOrNull(candidateIndex) ?: return@forEach
                when {
                    candidate.startsWith("data:", ignoreCase = true) ->
                        resolvedIconsByContainerId[containerId] = candidate
                    candidate in resolvedRemoteIcons ->
                        resolvedIconsByContainerId[containerId] = resolvedRemoteIcons.getValue(candidate)
                    // Set.add returns false for a URL already tried in any round. A failed URL is
                    // never requested twice, and a URL shared by two containers is queued once.
                    attemptedRemoteCandidates.add(candidate) ->
                        newRemoteCandidates.add(candidate)
                }
            }
            // Runs every round. An empty list returns at once without network work.
            val roundLoadedIcons = loadDockerIconCandidates(
                candidates = newRemoteCandidates.distinct(),
                baseUrls = baseUrls,
                serverProfile = serverProfile,
                apiKey = apiKey,
                sessionCookie = webGuiCredential?.sessionCookie,
                sessionCsrfToken = webGuiCredential?.csrfToken
            )
            // Loaded icons are added to the round-local results, so later rounds and other
            // containers can reuse them.
            resolvedRemoteIcons.putAll(roundLoadedIcons)
            loadedIcons.putAll(roundLoadedIcons)
            // The second pass gives each still-unresolved container the icon for its current
            // candidate, if it was just loaded.
            candidatesByContainerId.forEach { (containerId, candidates) ->
                if (containerId in resolvedIconsByContainerId) {
                    return@forEach
                }
                val candidate = candidates.getOrNull(candidateIndex) ?: return@forEach
                // If the candidate was not loaded, the container stays unresolved and tries its
                // next candidate in the next round.
                resolvedRemoteIcons[candidate]?.let { resolvedIconsByContainerId[containerId] = it }
            }
        }
        // Only icons loaded during this call are written. Cache hits are not rewritten, so their
        // position in eviction order stays the same.
        if (loadedIcons.isNotEmpty()) {
            dockerIconCacheMutex.withLock {
                loadedIcons.forEach { (candidate, dataUrl) ->
                    dockerIconDataUrlCache[candidate] = dataUrl
                }
                // Evict the oldest entries first.
                while (dockerIconDataUrlCache.size > MAX_DOCKER_ICON_CACHE_SIZE) {
                    // Removes one earliest-inserted key at a time until the cache holds at most
                    // 128 entries.
                    dockerIconDataUrlCache.remove(dockerIconDataUrlCache.keys.first())
                }
            }
        }
        // Containers whose candidates all failed are absent from the map and keep their original
        // icon URL.
        return resolvedIconsByContainerId
    }
}

/**
 * The first field list for single-container mutations, with webUiUrl and both update fields.
 */
private const val DOCKER_MUTATION_FULL_CONTAINER_FIELDS =
    "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl isUpdateAvailable isRebuildReady"
/**
 * Used after an update-field error. It keeps webUiUrl.
 */
private const val DOCKER_MUTATION_CONTAINER_FIELDS =
    "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
/**
 * The smallest mutation field list, without webUiUrl and without the update fields.
 */
private const val DOCKER_MUTATION_FALLBACK_CONTAINER_FIELDS =
    "id names image imageId command created state status hostConfig { networkMode } labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"

/**
 * An empty status list returns the same summary. Otherwise statuses are matched to containers by
 * normalized name. For example, " MyApp " matches "myapp". If two statuses normalize to the same
 * name, associateBy keeps the last.
 */
internal fun DockerSummary.withDockerUpdateStatuses(
    statuses: List<DockerContainerUpdateStatus>,
): DockerSummary {
    if (statuses.isEmpty()) return this
    val statusesByName = statuses.associateBy { it.name.normalizedDockerContainerName() }
    return copy(
        containers = containers.map { container ->
            val status = statusesByName[container.name.normalizedDockerContainerName()]?.status
            // Each known status sets both flags. The pair is always written together, so a
            // container never keeps a stale value in the other flag.
            when (status) {
                DockerUpdateStatus.UP_TO_DATE -> container.copy(
                    isUpdateAvailable = false,
                    isRebuildReady = false,
                )

                DockerUpdateStatus.UPDATE_AVAILABLE -> container.copy(
                    isUpdateAvailable = true,
                    isRebuildReady = false,
                )

                DockerUpdateStatus.REBUILD_READY -> container.copy(
                    isUpdateAvailable = false,
                    isRebuildReady = true,
                )

                // UNKNOWN clears both flags to null rather than to false.
                DockerUpdateStatus.UNKNOWN -> container.copy(
                    isUpdateAvailable = null,
                    isRebuildReady = null,
                )

                // A container with no matching status keeps the flags it already had.
                null -> container
            }
        },
    )
}

/**
 * Replaces iconUrl only for container ids present in the map, usually with a data URL from
 * resolveDockerIcons. An empty map returns the same summary.
 */
internal fun DockerSummary.withResolvedDockerIcons(
    iconsByContainerId: Map<String, String>,
): DockerSummary {
    if (iconsByContainerId.isEmpty()) return this
    return copy(
        containers = containers.map { container ->
            val iconUrl = iconsByContainerId[container.id]
            if (iconUrl == null) {
                container
            } else {
                container.copy(iconUrl = iconUrl)
            }
        },
    )
}

private const val MAX_CONCURRENT_DOCKER_ICON_REQUESTS = 6
private const val MAX_CACHED_DOCKER_ICONS = 128
/**
 * 1024 * 1024 = 1,048,576 bytes. Larger downloads are not turned into data URLs.
 */
private const val MAX_DOCKER_ICON_BYTES = 1024 * 1024

/**
 * Trims whitespace and lowercases with Locale.ROOT, so the result does not depend on the device
 * locale. For example, "  Web-App " becomes "web-app".
 */
private fun String.normalizedDockerContainerName(): String =
    trim()
        .trimStart()
        .lowercase(Locale.ROOT)

/**
 * Returns candidate URLs in priority order: first the URLs derived from iconUrl, then the plugin
 * image paths built from the container name. distinct keeps the first occurrence, which preserves
 * that order.
 */
internal fun dockerIconCandidates(
    container: DockerContainerSummary,
    baseUrls: List<String>,
    serverProfile: ServerProfile? = null,
): List<String> {
    // When the placeholder check matches, the icon URL is treated as absent, so only the
    // name-based URLs remain.
    val rawIconUrl = container.iconUrl
        ?.trim()
        ?.replace("", "&")
        ?.takeUnless(String::isDockerManagerQuestionIconPlaceholder)
        .orEmpty()
    // A data URL is returned as the only candidate, with no name-based fallbacks.
    if (rawIconUrl.startsWith("data:", ignoreCase = true)) {
        return listOf(rawIconUrl)
    }

    // Blank base URLs are dropped and duplicates removed, so each base contributes one set of
    // URLs.
    val normalizedBaseUrls = baseUrls
        .map { it.trimEnd(*charArrayOf()) }
        .filter { it.isNotBlank() }
        .distinct()

    val defaultIconUrls = when {
        rawIconUrl.isBlank() -> emptyList()
        rawIconUrl.startsWith("//") -> listOf("https:$rawIconUrl")
        rawIconUrl.startsWith("http://", ignoreCase = true) ||
            rawIconUrl.startsWith("https://", ignoreCase = true) -> {
            // Only the raw.githubusercontent.com prefix is moved from http to https. Other http
            // URLs stay as they are.
            val rawUrl = rawIconUrl.replaceFirst("http://raw.githubusercontent.com/", "https://raw.githubusercontent.com/", ignoreCase = true)
            if (serverProfile != null) {
                // When the same-server resolver returns null, the absolute URL is used as is.
                serverProfile.resolveSameServerAssetUrlCandidates(rawUrl, normalizedBaseUrls) ?: listOf(rawUrl)
            } else {
                listOf(rawUrl)
            }
        }
        else -> normalizedBaseUrls.map { resolveDockerUrl(it, rawIconUrl) }
    }

    // Fallback icons stored by the Docker manager plugin, named after the container.
    val managerImageUrls = container.name
        .trim()
        .takeIf { it.isNotBlank() }
        ?.encodeDockerIconPathSegment()
        ?.let { iconName ->
            normalizedBaseUrls.flatMap { baseUrl ->
                listOf(
                    "$baseUrl/state/plugins/dynamix.docker.manager/images/$iconName-icon.png",
                "$baseUrl/plugins/dynamix.docker.manager/images/$iconName-icon.png",
                )
            }
        }
        .orEmpty()

    // Identical URLs from both sources collapse to one entry.
    return (defaultIconUrls + managerImageUrls).distinct()
}

private fun resolveDockerUrl(baseUrl: String, rawUrl: String): String =
    if (rawUrl.startsWith('/')) {
        "$baseUrl$rawUrl"
    } else {
        "$baseUrl/${rawUrl.trimStart()}"
    }

/**
 * Percent-encodes the UTF-8 bytes of the name. Letters, digits and - _ . ~ pass through unchanged.
 * For example, "my app" becomes "my%20app", and the two UTF-8 bytes of "é" become "%C3%A9".
 */
private fun String.encodeDockerIconPathSegment(): String =
    buildString {
        encodeToByteArray().forEach { byte ->
            val value = byte.toInt() and 0xff
            // Byte values from 128 up map to non-ASCII chars outside the safe set, so every byte
            // of a multi-byte character is always encoded.
            val char = value.toChar()
            if (char.isDockerIconPathSafe()) {
                append(char)
            } else {
                append('%')
                // Writes the high nibble and then the low nibble as uppercase hex. For example, a
                // space (32) gives "20".
                append(DOCKER_ICON_HEX_DIGITS[value ushr 4])
                append(DOCKER_ICON_HEX_DIGITS[value and 0x0f])
            }
        }
    }

private const val DOCKER_ICON_HEX_DIGITS = "0123456789ABCDEF"

private fun Char.isDockerIconPathSafe(): Boolean =
    this in 'a'..'z' ||
        this in 'A'..'Z' ||
        this in '0'..'9' ||
        this == '-' ||
        this == '_' ||
        this == '.' ||
        this == '~'

/**
 * Compares protocol, host (ignoring case) and port. Any exception while parsing either URL makes
 * the result false.
 */
internal fun hasSameOrigin(baseUrl: String, targetUrl: String): Boolean =
    runCatching {
        val base = Url(baseUrl)
        val target = Url(targetUrl)
        base.protocol == target.protocol &&
            base.host.equals(target.host, ignoreCase = true) &&
            base.port == target.port
    }.getOrDefault(false)

/**
 * Rejects empty input and input over 1 MiB before looking at the content. For example, a 2 MB
 * download gives null. Accepted bytes become "data:<type>;base64,<text>".
 */
@OptIn(ExperimentalEncodingApi::class)
internal fun ByteArray.toDockerImageDataUrl(): String? {
    if (isEmpty() || size > MAX_DOCKER_ICON_BYTES) return null
    // Bytes whose leading prefix is not recognised give null, so no data URL is made for them.
    val mimeType = detectDockerImageMimeType() ?: return null
    return "data:$mimeType;base64,${Base64.encode(this)}"
}

/**
 * Compares the leading bytes against fixed prefixes, and the first matching branch decides the
 * type. The GIF test reads the first six bytes as text.
 */
private fun ByteArray.detectDockerImageMimeType(): String? =
    when {
        size >= 8 &&
            get(0).unsignedByte() == 0x89 &&
            get(1).toInt() == 0x50 &&
            get(2).toInt() == 0x4E &&
            get(3).toInt() == 0x47 -> "image/png"
        size >= 3 &&
            get(0).unsignedByte() == 0xFF &&
            get(1).unsignedByte() == 0xD8 &&
            get(2).unsignedByte() == 0xFF -> "image/jpeg"
        size >= 6 &&
            decodeToString(0, 6).startsWith("GIF8") -> "image/gif"
        size >= 12 &&
            decodeToString(0, 4) == "RIFF" &&
            decodeToString(8, 12) == "" -> ""
        else -> null
    }

/**
 * Widens a signed byte to 0..255. For example, the byte -1 becomes 255, so it can be compared with
 * hex literals above 0x7F.
 */
private fun Byte.unsignedByte(): Int = toInt() and 0xff
