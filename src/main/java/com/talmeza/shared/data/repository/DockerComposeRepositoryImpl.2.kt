package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeOverviewParser
import com.talmeza.shared.data.dockercompose.DockerComposeResponseClassification
import com.talmeza.shared.data.dockercompose.classifyDockerComposeResponse
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

internal class DockerComposeRepositoryImpl(
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val overviewParser: DockerComposeOverviewParser = DockerComposeOverviewParser(),
) : DockerComposeRepository {
    private companion object {
        private const val COMPOSE_MANAGER_PLUGIN = "compose.manager"
    }

    /**
     * Tries each resolved base URL in order and returns the first definite result, otherwise the
     * most recent error.
     */
    override suspend fun loadOverview(): AppResult<DockerComposeOverview> {
        val requestContext = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }

        // Stays NetworkUnavailable only if no base URL records an error, for example when baseUrls
        // is empty.
        var lastError: AppError = AppError.NetworkUnavailable
        var sawEndpointMissing = false
        var sawOperationalFailure = false

        for (baseUrl in requestContext.baseUrls) {
            when (val discovery = discoverInstalledPlugins(requestContext, baseUrl)) {
                is PluginDiscoveryResult.Found -> {
                    // A successful plugin listing without compose.manager is a definite answer, so
                    // it returns NOT_INSTALLED without trying the remaining base URLs.
                    if (COMPOSE_MANAGER_PLUGIN !in discovery.pluginNames) {
                        return AppResult.Success(
                            emptyOverview(
                                requestContext.profileId,
                                DockerComposeCapabilityState.NOT_INSTALLED,
                            ),
                        )
                    }

                    val response = try {
                        remoteDataSource.loadOverview(
                            baseUrl = baseUrl,
                            credential = requestContext.credential,
                            tlsPolicy = requestContext.serverProfile.tlsPolicy,
                        )
                    } catch (cause: CancellationException) {
                        // Cancellation is rethrown before the general catch so that it is never
                        // recorded as a request failure and never triggers the next base URL.
                        throw cause
                    } catch (cause: Throwable) {
                        sawOperationalFailure = true
                        lastError = UnraidRequestException(baseUrl, cause).toAppError("Docker Compose request failed.")
                        continue
                    }

                    // Authentication rejection stops the loop at once and marks the stored
                    // credential expired, because a different base URL would present the same
                    // rejected credential.
                    when (val classification = classifyDockerComposeResponse(response)) {
                        DockerComposeResponseClassification.AuthenticationRejected -> {
                            webGuiCredentialRepository.markExpired(requestContext.profileId)
                            return AppResult.Error(AppError.SessionExpired)
                        }

                        DockerComposeResponseClassification.EndpointMissing -> {
                            sawEndpointMissing = true
                            continue
                        }

                        is DockerComposeResponseClassification.Unavailable -> {
                            sawOperationalFailure = true
                            lastError = AppError.ApiError(
                                classification.statusCode ?: -1,
                                "Compose Manager Plus is temporarily unavailable.",
                            )
                            continue
                        }

                        is DockerComposeResponseClassification.Payload -> {
                            val overview = overviewParser.parse(requestContext.profileId, classification.body)
                            // An unparseable body counts as an operational failure, and the next
                            // base URL is tried.
                            if (overview == null) {
                                sawOperationalFailure = true
                                lastError = AppError.ParseError
                                continue
                            }
                            // Only the URL that produced a parsed overview is recorded as
                            // successful.
                            serverBaseUrlResolver.recordSuccessfulBaseUrl(requestContext.profileId, baseUrl)
                            return AppResult.Success(overview)
                        }
                    }
                }

                is PluginDiscoveryResult.Failed -> {
                    // Unauthorized from discovery ends the attempt immediately; other discovery
                    // errors fall through to the next base URL.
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

}
