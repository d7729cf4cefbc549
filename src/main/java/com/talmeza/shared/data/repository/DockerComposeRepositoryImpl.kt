/*
 * Implements the Docker Compose repository for the active server. It turns each domain request
 * into form posts to the compose plugin's WebGUI endpoints, and it also sends two GraphQL queries:
 * one for installed plugins and one for the CPU thread count. Almost every public method first
 * validates its input, then builds a request context with resolveRequestContext, holding the
 * server profile, API key, WebGUI credential and candidate base URLs. It then tries the base URLs
 * in order, through executeWebGuiRequest or a loop of the same shape. Each response is classified:
 * a rejected login marks the credential expired and ends the call, other failures move on to the
 * next URL, and the first parsed answer records that URL as successful. The only mutable state is
 * the per-profile CPU thread cache, which a mutex guards.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeMutationPayload
import com.talmeza.shared.data.dockercompose.DockerComposeOperationParser
import com.talmeza.shared.data.dockercompose.DockerComposeOverviewParser
import com.talmeza.shared.data.dockercompose.DockerComposeProfileServicesPayload
import com.talmeza.shared.data.dockercompose.DockerComposeRawProjectSettings
import com.talmeza.shared.data.dockercompose.DockerComposeResourceParser
import com.talmeza.shared.data.dockercompose.DockerComposeResponseClassification
import com.talmeza.shared.data.dockercompose.DockerComposeServiceParser
import com.talmeza.shared.data.dockercompose.DockerComposeServicePayload
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsPayload
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskPayload
import com.talmeza.shared.data.dockercompose.DockerComposeTerminalBootstrap
import com.talmeza.shared.data.dockercompose.DockerComposeTerminalTargetParser
import com.talmeza.shared.data.dockercompose.classifyDockerComposeResponse
import com.talmeza.shared.data.dto.system.SystemGraphQlResponse
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeCapability
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeOverrideManagement
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectOperationPreview
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSourceMode
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskOwnership
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskState
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import com.talmeza.shared.domain.dockercompose.hasValidSource
import com.talmeza.shared.domain.dockercompose.normalized
import com.talmeza.shared.domain.dockercompose.normalizedForSubmit
import com.talmeza.shared.domain.dockercompose.resolveAgainstAvailableProfiles
import com.talmeza.shared.domain.dockercompose.toWireValue
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Action name sent as the first of the three reads in inspectTask. A true lock result from it
 * makes the task state RUNNING, whatever the stored result says.
 */
private const val CHECK_STACK_LOCK_FUNCTION = "checkStackLock"

/**
 * The json instance is shared by all six parsers built below and by the GraphQL decoding, so its
 * settings apply to every response body. nowMillis is a constructor parameter so the clock used to
 * stamp resource samples can be supplied from outside; by default it is the system clock.
 */
