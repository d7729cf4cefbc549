package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.DockerUpdateWebGuiStreamParser
import com.talmeza.shared.data.parser.isDockerCreateLoginPayload
import com.talmeza.shared.data.parser.toDockerCreateFormFields
import com.talmeza.shared.data.source.docker.DockerCreateSessionExpiredException
import com.talmeza.shared.data.source.docker.RemoteDockerCreateDataSource
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class DockerCreateRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val remoteDataSource: RemoteDockerCreateDataSource,
    private val dockerRepository: DockerRepository
) : DockerCreateRepository {

    override suspend fun createContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit
    ): AppResult<DockerContainerSummary> {
        // Every Error path goes through withFailureEvent so the progress listener always hears
        // about the failure; Loading is passed back without an event.
        val requestContext = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return withFailureEvent(result, onEvent)
            AppResult.Loading -> return AppResult.Loading
        }
        // Rejects the draft when it was built for a different server than the one now active, so
        // its form fields are never posted to the wrong server.
        if (draft.profileId != requestContext.serverId) {
            return withFailureEvent(
                AppResult.Error(AppError.ApiError(statusCode = 409, message = "The active server changed.")),
                onEvent
            )
        }

        val trimmedName = draft.name.trim()

        val summary = when (val result = dockerRepository.getDockerSummary()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return withFailureEvent(result, onEvent)
            AppResult.Loading -> return AppResult.Loading
        }
        val originalContainer = draft.editContext?.let { context ->
            summary.containers.firstOrNull { it.id == context.originalContainerId }
        }
        // For a new container any case-insensitive name match is a conflict; "Plex" and "plex"
        // count as the same.
        if (draft.editContext == null && summary.containers.any { it.name.equals(trimmedName, ignoreCase = true) }) {
            return withFailureEvent(
                AppResult.Error(
                    AppError.ApiError(statusCode = 409, message = "A container with this name already exists.")
                ),
                onEvent
            )
        }
        val editContext = draft.editContext
        if (editContext != null) {
            if (originalContainer == null) {
                return withFailureEvent(
                    AppResult.Error(
                        AppError.ApiError(statusCode = 404, message = "The container is no longer available.")
                    ),
                    onEvent
                )
            }
            // Compares the name seen now with the name captured when editing began; a rename or
            // replacement in between aborts with 409 instead of overwriting a different container.
            if (originalContainer?.name?.equals(editContext.existingContainerName, ignoreCase = true) != true) {
                return withFailureEvent(
                    AppResult.Error(
                        AppError.ApiError(
                            statusCode = 409,
                            message = "The container changed before it could be updated."
                        )
                    ),
                    onEvent
                )
            }
            // The duplicate-name check on edit skips the container being replaced, so keeping the
            // same name (in any letter case) is allowed.
            if (summary.containers.any {
                    it.id != editContext.originalContainerId &&
                        it.name.equals(trimmedName, ignoreCase = true)
                }
            ) {
                return withFailureEvent(
                    AppResult.Error(
                        AppError.ApiError(
                            statusCode = 409,
                            message = "A container with this name already exists."
                        )
                    ),
                    onEvent
                )
            }
        }

        // Only the first resolved base URL is tried; an empty list fails with NetworkUnavailable
        // before any request is made.
        val baseUrl = serverBaseUrlResolver
            .resolveGraphQlBaseUrls(requestContext.serverProfile)
            .firstOrNull()
            ?: return withFailureEvent(
                AppResult.Error(AppError.NetworkUnavailable),
                onEvent
            )

        val parser = DockerUpdateWebGuiStreamParser()
        // Starts at false rather than null so the later "!= true" check fails the run unless a
        // Completed event is actually seen.
        val streamCompleted = AtomicReference<Boolean?>(false)
        // Starts as an empty array, never null, so the "!!" below only fails if a chunk closure
        // stores null into it.
        val loginProbe = AtomicReference<ByteArray?>(ByteArray(0))

        // runCatching also catches cancellation, so the getOrElse below rethrows
        // CancellationException to keep coroutine cancellation working.
        return runCatching {
            val onConnected = DockerCreateRepositoryImplCreateContainerOnConnectedClosure(onEvent)
            val onChunk = DockerCreateRepositoryImplCreateContainerOnChunkClosure(
                loginProbe,
                parser,
                streamCompleted,
                onEvent
            )

            if (editContext == null) {
                remoteDataSource.createContainer(
                    baseUrl = baseUrl,
                    profile = requestContext.serverProfile,
                    credential = requestContext.credential,
                    payload = draft.toDockerCreateFormFields(requestContext.credential.csrfToken),
                    onConnected = onConnected,
                    onChunk = onChunk
                )
            } else {
                remoteDataSource.updateContainer(
                    baseUrl = baseUrl,
                    profile = requestContext.serverProfile,
                    credential = requestContext.credential,
                    payload = draft.toDockerCreateFormFields(requestContext.credential.csrfToken),
                    onConnected = onConnected,
                    onChunk = onChunk
                )
            }

            // Flushes whatever the parser still buffers after the stream ends; a Completed event
            // held back until here must still set streamCompleted, or a finished run would be
            // reported as NetworkUnavailable.
            parser.finish().forEach { streamEvent ->
                if (streamEvent == DockerUpdateStreamEvent.Completed) {
                    streamCompleted.set(true)
                }
                toDockerCreateProgressEvent(streamEvent)?.let { event -> onEvent(event) }
            }

            // A login page in place of the worker output means the WebGUI session has expired.
            if (isDockerCreateLoginPayload(loginProbe.get()!!.decodeToString())) {
                return@runCatching withFailureEvent(expireCredential(requestContext.serverId), onEvent)
            }
            // A stream that closed without a Completed event is treated as a dropped connection,
            // not a success, even when the HTTP call returned normally.
            if (streamCompleted.get() != true) {
                return@runCatching withFailureEvent(AppResult.Error(AppError.NetworkUnavailable), onEvent)
            }

            // Recorded only after the worker output proved complete, so a base URL that served a
            // login page or a truncated stream is never recorded as successful.
            serverBaseUrlResolver.recordSuccessfulBaseUrl(requestContext.serverId, baseUrl)
            onEvent(DockerCreateProgressEvent.VerifyingContainer)
            // On an edit, the replaced container's id is passed so verification can tell the new
            // container apart from the one it replaced.
            val verified = verifyAppliedContainer(
                name = trimmedName,
                replacedContainerId = editContext?.originalContainerId
            )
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
                    // A status that expires the stored WebGUI credential is reported as
                    // SessionExpired; any other HTTP status becomes a generic creation failure.
                    if (
                        expireWebGuiCredentialIfUnauthorized(
                            serverId = requestContext.serverId,
                            statusCode = throwable.statusCode,
                            webGuiCredentialRepository = webGuiCredentialRepository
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
                    // The data source signals an expired session by this exception; it goes
                    // through the same credential expiry path as a login page found in the stream.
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

}
