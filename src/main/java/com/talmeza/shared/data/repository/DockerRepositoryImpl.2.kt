package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.mapper.toDockerSummary
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

internal class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
) : DockerRepository {
    // Queries the docker containers and, when the server rejects parts of the query,
    // retries with reduced query bodies that leave out the unsupported argument or fields.
    override suspend fun getDockerSummary(): AppResult<DockerSummary> {
        // Each lookup returns early: a missing server id or profile both report no active server,
        // and a missing API key reports unauthorized before any request is sent.
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId)
            ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            // The fallbacks never chain beyond what is written: a skip-cache retry is not followed
            // by further reductions, and only the no-update-status retry may fall through to the
            // web UI retry. A failing retry maps its first error directly to a result instead of
            // trying another body.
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
                    // A successful transport result can still carry GraphQL errors; data is only
                    // trusted when the error list is empty.
                    val errors = primaryResult.data.errors
                    when {
                        errors.isEmpty() -> AppResult.Success(
                            toDockerSummary(
                                primaryResult.data.containers,
                                serverProfile,
                            ),
                        )
                        // The skip-cache check runs before the unauthorized check, so a response
                        // that reports both an unsupported skip-cache argument and an auth failure
                        // is retried first; the retry then surfaces the unauthorized error if it
                        // persists.
                        hasUnsupportedDockerSkipCacheArgument(errors) -> {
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
                                            toDockerSummary(
                                                noSkipCacheResult.data.containers,
                                                serverProfile,
                                            ),
                                        )
                                    } else {
                                        // Only the first error of the retried response decides the
                                        // outcome; the rest are dropped.
                                        val noSkipCacheError = noSkipCacheErrors.first()
                                        if (noSkipCacheError.contains("unauthorized", ignoreCase = true)) {
                                            AppResult.Error(AppError.Unauthorized)
                                        } else {
                                            // A GraphQL-level error carries no HTTP status here,
                                            // so 400 is used as a fixed code with the server's
                                            // message.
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
                                // Loading is passed through unchanged so callers see the same
                                // state the query produced.
                                AppResult.Loading -> AppResult.Loading
                            }
                        }
                        // Only the first error is inspected for "unauthorized",
                        // case-insensitively; an auth message later in the list falls to the field
                        // checks or to the generic 400 below.
                        errors.first().contains("unauthorized", ignoreCase = true) -> {
                            AppResult.Error(AppError.Unauthorized)
                        }
                        // Checked before the update field, so when both the web UI and update
                        // fields are rejected, the web UI retry runs and its own update-field
                        // error is reported as a 400 rather than retried again.
                        hasUnsupportedDockerWebUiField(errors) -> {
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
                                            toDockerSummary(
                                                webUiFallbackResult.data.containers,
                                                serverProfile,
                                            ),
                                        )
                                    }
                                }
                                is AppResult.Error -> AppResult.Error(webUiFallbackResult.error)
                                AppResult.Loading -> AppResult.Loading
                            }
                        }
                        // After dropping update status, the response may still reject the web UI
                        // field; that case gets one more retry without web UI, which is why this
                        // branch nests its own web UI fallback.
                        hasUnsupportedDockerUpdateField(errors) -> {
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
                                        fallbackErrors.isEmpty() -> AppResult.Success(
                                            toDockerSummary(
                                                fallbackPayload.containers,
                                                serverProfile,
                                            ),
                                        )
                                        hasUnsupportedDockerWebUiField(fallbackErrors) -> {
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
                                                            toDockerSummary(
                                                                webUiFallbackResult.data.containers,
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
            // Rethrown so coroutine cancellation is not turned into an error result by the
            // catch-all below.
            throw cancellationException
        } catch (throwable: Throwable) {
            // Any other failure, including those thrown inside a retry, ends as one error result
            // with this fallback message.
            AppResult.Error(throwable.toAppError("Failed to load docker data."))
        }
    }

}