internal class DockerComposeRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val authStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val json: Json = Json {
        /**
         * Unknown keys in server JSON are skipped instead of failing the decode. This covers the
         * parsers and the SystemGraphQlResponse decode in discoverInstalledPlugins.
         */
        ignoreUnknownKeys = true
        /**
         * With coerceInputValues, a JSON null for a non-nullable property that has a default, or
         * an unknown enum value, takes the property's default instead of throwing.
         */
        coerceInputValues = true
    },
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) : DockerComposeRepository {
    // Each parser is created once per repository from the shared json and reused for every request
    // and every base URL.
    private val overviewParser = DockerComposeOverviewParser(json)
    private val serviceParser = DockerComposeServiceParser(json)
    private val resourceParser = DockerComposeResourceParser(json)
    private val operationParser = DockerComposeOperationParser(json)
    private val settingsParser = DockerComposeSettingsParser(json)
    private val taskParser = DockerComposeTaskParser(json)
    // Guards cpuThreadCountByProfile. resolveCpuThreadCount holds the lock only for the map read
    // and for the map write, never across the GraphQL request between them.
    private val cpuThreadCountMutex = Mutex()

    // Cached CPU thread counts, keyed by server profile.
    private val cpuThreadCountByProfile: MutableMap<String, Int> = linkedMapOf()

    // Checks plugin installation through GraphQL on each base URL before asking that URL for the
    // overview. As soon as one URL lists plugins without compose.manager, the result is a
    // successful empty overview in the NOT_INSTALLED state, even if other URLs remain. An auth
    // rejection or an Unauthorized discovery ends the loop at once; every other failure moves on
    // to the next URL.
    override suspend fun loadOverview(): AppResult<DockerComposeOverview> {
        // The same three-way unwrap of resolveRequestContext recurs in every public method. Error
        // and Loading are passed straight back to the caller, so no request is sent without a full
        // context.
        val requestContext = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }

        // Holds the error returned when the loop ends without a success. Each failing branch below
        // overwrites it, so the failure from the last URL tried is the one reported.
        var lastError: AppError = AppError.NetworkUnavailable
        // Records that some URL answered with a missing endpoint. This alone, with no operational
        // failure, leads to the LEGACY_PLUGIN result after the loop.
        var sawEndpointMissing = false
        // Any transport, availability, parse or discovery failure sets this flag. It then
        // outweighs a missing endpoint. Example: URL A reports a missing endpoint and URL B times
        // out, so the result is the error from the timeout, not LEGACY_PLUGIN.
        var sawOperationalFailure = false

        for (baseUrl in requestContext.baseUrls) {
            // Discovery runs once for each base URL, so the plugin check and the overview request
            // for a URL always go to the same host address.
            when (val discovery = discoverInstalledPlugins(requestContext, baseUrl)) {
                is PluginDiscoveryResult.Found -> {
                    // Names in the set have already passed normalizePluginName. For example,
                    // "plugins/Compose.Manager.plg" becomes "compose.manager" and matches this
                    // constant.
                    if (COMPOSE_MANAGER_PLUGIN !in discovery.pluginNames) {
                        return AppResult.Success(
                            emptyOverview(
                                requestContext.profileId,
                                DockerComposeCapabilityState.NOT_INSTALLED,
                            ),
                        )
                    }

                    // Only the transport call is inside the try. Classification and parsing happen
                    // after it, so their outcomes are handled by the branches below rather than by
                    // this catch.
                    val response = try {
                        remoteDataSource.loadOverview(
                            baseUrl = baseUrl,
                            credential = requestContext.credential,
                            tlsPolicy = requestContext.serverProfile.tlsPolicy,
                        )
                    } catch (cause: CancellationException) {
                        // Cancellation is rethrown so a cancelled coroutine stops instead of being
                        // reported as a failed request. Every catch block in this class repeats
                        // this ordering, with the CancellationException clause before Throwable.
                        throw cause
                    } catch (cause: Throwable) {
                        sawOperationalFailure = true
                        // The cause is wrapped with the URL that failed, and toAppError maps it to
                        // an AppError. The given text is the fallback message.
                        lastError = UnraidRequestException(baseUrl, cause).toAppError("Docker Compose request failed.")
                        continue
                    }

                    when (val classification = classifyDockerComposeResponse(response)) {
                        DockerComposeResponseClassification.AuthenticationRejected -> {
                            // The stored WebGUI credential for this profile is marked expired and
                            // the method returns without trying other URLs, since they would all
                            // use the same credential.
                            webGuiCredentialRepository.markExpired(requestContext.profileId)
                            return AppResult.Error(AppError.SessionExpired)
                        }

                        DockerComposeResponseClassification.EndpointMissing -> {
                            // This does not count as an operational failure and does not change
                            // lastError. If every URL ends here, the caller gets the LEGACY_PLUGIN
                            // overview rather than an error.
                            sawEndpointMissing = true
                            continue
                        }

                        is DockerComposeResponseClassification.Unavailable -> {
                            sawOperationalFailure = true
                            // A classification without a status code is reported with code -1. The
                            // same convention is used everywhere in this class.
                            lastError = AppError.ApiError(
                                classification.statusCode ?: -1,
                                "Compose Manager Plus is temporarily unavailable.",
                            )
                            continue
                        }

                        is DockerComposeResponseClassification.Payload -> {
                            val overview = overviewParser.parse(requestContext.profileId, classification.body)
                            // A body the overview parser cannot read counts as an operational
                            // failure with ParseError, and the next URL is tried.
                            if (overview == null) {
                                sawOperationalFailure = true
                                lastError = AppError.ParseError
                                continue
                            }
                            // Tells the resolver which URL worked for this profile before the
                            // overview is returned.
                            serverBaseUrlResolver.recordSuccessfulBaseUrl(requestContext.profileId, baseUrl)
                            return AppResult.Success(overview)
                        }
                    }
                }

                is PluginDiscoveryResult.Failed -> {
                    // Unauthorized from discovery comes from the API key used for GraphQL, not the
                    // WebGUI credential. So it returns at once without marking the WebGUI
                    // credential expired. Any other discovery error falls through to the next URL.
                    if (discovery.error == AppError.Unauthorized) return AppResult.Error(discovery.error)
                    sawOperationalFailure = true
                    lastError = discovery.error
                }
            }
        }

        // A missing endpoint with no other failure means only the legacy plugin is present.
        return if (sawEndpointMissing && !sawOperationalFailure) {
            AppResult.Success(
                emptyOverview(
                    requestContext.profileId,
                    DockerComposeCapabilityState.LEGACY_PLUGIN,
                ),
            )
        } else {
            AppResult.Error(lastError)
        }
    }

    // Loads the services of one project. The id is only trimmed and checked for emptiness here.
    // Unlike executeWebGuiRequest, a PluginError payload ends the search at once with a 400
    // carrying the plugin's message, while an Invalid payload records ParseError and tries the
    // next URL.
    override suspend fun loadProjectServices(projectId: String): AppResult<DockerComposeProjectDetail> {
        val normalizedProjectId = projectId.trim()
        // A blank id such as "  " is rejected with a 400 before the request context is resolved,
        // so no credential lookup happens for it.
        if (normalizedProjectId.isEmpty()) {
            return AppResult.Error(AppError.ApiError(400, "Docker Compose project is required."))
        }

        val context = resolveRequestContext().let { result ->
            when (result) {
                is AppResult.Success -> result.data
                is AppResult.Error -> return result
                AppResult.Loading -> return AppResult.Loading
            }
        }

        // Ends as the error from the last URL that failed. It stays NetworkUnavailable only if no
        // URL was tried.
        var lastError: AppError = AppError.NetworkUnavailable
        // forEach is inline, so the returns inside this lambda leave loadProjectServices itself.
        // return@forEach acts as a continue to the next base URL.
        context.baseUrls.forEach { baseUrl ->
            // Only the request itself is guarded; a failure moves on to the next base URL.
            val response = try {
                remoteDataSource.loadProjectServices(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    projectId = normalizedProjectId,
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(baseUrl, error).toAppError(
                    "Docker Compose service request failed.",
                )
                // Skips classification for this URL. lastError now holds the transport failure.
                return@forEach
            }
            when (val classification = classifyDockerComposeResponse(response)) {
                DockerComposeResponseClassification.AuthenticationRejected -> {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                DockerComposeResponseClassification.EndpointMissing -> {
                    // Unlike loadOverview, a missing endpoint here is not read as a legacy plugin.
                    // It is recorded as UnsupportedServerVersion and the loop goes on.
                    lastError = AppError.UnsupportedServerVersion
                }
                is DockerComposeResponseClassification.Unavailable -> {
                    lastError = AppError.ApiError(
                        code = classification.statusCode ?: -1,
                        message = "Compose Manager Plus is temporarily unavailable.",
                    )
                }
                is DockerComposeResponseClassification.Payload -> {
                    // The parser receives the trimmed id, so the returned detail belongs to the
                    // same project that was requested.
                    when (val parsed = serviceParser.parse(normalizedProjectId, classification.body)) {
                        is DockerComposeServicePayload.Success -> {
                            serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                            return AppResult.Success(parsed.detail)
                        }
                        is DockerComposeServicePayload.PluginError -> {
                            // A message from the plugin is taken as final for this project and is
                            // not retried on other URLs.
                            return AppResult.Error(AppError.ApiError(400, parsed.message))
                        }
                        DockerComposeServicePayload.Invalid -> {
                            lastError = AppError.ParseError
                        }
                    }
                }
            }
        }
        return AppResult.Error(lastError)
    }

    // Fetches one load snapshot for all projects. The CPU thread count and the current time are
    // passed to the resource parser along with the body.
    override suspend fun loadResources(): AppResult<Map<String, DockerComposeResourceSample>> {
        val context = resolveRequestContext().let { result ->
            when (result) {
                is AppResult.Success -> result.data
                is AppResult.Error -> return result
                AppResult.Loading -> return AppResult.Loading
            }
        }
        // This never fails. It returns a cached or freshly queried thread count, or 1 when no URL
        // gives a positive value, so the snapshot request is still sent.
        val cpuThreads = resolveCpuThreadCount(context)
        return executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose resource request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf("action" to "getComposeLoadSnapshot"),
                )
            },
            parsePayload = { body ->
                resourceParser.parse(body, cpuThreads, nowMillis())?.let { AppResult.Success(it) }
            },
        )
    }

    // Runs Docker Compose update checks and saved-state lookups through the WebGUI exec endpoint.
    override suspend fun checkProjectUpdates(projectId: String): AppResult<DockerComposeUpdateCheck> {
        // validProjectId rejects blank ids, "." and "..", and ids containing '/', '\' or control
        // characters. The call returns a 400 before any network work.
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> resolved.data
        }
        // The validated id goes in the "script" field, as in the other per-project exec actions
        // below apart from deleteStack.
        return executeWebGuiRequest(context,
            defaultMessage = "Docker Compose update check failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "checkStackUpdates",
                        "script" to normalizedProjectId,
                    ),
                )
            },
            parsePayload = { body ->
                operationParser.parseProjectUpdates(
                    projectId = normalizedProjectId,
                    body = body,
                )?.let { AppResult.Success(it) }
            },
        )
    }

    // Checks every project in one exec request. A null from parseAllUpdates means an unreadable
    // body; executeWebGuiRequest turns that into ParseError and moves to the next URL.
    override suspend fun checkAllUpdates(): AppResult<Map<String, DockerComposeUpdateState>> {
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> resolved.data
        }
        return executeWebGuiRequest(context,
            defaultMessage = "Docker Compose update check failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf("action" to "checkAllStacksUpdates"),
                )
            },
            parsePayload = { body ->
                operationParser.parseAllUpdates(body)?.let { AppResult.Success(it) }
            },
        )
    }
    // Single request, with no project id, like checkAllUpdates. The parsed map holds full
    // DockerComposeUpdateCheck values rather than update states.
    override suspend fun loadSavedUpdateStates(): AppResult<Map<String, DockerComposeUpdateCheck>> {
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> resolved.data
        }
        return executeWebGuiRequest(context,
            defaultMessage = "Docker Compose saved update status request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf("action" to "getSavedUpdateStatus"),
                )
            },
            parsePayload = { body ->
                operationParser.parseSavedUpdateStates(body)?.let { AppResult.Success(it) }
            },
        )
    }


    // Needs two requests in order. The first loads raw settings for the project's available
    // profiles. The second, getProfileServices, sends the effective profiles. The preview carries
    // both the normalized request and the effective selection, so the caller can see whether
    // resolution changed it.
    override suspend fun previewProjectOperation(
        projectId: String,
        profiles: DockerComposeProfileSelection,
    ): AppResult<DockerComposeProjectOperationPreview> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")

        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Settings come first because the selection has to be checked against the profiles the
        // project declares right now, before the service request is built.
        val settings = when (val result = loadRawProjectSettings(context, normalizedProjectId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        val submittedProfiles = profiles.normalized()
        // A null result from resolveAgainstAvailableProfiles, meaning the selection no longer
        // fits, becomes a 400 without sending the service request.
        val effectiveProfiles = submittedProfiles.resolveAgainstAvailableProfiles(
            availableProfiles = settings.availableProfiles,
        ) ?: return invalidRequest("The selected Docker Compose profile is no longer available.")

        return executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose service scope request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "getProfileServices",
                        "script" to normalizedProjectId,
                        "profiles" to effectiveProfiles.toWireValue(),
                    ),
                )
            },
            parsePayload = { body ->
                when (
                    val payload =
                        operationParser.parseProfileServices(body)
                ) {
                    is DockerComposeProfileServicesPayload.Success ->
                        AppResult.Success(
                            DockerComposeProjectOperationPreview(
                                projectId = normalizedProjectId,
                                requestedProfiles = submittedProfiles,
                                effectiveProfiles = effectiveProfiles,
                                availableProfiles = settings.availableProfiles,
                                services = payload.services,
                            ),
                        )

                    is DockerComposeProfileServicesPayload.Error ->
                        pluginError(payload.message)

                    // Only an unreadable body returns null, which makes executeWebGuiRequest try
                    // the next URL. A plugin Error is returned at once as a 400.
                    DockerComposeProfileServicesPayload.Invalid -> null
                }
            },
        )
    }

    // Starts a project-level compose action in the background and returns metadata about the task.
    // The order is: validate the id, resolve the context, check the profile and the orphan flag,
    // load settings, resolve profiles, and only then post to the compose utility endpoint.
    override suspend fun performProjectOperation(operation: DockerComposeOperation): AppResult<DockerComposeTaskMetadata> {
        val projectId = validProjectId(operation.projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // The operation carries the server id it was prepared for. If the active server changed in
        // the meantime, the request is refused instead of being sent to the other server.
        if (operation.profileId != context.profileId) return invalidRequest("Docker Compose profile changed before the operation started.")
        // removeOrphans is accepted only with STOP_AND_REMOVE. For example, a start action with
        // removeOrphans = true is rejected with a 400.
        if (operation.removeOrphans && operation.action != DockerComposeProjectAction.STOP_AND_REMOVE) {
            return invalidRequest("Remove orphan services is only available when stopping and removing a project.")
        }
        val raw = when (val result = loadRawProjectSettings(context, projectId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // A null result means the chosen profiles are no longer available in the project's current
        // settings, and the call ends with a 400.
        val effectiveProfiles = operation.profiles.resolveAgainstAvailableProfiles(raw.availableProfiles)
            ?: return invalidRequest("The selected Docker Compose profile is no longer available.")
        // Built from the validated id, which cannot contain '/' or be "..", so it always names a
        // folder directly under the projects root.
        val path = "/boot/config/plugins/compose.manager/projects/$projectId"
        // Field order follows the build calls. Orphan removal is added only when both conditions
        // hold, which the check above already guarantees for a true flag.
        val fields = buildList {
            add("action" to operation.action.wireValue)
            add("path" to path)
            add("profile" to effectiveProfiles.toWireValue())
            // background is always "1" here, and the response is parsed with
            // allowBackgroundAcceptance = true to match.
            add("background" to "1")
            if (
                operation.action == DockerComposeProjectAction.STOP_AND_REMOVE &&
                operation.removeOrphans
            ) {
                add("removeOrphans" to "1")
            }
        }
        return executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose operation failed.",
            request = { baseUrl ->
                remoteDataSource.postComposeUtil(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = fields,
                )
            },
            parsePayload = { body ->
                when (val parsed = operationParser.parseMutation(body, allowBackgroundAcceptance = true)) {
                    is DockerComposeMutationPayload.Success -> {
                        // The metadata is built from the request, not from the response.
                        // startedAtEpochMillis and localTaskId are copied from the caller's
                        // operation, and profileId comes from the resolved context.
                        AppResult.Success(
                            DockerComposeTaskMetadata(
                                profileId = context.profileId,
                                projectId = projectId,
                                action = operation.action,
                                startedAtEpochMillis = operation.startedAtEpochMillis,
                                localTaskId = operation.localTaskId,
                            ),
                        )
                    }
                    is DockerComposeMutationPayload.Error -> pluginError(parsed.message)
                    // Null sends executeWebGuiRequest on to the next base URL with ParseError
                    // recorded.
                    DockerComposeMutationPayload.Invalid -> null
                }
            },
        )
    }
    // Runs one action on one service container. The project id is validated but not sent; the
    // request carries only the container name and the action's wire value. The project's service
    // list is not consulted here, unlike the log and console methods.
    override suspend fun performServiceAction(
        projectId: String,
        serviceName: String,
        action: DockerComposeServiceAction,
    ): AppResult<Unit> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // validContainerName trims the name and requires CONTAINER_NAME_REGEX. For example,
        // "web_1" passes, while "-web" or "web 1" gives a 400.
        val normalizedServiceName = validContainerName(serviceName)
            ?: return invalidRequest("Docker Compose service is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        return executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose service operation failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "containerAction",
                        "container" to normalizedServiceName,
                        "containerAction" to action.wireValue,
                    ),
                )
            },
            parsePayload = { body ->
                when (val parsed = operationParser.parseMutation(body)) {
                    is DockerComposeMutationPayload.Success -> AppResult.Success(Unit)
                    is DockerComposeMutationPayload.Error -> pluginError(parsed.message)
                    DockerComposeMutationPayload.Invalid -> null
                }
            },
        )
    }

    /**
     * Tries each base URL in turn until lock state, last command log and stack result
     * have all been read; an expired session ends the search at once.
     */
    override suspend fun inspectTask(projectId: String): AppResult<DockerComposeTaskSnapshot> {
        // The id is validated once, and the same trimmed id is sent in all three reads for every
        // URL.
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Ends as the error from the last read that failed, on the last URL that failed.
        var lastError: AppError = AppError.NetworkUnavailable

        // The three reads run in a fixed order on one URL. The first failure skips the rest for
        // that URL and moves on to the next. A Loading result from any read also falls through to
        // the next URL without changing lastError.
        context.baseUrls.forEach { baseUrl ->
            val locked = loadTaskPayload(
                context,
                baseUrl,
                normalizedProjectId,
                CHECK_STACK_LOCK_FUNCTION,
                DockerComposeRepositoryImplTaskLockParser(taskParser),
            )
            when (locked) {
                is AppResult.Success -> {
                    val commandLog = loadTaskPayload(
                        context,
                        baseUrl,
                        normalizedProjectId,
                        "getLastCmdLog",
                        DockerComposeRepositoryImplTaskLogParser(taskParser),
                    )
                    when (commandLog) {
                        is AppResult.Success -> {
                            val readback = loadTaskPayload(
                                context,
                                baseUrl,
                                normalizedProjectId,
                                "getStackResult",
                                DockerComposeRepositoryImplTaskResultParser(taskParser),
                            )
                            when (readback) {
                                is AppResult.Success -> {
                                    serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                                    return AppResult.Success(
                                        DockerComposeTaskSnapshot(
                                            profileId = context.profileId,
                                            projectId = normalizedProjectId,
                                            state = when {
                                                // Precedence example: if the lock reads true, the
                                                // state is RUNNING even when an older stored result
                                                // says it failed. Otherwise the result's successful
                                                // flag decides between COMPLETED and FAILED. A null
                                                // result, or a null flag, gives STATUS_UNKNOWN.
                                                locked.data -> DockerComposeTaskState.RUNNING
                                                readback.data?.successful == true -> DockerComposeTaskState.COMPLETED
                                                readback.data?.successful == false -> DockerComposeTaskState.FAILED
                                                else -> DockerComposeTaskState.STATUS_UNKNOWN
                                            },
                                            ownership = DockerComposeTaskOwnership.EXTERNAL,
                                            log = commandLog.data,
                                            result = readback.data,
                                        ),
                                    )
                                }
                                is AppResult.Error -> {
                                    // Only an expired session stops the search. loadTaskPayload
                                    // has already marked the credential expired before returning
                                    // it.
                                    if (readback.error == AppError.SessionExpired) return readback
                                    lastError = readback.error
                                }
                                AppResult.Loading -> Unit
                            }
                        }
                        is AppResult.Error -> {
                            if (commandLog.error == AppError.SessionExpired) return commandLog
                            lastError = commandLog.error
                        }
                        AppResult.Loading -> Unit
                    }
                }
                is AppResult.Error -> {
                    if (locked.error == AppError.SessionExpired) return locked
                    lastError = locked.error
                }
                // Loading from the lock read leaves lastError as it is and goes on to the next
                // URL.
                AppResult.Loading -> Unit
            }
        }
        return AppResult.Error(lastError)
    }

    // Opens a read-only log terminal for the whole project. Settings are loaded first so the
    // profile selection can be checked. openTerminal then resolves the request context a second
    // time before posting composeLogs.
    override suspend fun openProjectLogs(
        projectId: String,
        profiles: DockerComposeProfileSelection
    ): AppResult<DockerComposeTerminalTarget> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val contextResult = resolveRequestContext()) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
        }
        val rawSettings = when (val settingsResult = loadRawProjectSettings(context, normalizedProjectId)) {
            is AppResult.Success -> settingsResult.data
            is AppResult.Error -> return settingsResult
            AppResult.Loading -> return AppResult.Loading
        }
        // Unlike performProjectOperation, the selection is normalized before it is resolved
        // against the project's available profiles.
        val selectedProfiles = profiles.normalized().resolveAgainstAvailableProfiles(
            rawSettings.availableProfiles
        ) ?: return invalidRequest("The selected Docker Compose profile is no longer available.")
        return openTerminal(
            projectId = normalizedProjectId,
            serviceName = null,
            readOnly = true
        ) { requestContext, baseUrl ->
            remoteDataSource.postComposeUtil(
                baseUrl = baseUrl,
                credential = requestContext.credential,
                tlsPolicy = requestContext.serverProfile.tlsPolicy,
                fields = listOf(
                    "action" to "composeLogs",
                    "path" to "/boot/config/plugins/compose.manager/projects/$normalizedProjectId",
                    "profile" to selectedProfiles.toWireValue()
                )
            )
        }
    }

    // The container name must appear in the project's service list, so this makes a
    // loadProjectServices request before the terminal request. The verified name is used both in
    // the request and as the target's serviceName.
    override suspend fun openServiceLogs(
        projectId: String,
        containerName: String
    ): AppResult<DockerComposeTerminalTarget> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // An unknown service, a malformed name or a failed service listing ends the call here,
        // before any terminal request.
        val normalizedContainer = when (val containerResult = resolveVerifiedContainer(
            normalizedProjectId,
            containerName
        )) {
            is AppResult.Success -> containerResult.data
            is AppResult.Error -> return containerResult
            AppResult.Loading -> return AppResult.Loading
        }
        return openTerminal(
            projectId = normalizedProjectId,
            serviceName = normalizedContainer,
            readOnly = true
        ) { requestContext, baseUrl ->
            remoteDataSource.postComposeUtil(
                baseUrl = baseUrl,
                credential = requestContext.credential,
                tlsPolicy = requestContext.serverProfile.tlsPolicy,
                fields = listOf("action" to "containerLogs", "container" to normalizedContainer)
            )
        }
    }

    // The only writable terminal in this class, since readOnly is false. It uses the same
    // container check as openServiceLogs.
    override suspend fun openServiceConsole(
        projectId: String,
        containerName: String,
        shell: String,
    ): AppResult<DockerComposeTerminalTarget> {
        val safeProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val safeContainerName = when (val verified = resolveVerifiedContainer(safeProjectId, containerName)) {
            is AppResult.Success -> verified.data
            is AppResult.Error -> return verified
            AppResult.Loading -> return AppResult.Loading
        }
        // An invalid shell is replaced rather than rejected. For example, "bash -i" fails
        // SHELL_REGEX because of the space, so "sh" is sent instead.
        val safeShell = validComposeShell(shell) ?: "sh"
        return openTerminal(safeProjectId, safeContainerName, readOnly = false) { context, baseUrl ->
            remoteDataSource.postComposeUtil(
                baseUrl = baseUrl,
                credential = context.credential,
                tlsPolicy = context.serverProfile.tlsPolicy,
                fields = listOf(
                    "action" to "containerConsole",
                    "container" to safeContainerName,
                    "shell" to safeShell,
                ),
            )
        }
    }

    // Creates a project in three stages: validate the draft locally, post addStack, then reload
    // the new project's settings. Once the creation has succeeded, the result is always a success,
    // falling back to settings built from the draft if the reload does not succeed.
    override suspend fun createProject(
        draft: DockerComposeProjectDraft,
    ): AppResult<DockerComposeProjectSettings> {
        // The draft is normalized once, and that copy is used for the source check, the request
        // fields and the fallback settings.
        val normalizedDraft = draft.normalizedForSubmit()
        if (!normalizedDraft.hasValidSource()) {
            return invalidRequest("A project name and a valid Compose source are required.")
        }
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }
        // The draft names the server it was made for. A server switch in the meantime refuses the
        // creation.
        if (normalizedDraft.profileId != context.profileId) {
            return invalidRequest("Docker Compose profile changed before the project was created.")
        }
        // run unwraps the creation result. Error and Loading return from createProject, so the
        // code below only runs after a confirmed creation.
        val created = executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose project creation failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = createProjectFields(normalizedDraft),
                )
            },
            parsePayload = { body ->
                settingsParser
                    .parseCreateProject(body)
                    .toAppResult("Docker Compose project creation failed.")
            },
        ).run {
            when (this) {
                is AppResult.Success -> data
                is AppResult.Error -> return this
                AppResult.Loading -> return AppResult.Loading
            }
        }
        // If the new project's settings cannot be loaded, fall back to the submitted draft.
        return when (val settings = loadProjectSettings(created.projectId)) {
            is AppResult.Success -> AppResult.Success(
                settings.data.copy(
                    name = created.projectName,
                    description = normalizedDraft.description,
                ),
            )
            is AppResult.Error -> AppResult.Success(
                fallbackCreatedProjectSettings(
                    draft = normalizedDraft,
                    projectId = created.projectId,
                    projectName = created.projectName,
                ),
            )
            // Loading is handled like a failed reload. On a successful reload, the name from the
            // creation response and the draft's description replace the loaded values.
            AppResult.Loading -> AppResult.Success(
                fallbackCreatedProjectSettings(
                    draft = normalizedDraft,
                    projectId = created.projectId,
                    projectName = created.projectName,
                ),
            )
        }
    }

    // Builds the domain settings from three reads in order: raw settings, the description, then
    // the overview for the display name. A failure in the first two ends the call. loadOverview
    // runs its own plugin discovery and resolves the context again, so this method sends several
    // requests.
    override suspend fun loadProjectSettings(projectId: String): AppResult<DockerComposeProjectSettings> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        val raw = when (val rawSettings = loadRawProjectSettings(context, normalizedProjectId)) {
            is AppResult.Success -> rawSettings.data
            is AppResult.Error -> return rawSettings
            AppResult.Loading -> return AppResult.Loading
        }
        val description = when (val result = loadProjectDescription(context, normalizedProjectId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // The overview only supplies the display name; if it fails, the project id is used instead.
        val overviewResult = loadOverview()
        // Example: if the overview lists the project with a blank name, or does not list it, the
        // name becomes the project id itself.
        val name = when (overviewResult) {
            is AppResult.Success -> overviewResult.data.projects
                .firstOrNull { it.id == normalizedProjectId }
                ?.name
                ?.takeIf(String::isNotBlank)
                ?: normalizedProjectId
            else -> normalizedProjectId
        }
        return AppResult.Success(
            raw.toDomain(
                profileId = context.profileId,
                projectId = normalizedProjectId,
                name = name,
                description = description
            )
        )
    }

    // Shared by preview, operation, log and settings paths. Each of them reads the project's raw
    // settings through one getStackSettings exec request.
    private suspend fun loadRawProjectSettings(
        context: DockerComposeRequestContext,
        projectId: String
    ): AppResult<DockerComposeRawProjectSettings> {
        val fields = listOf("action" to "getStackSettings", "script" to projectId)
        return executeWebGuiRequest(
            context,
            "Docker Compose settings request failed.",
            { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl,
                    context.credential,
                    context.serverProfile.tlsPolicy,
                    fields
                )
            }
        ) { body ->
            settingsParser.parseRawSettings(body).toAppResult("Docker Compose settings request failed.")
        }
    }

    // Validates the project id and name, checks that the active profile is unchanged, then
    // saves the settings, override mode, name and description in turn and reloads the project.
    override suspend fun saveProjectSettings(
        settings: DockerComposeProjectSettings
    ): AppResult<DockerComposeProjectSettings> {
        // The id and the display name are both checked before any context lookup, so a bad input
        // sends nothing.
        val projectId = validProjectId(settings.projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // validProjectDisplayName trims the name and rejects blank names or any control character.
        // For example, "My App" passes, and "My\tApp" gives a 400.
        val projectName = validProjectDisplayName(settings.name)
            ?: return invalidRequest("Docker Compose project name is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Settings loaded for one server cannot be saved to another after a server switch.
        if (settings.profileId != context.profileId) {
            return invalidRequest("Docker Compose profile changed before the settings were saved.")
        }

        // Four separate requests in a strict order, and each failure returns at once. Steps
        // already done stay saved on the server. For example, if the name change fails, the
        // settings and override mode are already written and the description is left untouched.
        when (
            val result = runSettingsAction(
                context = context,
                error = "Docker Compose settings save failed.",
                fields = settingsFields(settings = settings, projectId = projectId)
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // toLabelsViewMode maps MANUAL to "advanced" and AUTOMATIC to "basic".
        when (
            val result = runSettingsAction(
                context = context,
                error = "Docker Compose override setting save failed.",
                fields = listOf(
                    "action" to "setLabelsViewMode",
                    "script" to projectId,
                    "labelsViewMode" to settings.overrideManagement.toLabelsViewMode()
                )
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        when (
            val result = runSettingsAction(
                context = context,
                error = "Docker Compose project name save failed.",
                fields = listOf(
                    "action" to "changeName",
                    "script" to projectId,
                    "newName" to projectName
                )
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // The description is trimmed before sending. The name was trimmed earlier by
        // validProjectDisplayName.
        when (
            val result = runSettingsAction(
                context = context,
                error = "Docker Compose project description save failed.",
                fields = listOf(
                    "action" to "changeDesc",
                    "script" to projectId,
                    "newDesc" to settings.description.trim()
                )
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // The final reload returns what the server now holds, not the values that were submitted.
        // It also repeats the overview lookup for the name.
        return loadProjectSettings(projectId)
    }

    // Loads one file of a project. A blank or missing path means the project's default file of
    // that kind. An explicit path is allowed only for YAML and must pass validResolvedPath before
    // any context lookup.
    override suspend fun loadFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String?
    ): AppResult<DockerComposeFileDocument> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // Whitespace-only paths become null, so " " asks for the default file rather than failing
        // validation.
        val requestedPath = path
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        if (kind != DockerComposeFileKind.YAML && requestedPath != null) {
            return invalidRequest("Only Compose YAML files can be selected by path.")
        }
        if (requestedPath != null && validResolvedPath(requestedPath) == null) {
            return invalidRequest("Docker Compose file path is invalid.")
        }
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Only override files depend on the project's override management setting.
        val overrideManagement = if (kind == DockerComposeFileKind.OVERRIDE) {
            // Only override files pay for this extra step: a full loadProjectSettings, including
            // its overview lookup, just to read the override management mode. Its error ends the
            // call.
            when (val settings = loadProjectSettings(normalizedProjectId)) {
                is AppResult.Success -> settings.data.overrideManagement
                is AppResult.Error -> return settings
                AppResult.Loading -> return AppResult.Loading
            }
        } else {
            // For YAML and ENV files, AUTOMATIC is passed to the parser.
            DockerComposeOverrideManagement.AUTOMATIC
        }
        val action = loadAction(kind)
        // The parser is told whether the default file was requested through requestedPath == null.
        // That value becomes the document's notion of a primary compose file.
        return executeWebGuiRequest(
            context,
            "Docker Compose file request failed.",
            { baseUrl ->
                buildList {
                    add("action" to action)
                    add("script" to normalizedProjectId)
                    // The "file" field is sent only for an explicit YAML path. The earlier check
                    // already refused a path for the other kinds.
                    if (kind == DockerComposeFileKind.YAML && requestedPath != null) {
                        add("file" to requestedPath)
                    }
                }.let { params ->
                    remoteDataSource.postExec(
                        baseUrl,
                        context.credential,
                        context.serverProfile.tlsPolicy,
                        params
                    )
                }
            },
            { body ->
                settingsParser.parseFile(
                    context.profileId,
                    normalizedProjectId,
                    kind,
                    body,
                    requestedPath == null,
                    overrideManagement
                ).toAppResult("Docker Compose file request failed.")
            }
        )
    }


    // Saves one file, then, for the primary YAML only, saves the detected profile names as
    // separate metadata. The file save decides success or failure; the metadata save can only add
    // a warning to a successful save.
    override suspend fun saveFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>?,
    ): AppResult<DockerComposeFileSaveResult> {
        val normalizedProjectId = validProjectId(document.projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // The resolved path is checked again before sending. For example,
        // "/mnt/user/app/compose.yml" passes, while "mnt/app.yml" (not absolute) or
        // "/mnt/../etc/x" (a ".." segment) gives a 400.
        val expectedPath = validResolvedPath(document.resolvedPath)
            ?: return invalidRequest("Docker Compose file path is invalid.")
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }
        // A document loaded for one server cannot be written to another.
        if (document.profileId != context.profileId) {
            return invalidRequest("Docker Compose profile changed before the file was saved.")
        }
        // The primary YAML needs detectedProfiles to be non-null. An empty list is accepted and
        // later saves an empty profile list.
        if (
            document.kind == DockerComposeFileKind.YAML &&
            document.isPrimaryComposeFile &&
            detectedProfiles == null
        ) {
            return invalidRequest("Analyze the Compose YAML before saving it.")
        }

        val savedResult = executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose file save failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = saveFields(
                        document = document,
                        projectId = normalizedProjectId,
                        expectedPath = expectedPath,
                        content = content,
                    ),
                )
            },
            parsePayload = { body ->
                settingsParser
                    .parseFileSave(
                        document = document,
                        content = content,
                        body = body,
                    )
                    .toAppResult("Docker Compose file save failed.")
            },
        )
        // Anything other than a successful Saved result, such as an error, a Loading result or
        // another save outcome, is returned as it is, and no metadata is written.
        val saved = (savedResult as? AppResult.Success)?.data as? DockerComposeFileSaveResult.Saved
            ?: return savedResult
        // Non-YAML files and secondary YAML files end here, since only the primary compose file
        // carries profile metadata.
        if (document.kind != DockerComposeFileKind.YAML || !document.isPrimaryComposeFile) {
            return savedResult
        }

        // The file itself is already saved; a failed profile metadata save only marks the result with a warning.
        val profiles = (
            DockerComposeProfileSelection.Named(detectedProfiles.orEmpty()).normalized()
        as? DockerComposeProfileSelection.Named)?.profiles.orEmpty()
        // detectedProfiles is non-null here because of the earlier check. The normalized names are
        // sent as a JSON array string, for example ["dev","prod"]. If normalization returns
        // something other than Named, an empty array is sent.
        val metadataResult = runSettingsAction(
            context = context,
            error = "Docker Compose profile metadata save failed.",
            fields = listOf(
                "action" to "saveProfiles",
                "script" to normalizedProjectId,
                "scriptContents" to json.encodeToString(ListSerializer(String.serializer()), profiles),
            ),
        )
        // Loading is treated like an error. The file save still counts as a success, marked with
        // profileMetadataWarning.
        return when (metadataResult) {
            is AppResult.Success -> savedResult
            is AppResult.Error -> AppResult.Success(saved.copy(profileMetadataWarning = true))
            AppResult.Loading -> AppResult.Success(saved.copy(profileMetadataWarning = true))
        }
    }

    // Deletes a project through one exec request. This action identifies the project by
    // "stackName" rather than the "script" field used elsewhere.
    override suspend fun deleteProject(
        projectId: String,
    ): AppResult<DockerComposeDeleteResult> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }
        return executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose project deletion failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "deleteStack",
                        "stackName" to normalizedProjectId,
                    ),
                )
            },
            parsePayload = { body ->
                settingsParser
                    .parseDelete(
                        projectId = normalizedProjectId,
                        body = body,
                    )
                    .toAppResult("Docker Compose project deletion failed.")
            },
        )
    }

    // Reads the project description with getDescription. Used only by loadProjectSettings, which
    // stops if this read fails.
    private suspend fun loadProjectDescription(
        context: DockerComposeRequestContext,
        projectId: String,
    ): AppResult<String> {
        return executeWebGuiRequest(
            context = context,
            defaultMessage = "Docker Compose project description request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "getDescription",
                        "script" to projectId,
                    ),
                )
            },
            parsePayload = { body ->
                settingsParser.parseDescription(body).toAppResult(
                    "Docker Compose project description request failed.",
                )
            },
        )
    }

    // The common shape of every settings write: one exec request whose reply is checked only for
    // success. The given error text serves both as the transport fallback message and as the
    // message for a blank plugin error.
    private suspend fun runSettingsAction(
        context: DockerComposeRequestContext,
        error: String,
        fields: List<Pair<String, String>>,
    ): AppResult<Unit> {
        return executeWebGuiRequest(
            context = context,
            defaultMessage = error,
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = fields,
                )
            },
            parsePayload = { body ->
                settingsParser.parseSuccess(body).toAppResult(error)
            },
        )
    }

    // Builds settings from the draft when the post-creation reload fails. projectPath is derived
    // from the projects root and the new id, and the external paths and env path are copied as
    // submitted.
    private fun fallbackCreatedProjectSettings(
        draft: DockerComposeProjectDraft,
        projectId: String,
        projectName: String,
    ): DockerComposeProjectSettings {
        return DockerComposeProjectSettings(
            profileId = draft.profileId,
            projectId = projectId,
            name = projectName,
            description = draft.description,
            sourceMode = draft.sourceMode,
            projectPath = "/boot/config/plugins/compose.manager/projects/$projectId",
            externalDirectoryPath = draft.existingDirectoryPath,
            externalYamlPath = draft.existingYamlPath,
            envPath = draft.envPath,
            useDefaultComposeFiles = draft.useDefaultComposeFiles,
            overrideManagement = draft.overrideManagement,
        )
    }

    // Runs one task read against a single given URL. Unlike the other helpers, it does not loop
    // over URLs and does not record a successful URL; inspectTask does both after all three reads
    // succeed.
    private suspend fun <T> loadTaskPayload(
        context: DockerComposeRequestContext,
        baseUrl: String,
        projectId: String,
        action: String,
        parse: (String) -> DockerComposeTaskPayload<T>,
    ): AppResult<T> {
        // Every task read sends just the action and the project id in "script". The parse function
        // passed in decides the type of the value.
        val response = try {
            remoteDataSource.postExec(
                baseUrl = baseUrl,
                credential = context.credential,
                tlsPolicy = context.serverProfile.tlsPolicy,
                fields = listOf(
                    "action" to action,
                    "script" to projectId,
                ),
            )
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (thrown: Throwable) {
            return AppResult.Error(
                UnraidRequestException(baseUrl, thrown).toAppError(
                    "Docker Compose task inspection failed.",
                ),
            )
        }

        return when (val classification = classifyDockerComposeResponse(response)) {
            DockerComposeResponseClassification.AuthenticationRejected -> {
                // The expired mark is set here, so inspectTask only has to pass SessionExpired
                // back.
                webGuiCredentialRepository.markExpired(context.profileId)
                AppResult.Error(AppError.SessionExpired)
            }

            DockerComposeResponseClassification.EndpointMissing -> {
                AppResult.Error(AppError.UnsupportedServerVersion)
            }

            is DockerComposeResponseClassification.Unavailable -> {
                AppResult.Error(
                    AppError.ApiError(
                        classification.statusCode ?: -1,
                        "Docker Compose task inspection failed.",
                    ),
                )
            }

            is DockerComposeResponseClassification.Payload -> {
                when (val payload = parse(classification.body)) {
                    is DockerComposeTaskPayload.Success -> AppResult.Success(payload.value)
                    is DockerComposeTaskPayload.Error -> pluginError(payload.message)
                    // An unreadable body becomes ParseError. A plugin Error becomes a 400 through
                    // pluginError, falling back to a default text when the message is blank.
                    DockerComposeTaskPayload.Invalid -> AppResult.Error(AppError.ParseError)
                }
            }
        }
    }

    // Tries each base URL in turn, classifies the responses, and returns the terminal
    // target or the last error seen.
    private suspend fun openTerminal(
        projectId: String,
        serviceName: String?,
        readOnly: Boolean,
        request: suspend (DockerComposeRequestContext, String) -> UnraidTextResponse
    ): AppResult<DockerComposeTerminalTarget> {
        // The request context is resolved again here, although callers already resolved it for
        // validation. The request lambda receives this context.
        val context = when (val credential = resolveRequestContext()) {
            is AppResult.Error -> return credential
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> credential.data
        }

        // Holds the error from the last URL that failed, as in executeWebGuiRequest.
        var lastError: AppError = AppError.NetworkUnavailable
        for (baseUrl in context.baseUrls) {
            val response = try {
                request(context, baseUrl)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(baseUrl, error).toAppError("Docker Compose terminal request failed.")
                continue
            }

            val body = when (val classification = classifyDockerComposeResponse(response)) {
                DockerComposeResponseClassification.AuthenticationRejected -> {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                DockerComposeResponseClassification.EndpointMissing -> {
                    lastError = AppError.UnsupportedServerVersion
                    continue
                }
                is DockerComposeResponseClassification.Unavailable -> {
                    lastError = AppError.ApiError(
                        code = classification.statusCode ?: -1,
                        message = "Docker Compose terminal request failed."
                    )
                    continue
                }
                is DockerComposeResponseClassification.Payload -> classification.body
            }

            // The bootstrap reply is either a direct target path or a wrapper path that needs a
            // second request. A null result counts as ParseError and the next URL is tried.
            val direct = DockerComposeTerminalTargetParser.parseBootstrap(
                body = body,
                baseUrl = baseUrl
            ) ?: run {
                lastError = AppError.ParseError
                continue
            }

            val target = when (direct) {
                is DockerComposeTerminalBootstrap.Direct -> direct.target
                is DockerComposeTerminalBootstrap.Wrapper -> {
                    // A wrapper target takes a second request to the same base URL, and its reply
                    // goes through the same classification. An auth rejection there also ends the
                    // call with SessionExpired.
                    val token = try {
                        remoteDataSource.loadTtydWrapper(
                            baseUrl = baseUrl,
                            credential = context.credential,
                            tlsPolicy = context.serverProfile.tlsPolicy,
                            relativePath = direct.target
                        )
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: Throwable) {
                        lastError = UnraidRequestException(baseUrl, error).toAppError("Docker Compose terminal request failed.")
                        continue
                    }
                    when (val tokenClassification = classifyDockerComposeResponse(token)) {
                        DockerComposeResponseClassification.AuthenticationRejected -> {
                            webGuiCredentialRepository.markExpired(context.profileId)
                            return AppResult.Error(AppError.SessionExpired)
                        }
                        DockerComposeResponseClassification.EndpointMissing -> {
                            lastError = AppError.UnsupportedServerVersion
                            continue
                        }
                        is DockerComposeResponseClassification.Unavailable -> {
                            lastError = AppError.ApiError(
                                code = tokenClassification.statusCode ?: -1,
                                message = "Docker Compose terminal request failed."
                            )
                            continue
                        }
                        is DockerComposeResponseClassification.Payload -> {
                            // The wrapper reply is parsed into the final path. A null result falls
                            // through to ParseError and the next base URL.
                            DockerComposeTerminalTargetParser.parseWrapper(
                                body = tokenClassification.body,
                                baseUrl = baseUrl
                            ) ?: run {
                                lastError = AppError.ParseError
                                continue
                            }
                        }
                    }
                }
            }

            // A URL is recorded only after both stages succeed on it.
            serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
            return AppResult.Success(
                DockerComposeTerminalTarget(
                    profileId = context.profileId,
                    projectId = projectId,
                    serviceName = serviceName,
                    path = target,
                    readOnly = readOnly
                )
            )
        }
        return AppResult.Error(lastError)
    }

    // Confirms that the named container is one of the project's services. It returns the name as
    // listed, which equals the trimmed input because the match is exact and case-sensitive.
    private suspend fun resolveVerifiedContainer(
        projectId: String,
        containerName: String,
    ): AppResult<String> {
        val normalizedName = validContainerName(containerName)
            ?: return invalidRequest("Docker Compose service is required.")
        // An error from the service listing is passed on unchanged, including SessionExpired.
        return when (val project = loadProjectServices(projectId)) {
            is AppResult.Success -> {
                val service = project.data.services.find { it.name == normalizedName }
                    ?: return invalidRequest("Docker Compose service is not available in this project.")
                AppResult.Success(service.name)
            }

            is AppResult.Error -> AppResult.Error(project.error)

            AppResult.Loading -> AppResult.Loading
        }
    }

    // Gathers everything a request needs for the active server. Checks run in order: server id,
    // profile, API key, WebGUI credential, base URLs. The first missing piece ends the call with
    // its own error.
    private suspend fun resolveRequestContext(): AppResult<DockerComposeRequestContext> {
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // The API key is needed even by WebGUI-only calls, since the context always carries it. It
        // authenticates the GraphQL discovery and CPU queries.
        val apiKey = authStore.getApiKey(serverId)
            ?: return AppResult.Error(AppError.Unauthorized)
        // Only a Ready credential continues. ApiKeyRequired maps to Unauthorized, and Denied maps
        // to a 403.
        val credential = when (val access = webGuiCredentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.NotReady -> {
                return AppResult.Error(
                    when (access.readiness) {
                        WebGuiCredentialReadiness.MISSING,
                        WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired

                        // A NotReady access whose readiness is READY is reported as ParseError.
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
        // An empty list is turned into ActiveServerNotFound. Every base URL loop in this class can
        // therefore rely on at least one URL.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        if (baseUrls.isEmpty()) {
            return AppResult.Error(AppError.ActiveServerNotFound)
        }
        return AppResult.Success(
            DockerComposeRequestContext(
                profileId = serverId,
                serverProfile = profile,
                apiKey = apiKey,
                credential = credential,
                baseUrls = baseUrls,
            ),
        )
    }

    // Asks one base URL's GraphQL endpoint for the installed plugin names, using the API key
    // rather than the WebGUI credential. Failures become Failed values instead of exceptions, so
    // loadOverview can choose between stopping and trying the next URL.
    private suspend fun discoverInstalledPlugins(
        context: DockerComposeRequestContext,
        baseUrl: String,
    ): PluginDiscoveryResult {
        // Trailing slashes are stripped so that a base URL ending in "/" still yields a single
        // "/graphql" suffix.
        val url = baseUrl.trimEnd('/') + "/graphql"
        val response = try {
            unraidHttpClient.postJsonResponse(
                url = url,
                body = INSTALLED_PLUGINS_QUERY_BODY,
                apiKey = context.apiKey,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (error: Throwable) {
            return PluginDiscoveryResult.Failed(
                UnraidRequestException(url, error).toAppError(
                    "Installed plugin discovery failed.",
                ),
            )
        }

        // The decode below can throw on a malformed body. This try turns that into a Failed result
        // instead of letting it escape.
        return try {
            when (response.statusCode) {
                // Status 401 or 403 means the API key was refused, and loadOverview stops at once
                // on this.
                401, 403 -> PluginDiscoveryResult.Failed(AppError.Unauthorized)
                in SUCCESS_STATUS_RANGE -> {
                    val parsed = json.decodeFromString<SystemGraphQlResponse>(response.body)
                    val errorMessage = parsed.errors?.firstOrNull()?.message
                    when {
                        // A reply without errors but with null data gives an empty set, which
                        // loadOverview reads as the plugin not being installed.
                        errorMessage == null -> PluginDiscoveryResult.Found(
                            (parsed.data?.installedUnraidPlugins ?: emptyList())
                                .mapNotNull(::normalizePluginName)
                                .toSet(),
                        )

                        // An error message mentioning "unauthorized", in any case, is treated like
                        // a refused key.
                        errorMessage.contains("unauthorized", ignoreCase = true) ->
                            PluginDiscoveryResult.Failed(AppError.Unauthorized)

                        // The server's schema does not know the queried field.
                        errorMessage.contains("Cannot query field", ignoreCase = true) ->
                            PluginDiscoveryResult.Failed(AppError.UnsupportedServerVersion)

                        else -> PluginDiscoveryResult.Failed(
                            AppError.ApiError(code = 400, message = errorMessage),
                        )
                    }
                }

                else -> PluginDiscoveryResult.Failed(
                    AppError.ApiError(
                        code = response.statusCode,
                        message = "Installed plugin discovery failed.",
                    ),
                )
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (error: Throwable) {
            PluginDiscoveryResult.Failed(
                UnraidRequestException(url, error).toAppError(
                    "Installed plugin discovery failed.",
                ),
            )
        }
    }

    // Looks up the CPU thread count for a profile and caches it per profile.
    // Each base URL is queried in turn until one yields a positive value;
    // if none does, 1 is used.
    private suspend fun resolveCpuThreadCount(context: DockerComposeRequestContext): Int {
        // A cached count is returned without any request. The lock is released before the queries
        // below.
        cpuThreadCountMutex.withLock {
            cpuThreadCountByProfile[context.profileId]?.let { return it }
        }

        // URLs are tried in order until one yields a positive thread count. Non-2xx replies,
        // malformed JSON and transport errors give null and move on; cancellation is rethrown from
        // onFailure. Example: URL A answers 500 and URL B reports 8 threads, so the result is 8.
        val resolvedThreadCount = context.baseUrls.firstNotNullOfOrNull { baseUrl ->
            runCatching {
                val baseUrlNormalized = baseUrl.trimEnd('/')
                val url = "$baseUrlNormalized/graphql"
                val response = unraidHttpClient.postJsonResponse(
                    url = url,
                    body = CPU_THREAD_COUNT_QUERY_BODY,
                    apiKey = context.apiKey,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                if (response.statusCode !in SUCCESS_STATUS_RANGE) {
                    return@runCatching null
                }
                val root = json.parseToJsonElement(response.body).jsonObject
                // Walks data.info.cpu.threads. A missing key, a non-integer value or a value of 0
                // or less gives null for this URL.
                root["data"]
                    ?.jsonObject
                    ?.get("info")
                    ?.jsonObject
                    ?.get("cpu")
                    ?.jsonObject
                    ?.get("threads")
                    ?.jsonPrimitive
                    ?.intOrNull
                    ?.takeIf { it > 0 }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        } ?: return 1

        // Only a resolved count is cached; the fallback of 1 is not stored, so a later call
        // queries again.
        cpuThreadCountMutex.withLock {
            // Only a positive resolved count reaches this write. A later call for the same profile
            // returns it from the cache.
            cpuThreadCountByProfile[context.profileId] = resolvedThreadCount
        }
        return resolvedThreadCount
    }

    // The shared loop behind most WebGUI calls. A thrown request, a missing endpoint or an
    // unavailable service is recorded and the next URL is tried. A rejected login marks the
    // credential expired and returns SessionExpired. A non-null parse result, even an error
    // result, is returned at once and records the URL as successful; only null moves on with
    // ParseError.
    private suspend fun <T> executeWebGuiRequest(
        context: DockerComposeRequestContext,
        defaultMessage: String,
        request: suspend (String) -> UnraidTextResponse,
        parsePayload: (String) -> AppResult<T>?,
    ): AppResult<T> {
        var lastError: AppError = AppError.NetworkUnavailable

        // Try each candidate base URL in turn, keeping the last failure for the final result.
        for (baseUrl in context.baseUrls) {
            val response = try {
                request(baseUrl)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(url = baseUrl, cause = error).toAppError(defaultMessage)
                continue
            }

            when (val classification = classifyDockerComposeResponse(response)) {
                DockerComposeResponseClassification.AuthenticationRejected -> {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }

                // No continue is needed here. The when is the last statement of the loop body, so
                // the loop moves to the next URL anyway.
                DockerComposeResponseClassification.EndpointMissing -> lastError = AppError.UnsupportedServerVersion
                is DockerComposeResponseClassification.Unavailable -> {
                    lastError = AppError.ApiError(code = classification.statusCode ?: -1, message = defaultMessage)
                }

                is DockerComposeResponseClassification.Payload -> {
                    val result = parsePayload(classification.body)
                    if (result == null) {
                        lastError = AppError.ParseError
                        continue
                    }
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                    // Example: if the parser maps a plugin error to AppResult.Error, that error is
                    // returned from here and the URL is still recorded as successful.
                    return result
                }
            }
        }

        return AppResult.Error(lastError)
    }

    // All counts are 0 and all collections are empty. Only the capability state tells the caller
    // why there are no projects.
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

    // Every input check in this class reports a 400 with its own message through this helper.
    private fun <T : Any> invalidRequest(message: String): AppResult<T> =
        AppResult.Error(AppError.ApiError(code = 400, message = message))

    // A null or blank plugin message, for example "  ", is replaced with "Docker Compose operation
    // failed." A non-blank message is kept unchanged.
    private fun <T : Any> pluginError(message: String?): AppResult<T> =
        AppResult.Error(
            AppError.ApiError(
                code = 400,
                message = message.takeUnless { it.isNullOrBlank() } ?: "Docker Compose operation failed.",
            ),
        )

    // A project id is a folder name under the projects root: trimmed, non-empty and unable to
    // leave that folder, since it is placed straight into paths.
    private fun validProjectId(projectId: String?): String? =
        projectId?.trim()?.takeIf { id ->
            id.isNotEmpty() && id != "." && id != ".." &&
                id.none { it == '/' || it == '\\' || it.isISOControl() }
        }

    // The name must start with a letter or digit, and it may then contain only letters, digits,
    // '_', '.' or '-'.
    private fun validContainerName(containerName: String?): String? =
        containerName?.trim()?.takeIf(CONTAINER_NAME_REGEX::matches)

    // Allows only letters, digits, '_', '.', '/' and '-', so for example "/bin/bash" passes.
    // Spaces, quotes and other characters fail, and openServiceConsole then falls back to "sh".
    private fun validComposeShell(shell: String?): String? =
        shell?.trim()?.takeIf(SHELL_REGEX::matches)

    // Unlike project ids, names may contain '/' or spaces. Only blank names and control characters
    // are refused.
    private fun validProjectDisplayName(name: String?): String? =
        name?.trim()?.takeIf { it.isNotEmpty() && it.none(Char::isISOControl) }

    // Only absolute paths without control characters or ".." segments are sent back to the server.
    private fun validResolvedPath(path: String?): String? =
        path?.trim()?.takeIf { value ->
            value.startsWith('/') && value.none(Char::isISOControl) && value.split('/').none { it == ".." }
        }

    // Installed plugins are reported as .plg file names; the bare lower-case name is compared.
    private fun normalizePluginName(name: String): String? =
        name.trim().substringAfterLast('/').lowercase().removeSuffix(".plg").takeIf(String::isNotEmpty)

    // Null means the body was unreadable, so executeWebGuiRequest moves on to the next base URL.
    private fun <T> DockerComposeSettingsPayload<T>.toAppResult(fallbackMessage: String): AppResult<T>? =
        when (this) {
            is DockerComposeSettingsPayload.Success -> AppResult.Success(value)
            is DockerComposeSettingsPayload.Error -> AppResult.Error(
                AppError.ApiError(code = 400, message = message?.takeIf(String::isNotBlank) ?: fallbackMessage),
            )
            // Invalid maps to null, which executeWebGuiRequest reads as an unreadable body:
            // ParseError and the next URL.
            DockerComposeSettingsPayload.Invalid -> null
        }

    // The server's labels view mode stores override management. Manual override management is sent
    // as "advanced" and automatic as "basic".
    private fun DockerComposeOverrideManagement.toLabelsViewMode(): String = when (this) {
        DockerComposeOverrideManagement.MANUAL -> "advanced"
        DockerComposeOverrideManagement.AUTOMATIC -> "basic"
    }

    // Maps the file kind to its exec read action. The when covers every kind, so adding a kind
    // forces an update here.
    private fun loadAction(kind: DockerComposeFileKind): String = when (kind) {
        DockerComposeFileKind.YAML -> "getYml"
        DockerComposeFileKind.ENV -> "getEnv"
        DockerComposeFileKind.OVERRIDE -> "getOverride"
    }

    // The expected path lets the plugin refuse the write when the target changed since loading.
    private fun saveFields(
        document: DockerComposeFileDocument,
        projectId: String,
        expectedPath: String,
        content: String,
    ): List<Pair<String, String>> = buildList {
        // The save action mirrors loadAction's read action for each file kind.
        add(
            "action" to when (document.kind) {
                DockerComposeFileKind.YAML -> "saveYml"
                DockerComposeFileKind.ENV -> "saveEnv"
                DockerComposeFileKind.OVERRIDE -> "saveOverride"
            },
        )
        add("script" to projectId)
        // The content is sent as it is, without trimming, so the file is written exactly as given.
        add("scriptContents" to content)
        add("expectedPath" to expectedPath)
        // Only secondary YAML documents name their file explicitly. The primary YAML and ENV and
        // override documents are identified by the project id and action alone.
        if (document.kind == DockerComposeFileKind.YAML && !document.isPrimaryComposeFile) {
            add("file" to expectedPath)
        }
        if (document.kind == DockerComposeFileKind.OVERRIDE) {
            // Override saves carry the management mode as "1" for AUTOMATIC and "0" for MANUAL.
            add("managed" to if (document.overrideManagement == DockerComposeOverrideManagement.AUTOMATIC) "1" else "0")
        }
    }

    // Only the external path that matches the source mode is sent filled; the other is cleared.
    private fun settingsFields(
        settings: DockerComposeProjectSettings,
        projectId: String,
    ): List<Pair<String, String>> = listOf(
        "action" to "setStackSettings",
        "script" to projectId,
        "envPath" to settings.envPath.trim(),
        "iconUrl" to settings.iconUrl.trim(),
        "webuiUrl" to settings.webUiUrl.trim(),
        "defaultProfile" to settings.defaultProfile.trim(),
        "extraComposeFiles" to settings.additionalComposeFiles.joinToString("\n"),
        "useDefaultComposeFiles" to settings.useDefaultComposeFiles.toString(),
        "externalComposePath" to settings.externalDirectoryPath.trim()
            .takeIf { settings.sourceMode == DockerComposeProjectSourceMode.EXISTING_DIRECTORY }.orEmpty(),
        "externalComposeFilePath" to settings.externalYamlPath.trim()
            .takeIf { settings.sourceMode == DockerComposeProjectSourceMode.EXISTING_YAML }.orEmpty(),
    )

    // Builds the addStack fields. Only the path that matches the source mode is added. For
    // example, an EXISTING_YAML draft sends stackFilePath and no stackPath, and a NEW_DEFAULT
    // draft sends neither.
    private fun createProjectFields(draft: DockerComposeProjectDraft): List<Pair<String, String>> = buildList {
        add("action" to "addStack")
        add("stackName" to draft.name)
        add("stackDesc" to draft.description)
        when (draft.sourceMode) {
            DockerComposeProjectSourceMode.NEW_DEFAULT -> Unit
            DockerComposeProjectSourceMode.EXISTING_DIRECTORY -> add("stackPath" to draft.existingDirectoryPath)
            DockerComposeProjectSourceMode.EXISTING_YAML -> add("stackFilePath" to draft.existingYamlPath)
        }
        add("useDefaultComposeFiles" to draft.useDefaultComposeFiles.toString())
        // Booleans here are sent as "true" or "false" through toString. The operation and override
        // fields elsewhere in this class use "1" and "0" instead.
        add("overrideManagementAutomatic" to (draft.overrideManagement == DockerComposeOverrideManagement.AUTOMATIC).toString())
        add("envPath" to draft.envPath)
    }

    private companion object {
        const val COMPOSE_MANAGER_PLUGIN = "compose.manager"
        const val COMPOSE_PROJECT_ROOT = "/boot/config/plugins/compose.manager/projects"
        const val DEFAULT_CONSOLE_SHELL = "sh"
        const val INVALID_REQUEST_CODE = 400
        const val GRAPHQL_ERROR_CODE = 400
        const val UNAUTHORIZED_STATUS_CODE = 401
        const val FORBIDDEN_STATUS_CODE = 403
        const val UNKNOWN_STATUS_CODE = -1
        /**
         * Used by both GraphQL calls. In discovery, 401 and 403 are checked before this range;
         * every other status outside it counts as a failure.
         */
        val SUCCESS_STATUS_RANGE = 200..299
        /**
         * Each GraphQL request body is a JSON object with a single query field, serialized once
         * into a string and reused for every call.
         */
        val INSTALLED_PLUGINS_QUERY_BODY = buildJsonObject {
            put("query", "query InstalledPlugins { installedUnraidPlugins }")
        }.toString()
        val CPU_THREAD_COUNT_QUERY_BODY = buildJsonObject {
            put("query", "query ComposeCpuThreads { info { cpu { threads } } }")
        }.toString()
        /**
         * Used by validContainerName. The anchors require the whole trimmed name to match, not
         * just part of it.
         */
        val CONTAINER_NAME_REGEX = Regex("^[A-Za-z0-9][A-Za-z0-9_.-]*$")
        /**
         * Used by validComposeShell. The name must be non-empty and made only of the listed
         * characters.
         */
        val SHELL_REGEX = Regex("^[A-Za-z0-9_./-]+$")
    }
}

