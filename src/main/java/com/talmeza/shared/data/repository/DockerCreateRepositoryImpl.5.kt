package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.source.docker.DockerContainerNotEditableException
import com.talmeza.shared.data.source.docker.DockerCreateSessionExpiredException
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

class DockerCreateRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
): DockerCreateRepository {
    // Tries each resolved base URL in turn until one request succeeds.
    private suspend fun <T> requestAcrossBaseUrls(
        ctx: DockerCreateRequestContext,
        failureMessage: String,
        request: suspend (String) -> T,
    ): AppResult<T> {
        var lastError: Throwable? = null
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(ctx.serverProfile)) {
            try {
                val result = request(baseUrl)
                // The working base URL is recorded only after the request returns, so a failed URL
                // is never remembered as good.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(ctx.serverId, baseUrl)
                return AppResult.Success(result)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation stops the loop instead of being recorded as a
                // failure and moving on to the next base URL.
                throw e
            } catch (e: DockerCreateSessionExpiredException) {
                // An expired create session ends the attempt at once: the stored credential is
                // marked expired and no other base URL is tried.
                println("[DockerCreate] stage=request_session_expired")
                return expireCredential(ctx.serverId)
            } catch (e: DockerContainerNotEditableException) {
                // A container with no editable template is reported as a 422 on the first URL,
                // since another base URL would give the same answer.
                return AppResult.Error(
                    AppError.ApiError(
                        code = 422,
                        message = "This container cannot be edited because Docker Manager has no editable template.",
                    ),
                )
            } catch (e: UnraidHttpStatusException) {
                println("[DockerCreate] stage=request_http_failed code=${e.statusCode}")
                // Only a status the helper treats as unauthorized expires the credential and
                // stops; any other HTTP status falls through to the next base URL.
                if (expireWebGuiCredentialIfUnauthorized(
                        serverId = ctx.serverId,
                        statusCode = e.statusCode,
                        webGuiCredentialRepository = webGuiCredentialRepository,
                    )
                ) {
                    return AppResult.Error(AppError.SessionExpired)
                }
                lastError = UnraidRequestException(baseUrl, e)
            } catch (e: Throwable) {
                println("[DockerCreate] stage=request_failed error=${e::class.simpleName ?: "Unknown"}")
                lastError = UnraidRequestException(baseUrl, e)
            }
        }
        // With no resolved base URLs, lastError stays null and the result is NetworkUnavailable;
        // otherwise only the last URL's failure is reported.
        return AppResult.Error(lastError?.toAppError(failureMessage) ?: AppError.NetworkUnavailable)
    }

    private suspend fun expireCredential(serverId: String): AppResult.Error {
        webGuiCredentialRepository.markExpired(serverId)
        return AppResult.Error(AppError.SessionExpired)
    }

    private suspend fun AppResult.Error.withFailureEvent(
        onEvent: suspend (DockerCreateProgressEvent) -> Unit,
    ): AppResult.Error {
        // Emits the Failed event, then returns the same error so callers can chain it into their
        // return.
        onEvent(DockerCreateProgressEvent.Failed(error))
        return this
    }

    private companion object {
    }
}
