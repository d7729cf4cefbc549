package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeResponseClassification
import com.talmeza.shared.data.dockercompose.DockerComposeTerminalBootstrap
import com.talmeza.shared.data.dockercompose.DockerComposeTerminalTargetParser
import com.talmeza.shared.data.dockercompose.classifyDockerComposeResponse
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

class DockerComposeRepositoryImpl(
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val remoteDataSource: RemoteDockerComposeDataSource
) : DockerComposeRepository {
    // Tries each base URL in turn, classifies the responses, and returns the terminal
    // target or the last error seen.
    private suspend fun openTerminal(
        projectId: String,
        serviceName: String,
        readOnly: Boolean,
        request: suspend (DockerComposeRequestContext, String) -> UnraidTextResponse
    ): AppResult<DockerComposeTerminalTarget> {
        val context = when (val credential = resolveRequestContext()) {
            is AppResult.Error -> return credential
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> credential.data
        }

        // Stays NetworkUnavailable only when no base URL was tried, for example an empty list;
        // otherwise it holds the failure from the last URL attempted.
        var lastError: AppError = AppError.NetworkUnavailable
        for (baseUrl in context.baseUrls) {
            val response = try {
                request(context, baseUrl)
            } catch (error: CancellationException) {
                // Cancellation is rethrown rather than recorded as an error, so a cancelled
                // coroutine stops the whole loop instead of moving on to the next base URL.
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(baseUrl, error).toAppError("Docker Compose terminal request failed.")
                continue
            }

            val body = when (val classification = classifyDockerComposeResponse(response)) {
                DockerComposeResponseClassification.AuthenticationRejected -> {
                    // A rejected credential applies to every base URL of the profile, so the
                    // session is marked expired and the loop stops instead of trying the remaining
                    // URLs.
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                DockerComposeResponseClassification.EndpointMissing -> {
                    // A missing endpoint is recorded but does not stop the loop, since another
                    // base URL may still reach a server that provides it.
                    lastError = AppError.UnsupportedServerVersion
                    continue
                }
                is DockerComposeResponseClassification.Unavailable -> {
                    lastError = AppError.ApiError(
                        statusCode = classification.statusCode ?: -1,
                        htmlExcerpt = "Docker Compose terminal request failed."
                    )
                    continue
                }
                is DockerComposeResponseClassification.Payload -> classification.body
            }

            val direct = DockerComposeTerminalTargetParser.parseBootstrap(
                payload = body,
                baseUrl = baseUrl
            ) ?: run {
                lastError = AppError.ParseError
                continue
            }

            // A Direct bootstrap already carries the target path. A Wrapper needs a second request
            // to the same base URL before the target is known.
            val target = when (direct) {
                is DockerComposeTerminalBootstrap.Direct -> direct.target
                is DockerComposeTerminalBootstrap.Wrapper -> {
                    val token = try {
                        remoteDataSource.loadTtydWrapper(
                            baseUrl = baseUrl,
                            credential = context.credential,
                            tlsPolicy = context.serverProfile.tlsPolicy,
                            targetPath = direct.target
                        )
                    } catch (error: CancellationException) {
                        // Rethrown for the same reason as the first request: cancellation must not
                        // be treated as one URL's failure.
                        throw error
                    } catch (error: Throwable) {
                        lastError = UnraidRequestException(baseUrl, error).toAppError("Docker Compose terminal request failed.")
                        continue
                    }
                    when (val tokenClassification = classifyDockerComposeResponse(token)) {
                        DockerComposeResponseClassification.AuthenticationRejected -> {
                            // The wrapper request uses the same credential, so a rejection here
                            // ends the search just like a rejection of the first request.
                            webGuiCredentialRepository.markExpired(context.profileId)
                            return AppResult.Error(AppError.SessionExpired)
                        }
                        DockerComposeResponseClassification.EndpointMissing -> {
                            lastError = AppError.UnsupportedServerVersion
                            continue
                        }
                        is DockerComposeResponseClassification.Unavailable -> {
                            lastError = AppError.ApiError(
                                statusCode = tokenClassification.statusCode ?: -1,
                                htmlExcerpt = "Docker Compose terminal request failed."
                            )
                            continue
                        }
                        is DockerComposeResponseClassification.Payload -> {
                            DockerComposeTerminalTargetParser.parseWrapper(
                                payload = tokenClassification.body,
                                baseUrl = baseUrl
                            ) ?: run {
                                lastError = AppError.ParseError
                                continue
                            }
                        }
                    }
                }
            }

            // Recorded only after the full chain, including any wrapper step, has produced a
            // target, so a URL that fails partway is never stored as the working one.
            serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
            return AppResult.Success(
                DockerComposeTerminalTarget(
                    serverProfileId = context.profileId,
                    projectId = projectId,
                    serviceName = serviceName,
                    targetPath = target,
                    readOnly = readOnly
                )
            )
        }
        // Reached only when every base URL failed without an authentication rejection.
        return AppResult.Error(lastError)
    }
}
