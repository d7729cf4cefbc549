package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository

class DockerCreateRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val dockerRepository: DockerRepository,
    private val verificationAttempts: Int,
    private val verificationDelayMillis: Long,
    private val delayBeforeVerificationRetry: suspend (Long) -> Unit,
) : DockerCreateRepository {
    // Polls the Docker summary until a container with the given name (and, on replacement,
    // a different id than the replaced one) shows up.
    private suspend fun verifyAppliedContainer(
        name: String,
        replacedContainerId: String?,
    ): AppResult<DockerContainerSummary> {
        // Returned only when no poll ever failed; a failed summary call replaces it, so the last
        // such failure is reported.
        var lastError: AppError = AppError.ApiError(
            424,
            if (replacedContainerId == null) {
                "The container was not found after creation."
            } else {
                "The updated container was not confirmed after reconstruction."
            },
        )
        // At least one attempt runs even when verificationAttempts is zero or negative; e.g. 3
        // attempts poll three times with two delays between them.
        repeat(verificationAttempts.coerceAtLeast(1)) { attempt ->
            when (val summary = dockerRepository.getDockerSummary()) {
                is AppResult.Success -> {
                    // On replacement the old container may still be listed under the same name, so
                    // a match must also carry a new id.
                    val container = summary.data.containers.firstOrNull { existing ->
                        existing.name.equals(name, ignoreCase = true) &&
                            (replacedContainerId == null || existing.id != replacedContainerId)
                    }
                    if (container != null) return AppResult.Success(container)
                }
                is AppResult.Error -> lastError = summary.error
                // A loading result counts as a used attempt without changing the error.
                AppResult.Loading -> Unit
            }
            // No delay follows the final attempt, so the caller isn't held up after the last poll.
            if (attempt < verificationAttempts - 1) {
                // A negative delay is clamped to zero.
                delayBeforeVerificationRetry(verificationDelayMillis.coerceAtLeast(0))
            }
        }
        return AppResult.Error(lastError)
    }

    /**
     * Active server id, its profile and a ready WebGUI credential must all resolve before a create
     * request can be built.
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
            WebGuiCredentialAccess.ApiKeyRequired -> AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> AppResult.Error(
                AppError.ApiError(403, "WebGUI access is unavailable."),
            )
            is WebGuiCredentialAccess.NotReady -> AppResult.Error(
                when (credentialAccess.readiness) {
                    // Missing and expired credentials both ask the user to sign in again.
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED,
                    -> AppError.SessionExpired
                    // READY inside NotReady is contradictory, so it is reported as a parse error.
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
    }
}
