package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.source.docker.RemoteDockerCreateDataSource
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerTemplateKind
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver

/**
 * Verification settings are constructor parameters so the attempt count, the delay and the delay
 * function itself can be replaced, for example with a no-op wait.
 */
class DockerCreateRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val remoteDataSource: RemoteDockerCreateDataSource,
    private val dockerRepository: DockerRepository,
    private val verificationAttempts: Int = DEFAULT_VERIFICATION_ATTEMPTS,
    private val verificationDelayMillis: Long = DEFAULT_VERIFICATION_DELAY_MILLIS,
    private val delayBeforeVerificationRetry: suspend (Long) -> Unit = DockerCreateRepositoryImplClosure()
) : DockerCreateRepository {
    override suspend fun loadEnvironment(): AppResult<DockerCreateEnvironment> {
        // Error and Loading from the context are passed straight through, so nothing remote is
        // attempted until the server profile and credential are resolved.
        val context = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            is AppResult.Loading -> return AppResult.Loading
        }

        // The message is used when no base URL yields a usable result.
        return requestAcrossBaseUrls(context, "Failed to load Docker create environment.") { baseUrl ->
            remoteDataSource.loadEnvironment(
                baseUrl = baseUrl,
                profile = context.serverProfile,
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

        // A blank template is built locally from the server id and never hits the network, so it
        // works even without a path.
        if (template.kind == DockerTemplateKind.BLANK) {
            return AppResult.Success(
                DockerContainerDraft.blank(context.serverId).copy(
                    template = template
                )
            )
        }
        // Non-blank templates need a path; an empty or whitespace-only path is rejected as a 400
        // before any base URL is tried.
        if (template.path.isBlank()) {
            return AppResult.Error(AppError.ApiError(400, "Docker template path is required."))
        }

        return requestAcrossBaseUrls(context, "Failed to load Docker container template.") { baseUrl ->
            remoteDataSource.loadTemplate(
                baseUrl = baseUrl,
                profile = context.serverProfile,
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

        // The id is checked against the current Docker summary first, so a removed container fails
        // locally with 404 and no remote config request is made.
        val summary = when (val result = dockerRepository.getDockerSummary()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            is AppResult.Loading -> return AppResult.Loading
        }
        val currentContainer = summary.containers.firstOrNull { it.id == containerId }
            ?: return AppResult.Error(AppError.ApiError(404, "The container is no longer available."))

        return requestAcrossBaseUrls(
            context,
            "Failed to load the Docker container configuration."
        ) { baseUrl ->
            remoteDataSource.loadExistingContainer(
                baseUrl = baseUrl,
                profile = context.serverProfile,
                credential = context.credential,
                containerId = currentContainer.id,
                containerName = currentContainer.name
            )
        }
    }

    private companion object {
        /**
         * With the defaults, verification spans at most six attempts at 400 ms apart, roughly 2
         * seconds of waiting.
         */
        const val DEFAULT_VERIFICATION_ATTEMPTS: Int = 6
        const val DEFAULT_VERIFICATION_DELAY_MILLIS: Long = 400L
        /**
         * The limit is 131072 bytes (128 × 1024).
         */
        const val MAX_LOGIN_PROBE_BYTES = 128 * 1024
        const val INVALID_REQUEST_CODE = 400
        const val FORBIDDEN_CODE = 403
        const val NOT_FOUND_CODE = 404
        const val CONFLICT_CODE = 409
        const val UNPROCESSABLE_CONTENT_CODE = 422
        const val VERIFICATION_FAILED_CODE = 424
    }
}
