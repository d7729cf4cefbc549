package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeResourceParser
import com.talmeza.shared.data.dockercompose.DockerComposeResponseClassification
import com.talmeza.shared.data.dockercompose.DockerComposeServiceParser
import com.talmeza.shared.data.dockercompose.DockerComposeServicePayload
import com.talmeza.shared.data.dockercompose.classifyDockerComposeResponse
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.client.UnraidTextResponse
import java.util.concurrent.CancellationException

class DockerComposeRepositoryImpl(
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) : DockerComposeRepository {
    private val serviceParser = DockerComposeServiceParser()
    private val resourceParser = DockerComposeResourceParser()

    override suspend fun loadProjectServices(projectId: String): AppResult<DockerComposeProjectDetail> {
        // The project id is trimmed, so a blank id is rejected here and surrounding whitespace
        // never reaches the request.
        val normalizedProjectId = projectId.trim()
        if (normalizedProjectId.isEmpty()) {
            return AppResult.Error(AppError.ApiError(400, "Docker Compose project is required."))
        }

        val context = resolveRequestContext().let { result ->
            when (result) {
                is AppResult.Success -> result.data
                is AppResult.Error -> return result
                // Loading is passed through unchanged rather than treated as an error.
                AppResult.Loading -> return AppResult.Loading
            }
        }

        // Holds the error from the most recent failing base URL. It stays NetworkUnavailable only
        // when there are no base URLs to try.
        var lastError: AppError = AppError.NetworkUnavailable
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
                // Rethrown so coroutine cancellation is never recorded as a request failure or
                // swallowed by the catch-all below.
                throw error
            } catch (error: Throwable) {
                lastError = toAppError(
                    error = UnraidRequestException(baseUrl, error),
                    fallbackMessage = "Docker Compose service request failed.",
                )
                // Skips to the next base URL. Only a later success or a terminal classification
                // overrides the error stored here.
                return@forEach
            }
            when (val classification = classifyDockerComposeResponse(response)) {
                DockerComposeResponseClassification.AuthenticationRejected -> {
                    // A rejected credential is marked expired and the loop stops at once, since
                    // every other base URL would use the same credential.
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                DockerComposeResponseClassification.EndpointMissing -> {
                    lastError = AppError.UnsupportedServerVersion
                }
                is DockerComposeResponseClassification.Unavailable -> {
                    lastError = AppError.ApiError(
                        statusCode = classification.statusCode ?: -1,
                        message = "Compose Manager Plus is temporarily unavailable.",
                    )
                }
                is DockerComposeResponseClassification.Payload -> {
                    when (val parsed = serviceParser.parse(normalizedProjectId, classification.body)) {
                        is DockerComposeServicePayload.Success -> {
                            // The base URL that answered is recorded only after the body parses,
                            // so an address that returns garbage is not remembered as working.
                            serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                            return AppResult.Success(parsed.detail)
                        }
                        is DockerComposeServicePayload.PluginError -> {
                            // A plugin-reported error is returned without trying other URLs,
                            // because it describes the project rather than the connection.
                            return AppResult.Error(AppError.ApiError(400, parsed.message))
                        }
                        DockerComposeServicePayload.Invalid -> {
                            // An unparseable body is treated like a transport failure, so another
                            // base URL still gets a chance.
                            lastError = AppError.ParseError
                        }
                    }
                }
            }
        }
        return AppResult.Error(lastError)
    }

    override suspend fun loadResources(): AppResult<Map<String, DockerComposeResourceSample>> {
        val context = resolveRequestContext().let { result ->
            when (result) {
                is AppResult.Success -> result.data
                is AppResult.Error -> return result
                AppResult.Loading -> return AppResult.Loading
            }
        }
        // The thread count is resolved once and before the request, so every sample in the
        // snapshot is scaled by the same value.
        val cpuThreads = resolveCpuThreadCount(context)
        return executeWebGuiRequest(
            context = context,
            fallbackMessage = "Docker Compose resource request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf("action" to "getComposeLoadSnapshot"),
                )
            },
            decode = { body ->
                resourceParser.parse(body, cpuThreads, nowMillis())?.let { AppResult.Success(it) }
            },
        )
    }

}
