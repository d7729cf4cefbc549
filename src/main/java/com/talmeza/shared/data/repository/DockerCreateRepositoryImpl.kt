/*
 * Creates, loads and edits Docker containers on the active server through its WebGUI session.
 * Every public method first builds a request context (active server id, its profile and a ready
 * WebGUI credential), and credential states that are not ready become errors. The load methods go
 * through requestAcrossBaseUrls, which tries each resolved base URL until one succeeds.
 * createContainer checks the draft against the live Docker summary, streams the remote create or
 * update output through a parser into the onEvent callback, then polls the summary to confirm the
 * result. Its failures are both sent as a Failed progress event and returned as the error.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.DockerUpdateWebGuiStreamParser
import com.talmeza.shared.data.parser.isDockerCreateLoginPayload
import com.talmeza.shared.data.parser.toDockerCreateFormFields
import com.talmeza.shared.data.source.docker.DockerContainerNotEditableException
import com.talmeza.shared.data.source.docker.DockerCreateSessionExpiredException
import com.talmeza.shared.data.source.docker.RemoteDockerCreateDataSource
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerTemplateKind
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference



/**
 * The verification settings and the retry delay are constructor parameters, so the polling loop in
 * verifyAppliedContainer can be run with other counts and waits, or with a delay function that
 * does not sleep.
 */
class DockerCreateRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val remoteDataSource: RemoteDockerCreateDataSource,
    private val dockerRepository: DockerRepository,
    private val verificationAttempts: Int = DEFAULT_VERIFICATION_ATTEMPTS,
    private val verificationDelayMillis: Long = DEFAULT_VERIFICATION_DELAY_MILLIS,
    private val delayBeforeVerificationRetry: suspend (Long) -> Unit = DockerCreateRepositoryImplRetryDelay()
) : DockerCreateRepository {
    override suspend fun loadEnvironment(): AppResult<DockerCreateEnvironment> {
        // An Error or Loading from the context is returned unchanged, so no remote call is made
        // without a ready credential. The same guard opens every public method.
        val context = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            is AppResult.Loading -> return AppResult.Loading
        }

        // The remote data source call is wrapped so that each base URL is tried in turn, and the
        // first one that works is recorded for the server.
        return requestAcrossBaseUrls(context, "Failed to load Docker create environment.") { baseUrl ->
            remoteDataSource.loadEnvironment(
                baseUrl = baseUrl,
                serverProfile = context.serverProfile,
                credential = context.credential
            )
        }
    }

    override suspend fun loadTemplate(
        template: DockerTemplateReference
    ): AppResult<DockerContainerDraft> {
        val context = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            is AppResult.Loading -> return AppResult.Loading
        }

        // A blank template needs nothing from the server: it becomes a blank draft for the active
        // server id with the reference attached. Only the context lookup still has to succeed.
        if (template.kind == DockerTemplateKind.BLANK) {
            return AppResult.Success(
                DockerContainerDraft.blank(context.serverId).copy(
                    template = template
                )
            )
        }
        // A non-blank template with an empty or whitespace-only path is rejected with 400 before
        // any network request.
        if (template.path.isBlank()) {
            return AppResult.Error(AppError.ApiError(INVALID_REQUEST_CODE, "Docker template path is required."))
        }

        return requestAcrossBaseUrls(context, "Failed to load Docker container template.") { baseUrl ->
            remoteDataSource.loadTemplate(
                baseUrl = baseUrl,
                serverProfile = context.serverProfile,
                credential = context.credential,
                template = template
            )
        }
    }

    override suspend fun loadExistingContainer(
        containerId: String
    ): AppResult<DockerContainerDraft> {
        val context = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            is AppResult.Loading -> return AppResult.Loading
        }

        // The container is looked up in a fresh Docker summary, not taken from the caller, so an
        // id that has disappeared gives 404 instead of a remote request for a missing container.
        val summary = when (val result = dockerRepository.getDockerSummary()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            is AppResult.Loading -> return AppResult.Loading
        }
        val currentContainer = summary.containers.firstOrNull { it.id == containerId }
            ?: return AppResult.Error(AppError.ApiError(NOT_FOUND_CODE, "The container is no longer available."))

        return requestAcrossBaseUrls(
            context,
            "Failed to load the Docker container configuration."
        ) { baseUrl ->
            remoteDataSource.loadExistingContainer(
                baseUrl = baseUrl,
                serverProfile = context.serverProfile,
                credential = context.credential,
                containerId = currentContainer.id,
                containerName = currentContainer.name
            )
        }
    }

    /**
     * 424 is the code of the error returned when verification gives up without a summary error of
     * its own. The other codes label the validation failures in this class.
     */
    private companion object {
        /**
         * With 6 attempts and 400 ms, verification reads the summary up to 6 times and waits 5
         * times, about 2000 ms in all.
         */
        const val DEFAULT_VERIFICATION_ATTEMPTS: Int = 6
        const val DEFAULT_VERIFICATION_DELAY_MILLIS: Long = 400L
        const val MAX_LOGIN_PROBE_BYTES = 128 * 1024
        const val INVALID_REQUEST_CODE = 400
        const val FORBIDDEN_CODE = 403
        const val NOT_FOUND_CODE = 404
        const val CONFLICT_CODE = 409
        const val UNPROCESSABLE_CONTENT_CODE = 422
        const val VERIFICATION_FAILED_CODE = 424
    }

    /**
     * Validation failures, a missing base URL, stream problems and verification failures each emit
     * exactly one Failed event through withFailureEvent before the error is returned. Loading
     * returns without any event.
     */
    override suspend fun createContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit
    ): AppResult<DockerContainerSummary> {
        val requestContext = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return withFailureEvent(result, onEvent)
            AppResult.Loading -> return AppResult.Loading
        }
        // The draft carries the profile id it was built for. If the active server has changed
        // since then, the draft would be applied to the wrong server, so it is refused with 409.
        if (draft.profileId != requestContext.serverId) {
            return withFailureEvent(
                AppResult.Error(AppError.ApiError(code = CONFLICT_CODE, message = "The active server changed.")),
                onEvent
            )
        }

        // The trimmed name is used for the duplicate checks and for verification. The form fields
        // are built from the draft itself.
        val trimmedName = draft.name.trim()

        val summary = when (val result = dockerRepository.getDockerSummary()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return withFailureEvent(result, onEvent)
            AppResult.Loading -> return AppResult.Loading
        }
        // originalContainer is looked up only for edits. For a new container it stays null and the
        // checks that use it are skipped.
        val originalContainer = draft.editContext?.let { context ->
            summary.containers.firstOrNull { it.id == context.originalContainerId }
        }
        // For a new container, any existing name that matches ignoring case is a conflict. For
        // example, a draft named " Plex " is trimmed to "Plex" and clashes with an existing
        // "plex".
        if (draft.editContext == null && summary.containers.any { it.name.equals(trimmedName, ignoreCase = true) }) {
            return withFailureEvent(
                AppResult.Error(
                    AppError.ApiError(code = CONFLICT_CODE, message = "A container with this name already exists.")
                ),
                onEvent
            )
        }
        val editContext = draft.editContext
        if (editContext != null) {
            if (originalContainer == null) {
                return withFailureEvent(
                    AppResult.Error(
                        AppError.ApiError(code = NOT_FOUND_CODE, message = "The container is no longer available.")
                    ),
                    onEvent
                )
            }
            // The container being edited must still carry the name recorded in the edit context.
            // Otherwise it was renamed or replaced since the draft was loaded, and the update is
            // refused with 409.
            if (originalContainer?.name?.equals(editContext.existingContainerName, ignoreCase = true) != true) {
                return withFailureEvent(
                    AppResult.Error(
                        AppError.ApiError(
                            code = CONFLICT_CODE,
                            message = "The container changed before it could be updated."
                        )
                    ),
                    onEvent
                )
            }
            // When editing, the original container is excluded by id, so keeping or changing the
            // case of its own name is allowed. A rename that collides with another container is
            // rejected.
            if (summary.containers.any {
                    it.id != editContext.originalContainerId &&
                        it.name.equals(trimmedName, ignoreCase = true)
                }
            ) {
                return withFailureEvent(
                    AppResult.Error(
                        AppError.ApiError(
                            code = CONFLICT_CODE,
                            message = "A container with this name already exists."
                        )
                    ),
                    onEvent
                )
            }
        }

        // Only the first resolved base URL is used. Create and update requests are not retried on
        // other URLs, unlike the load methods.
        val baseUrl = serverBaseUrlResolver
            .resolveGraphQlBaseUrls(requestContext.serverProfile)
            .firstOrNull()
            ?: return withFailureEvent(
                AppResult.Error(AppError.NetworkUnavailable),
                onEvent
            )

        // The parser, the completion flag and the login probe buffer are shared between the chunk
        // handler and the checks that run after the remote call returns.
        val parser = DockerUpdateWebGuiStreamParser()
        // The flag starts false. A null value is also treated as not completed by the check after
        // streaming.
        val streamCompleted = AtomicReference<Boolean?>(false)
        val loginProbe = AtomicReference<ByteArray?>(ByteArray(0))

        return runCatching {
            val onConnected = DockerCreateRepositoryImplCreateConnectedHandler(onEvent)
            val onChunk = DockerCreateRepositoryImplCreateChunkHandler(
                loginProbe,
                parser,
                streamCompleted,
                onEvent
            )

            // A draft without an edit context is posted as a new container. With one, the same
            // form fields go to the update endpoint. Both use the credential's CSRF token.
            if (editContext == null) {
                remoteDataSource.createContainer(
                    baseUrl = baseUrl,
                    serverProfile = requestContext.serverProfile,
                    credential = requestContext.credential,
                    fields = draft.toDockerCreateFormFields(requestContext.credential.csrfToken),
                    onConnected = onConnected,
                    onChunk = onChunk
                )
            } else {
                remoteDataSource.updateContainer(
                    baseUrl = baseUrl,
                    serverProfile = requestContext.serverProfile,
                    credential = requestContext.credential,
                    fields = draft.toDockerCreateFormFields(requestContext.credential.csrfToken),
                    onConnected = onConnected,
                    onChunk = onChunk
                )
            }

            // Events the parser still yields at finish are handled like streamed ones: Completed
            // only sets the flag, and every other event is converted and forwarded.
            parser.finish().forEach { streamEvent ->
                if (streamEvent == DockerUpdateStreamEvent.Completed) {
                    streamCompleted.set(true)
                }
                streamEvent.toDockerCreateProgressEvent()?.let { event -> onEvent(event) }
            }

            // A login page in place of the worker output means the WebGUI session has expired.
            if (isDockerCreateLoginPayload(loginProbe.get()!!.decodeToString())) {
                // expireCredential marks the stored credential expired, and the caller receives
                // SessionExpired together with a Failed event.
                return@runCatching withFailureEvent(expireCredential(requestContext.serverId), onEvent)
            }
            // A stream that ended without a Completed event counts as a network failure, even
            // though the HTTP call itself returned normally.
            if (streamCompleted.get() != true) {
                return@runCatching withFailureEvent(AppResult.Error(AppError.NetworkUnavailable), onEvent)
            }

            // The base URL is recorded as good only after the stream completed, and before
            // verification starts.
            serverBaseUrlResolver.recordSuccessfulBaseUrl(requestContext.serverId, baseUrl)
            onEvent(DockerCreateProgressEvent.VerifyingContainer)
            // Passing the replaced id stops an edited container from being confirmed by the old
            // instance that is still listed under the same name.
            val verified = verifyAppliedContainer(
                name = trimmedName,
                replacedContainerId = editContext?.originalContainerId
            )
            // Completed is sent only here, after verification finds the container. The stream's
            // own Completed event is never forwarded.
            when (verified) {
                is AppResult.Success -> {
                    onEvent(DockerCreateProgressEvent.Completed)
                    verified
                }
                is AppResult.Error -> withFailureEvent(verified, onEvent)
                AppResult.Loading -> AppResult.Loading
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is CancellationException -> throw throwable
                is UnraidHttpStatusException -> {
                    // The helper decides from the status code whether the credential is expired.
                    // When it reports that it expired the credential, SessionExpired is returned.
                    // Any other status is mapped through toAppError.
                    if (
                        expireWebGuiCredentialIfUnauthorized(
                            profileId = requestContext.serverId,
                            statusCode = throwable.statusCode,
                            credentialRepository = webGuiCredentialRepository
                        )
                    ) {
                        withFailureEvent(AppResult.Error(AppError.SessionExpired), onEvent)
                    } else {
                        withFailureEvent(
                            AppResult.Error(throwable.toAppError("Docker container creation failed.")),
                            onEvent
                        )
                    }
                }
                is DockerCreateSessionExpiredException -> {
                    // A session-expired signal from the data source also marks the credential
                    // expired and is reported as SessionExpired.
                    expireCredential(requestContext.serverId)
                        .let { withFailureEvent(it, onEvent) }
                }
                else -> withFailureEvent(
                    AppResult.Error(throwable.toAppError("Docker container creation failed.")),
                    onEvent
                )
            }
        }
    }

    // Polls the Docker summary until a container with the given name (and, on replacement,
    // a different id than the replaced one) shows up.
    private suspend fun verifyAppliedContainer(
        name: String,
        replacedContainerId: String?,
    ): AppResult<DockerContainerSummary> {
        // This default error is returned only if no summary read failed. A failed read replaces
        // it, so the last failure seen is what the caller gets.
        var lastError: AppError = AppError.ApiError(
            VERIFICATION_FAILED_CODE,
            if (replacedContainerId == null) {
                "The container was not found after creation."
            } else {
                "The updated container was not confirmed after reconstruction."
            },
        )
        // The count is coerced to at least 1, so a setting of 0 or less still gives one summary
        // read. With 1 attempt, the check below is 0 < 0 and no delay happens.
        repeat(verificationAttempts.coerceAtLeast(1)) { attempt ->
            when (val summary = dockerRepository.getDockerSummary()) {
                is AppResult.Success -> {
                    // A match needs the same name ignoring case and, for an update, an id
                    // different from the replaced container's id.
                    val container = summary.data.containers.firstOrNull { existing ->
                        existing.name.equals(name, ignoreCase = true) &&
                            (replacedContainerId == null || existing.id != replacedContainerId)
                    }
                    if (container != null) return AppResult.Success(container)
                }
                is AppResult.Error -> lastError = summary.error
                AppResult.Loading -> Unit
            }
            // There is no wait after the last attempt. A negative delay setting is coerced to 0.
            if (attempt < verificationAttempts - 1) {
                delayBeforeVerificationRetry(verificationDelayMillis.coerceAtLeast(0))
            }
        }
        return AppResult.Error(lastError)
    }

    /**
     * Both a missing active server id and a missing profile for that id give ActiveServerNotFound.
     * Credential access is checked only after that.
     */
    private suspend fun requestContext(): AppResult<DockerCreateRequestContext> {
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        return when (val credentialAccess = webGuiCredentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.Ready -> AppResult.Success(
                DockerCreateRequestContext(
                    serverId,
                    serverProfile,
                    credentialAccess.credential,
                ),
            )
            // ApiKeyRequired maps to Unauthorized, and Denied maps to a 403 error with a fixed
            // message.
            WebGuiCredentialAccess.ApiKeyRequired -> AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> AppResult.Error(
                AppError.ApiError(FORBIDDEN_CODE, "WebGUI access is unavailable."),
            )
            is WebGuiCredentialAccess.NotReady -> AppResult.Error(
                when (credentialAccess.readiness) {
                    // A missing or expired credential both ask the user to sign in again through
                    // SessionExpired.
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED,
                    -> AppError.SessionExpired
                    // READY reported inside NotReady contradicts itself and is returned as
                    // ParseError.
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
    }

    // Tries each resolved base URL in turn until one request succeeds.
    private suspend fun <T> requestAcrossBaseUrls(
        ctx: DockerCreateRequestContext,
        failureMessage: String,
        request: suspend (String) -> T,
    ): AppResult<T> {
        var lastError: Throwable? = null
        // An empty URL list leaves lastError null, and the result becomes NetworkUnavailable.
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(ctx.serverProfile)) {
            try {
                val result = request(baseUrl)
                serverBaseUrlResolver.recordSuccessfulBaseUrl(ctx.serverId, baseUrl)
                return AppResult.Success(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: DockerCreateSessionExpiredException) {
                println("[DockerCreate] stage=request_session_expired")
                return expireCredential(ctx.serverId)
            } catch (e: DockerContainerNotEditableException) {
                return AppResult.Error(
                    AppError.ApiError(
                        code = UNPROCESSABLE_CONTENT_CODE,
                        message = "This container cannot be edited because Docker Manager has no editable template.",
                    ),
                )
            } catch (e: UnraidHttpStatusException) {
                println("[DockerCreate] stage=request_http_failed code=${e.statusCode}")
                // An unauthorized status that expires the credential stops the loop. Other status
                // codes are kept as the last error, and the next URL is tried.
                if (expireWebGuiCredentialIfUnauthorized(
                        profileId = ctx.serverId,
                        statusCode = e.statusCode,
                        credentialRepository = webGuiCredentialRepository,
                    )
                ) {
                    return AppResult.Error(AppError.SessionExpired)
                }
                // Each failure is wrapped with the base URL that produced it. Only the last one is
                // reported through toAppError with the caller's failure message.
                lastError = UnraidRequestException(baseUrl, e)
            } catch (e: Throwable) {
                println("[DockerCreate] stage=request_failed error=${e::class.simpleName ?: "Unknown"}")
                lastError = UnraidRequestException(baseUrl, e)
            }
        }
        return AppResult.Error(lastError?.toAppError(failureMessage) ?: AppError.NetworkUnavailable)
    }

    /**
     * The stored credential is marked expired first, so later context lookups for this server
     * report it as not ready.
     */
    private suspend fun expireCredential(serverId: String): AppResult.Error {
        webGuiCredentialRepository.markExpired(serverId)
        return AppResult.Error(AppError.SessionExpired)
    }

    /**
     * The Failed event is awaited before the error is returned, so a collector sees the failure
     * before the caller gets the result.
     */
    private suspend fun withFailureEvent(
        result: AppResult.Error,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit,
    ): AppResult.Error {
        onEvent(DockerCreateProgressEvent.Failed(result.error))
        return result
    }


    // Server and WebGUI login resolved for a single container-create request.
    private data class DockerCreateRequestContext(
        val serverId: String,
        val serverProfile: ServerProfile,
        val credential: WebGuiCredential,
    )
}

// Completion is not forwarded as a progress event
internal fun DockerUpdateStreamEvent.toDockerCreateProgressEvent(): DockerCreateProgressEvent? = when (this) {
    // Each streamed event maps one-to-one onto a progress event with the same data, except
    // Completed.
    DockerUpdateStreamEvent.Connected -> DockerCreateProgressEvent.Connected
    is DockerUpdateStreamEvent.LogLine -> DockerCreateProgressEvent.LogLine(text)
    is DockerUpdateStreamEvent.LayerState -> DockerCreateProgressEvent.LayerState(layerId, text)
    is DockerUpdateStreamEvent.LayerProgress -> DockerCreateProgressEvent.LayerProgress(layerId, text)
    // Completion is recorded in createContainer's completion flag instead. The Completed progress
    // event is sent only after verification succeeds.
    DockerUpdateStreamEvent.Completed -> null
    is DockerUpdateStreamEvent.Failed -> DockerCreateProgressEvent.Failed(error)
}
