package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.parseWebGuiCaseModel
import com.talmeza.shared.domain.server.ServerProfile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Probes each base URL in order and returns the case model from the first one that answers with a
 * success status.
 */
internal class DashboardRepositoryImplPublicCaseModelProbe(
    private val baseUrls: List<String>,
    private val repository: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val serverId: String,
) : suspend (CoroutineScope) -> DashboardCaseModelProbe {

    override suspend fun invoke(scope: CoroutineScope): DashboardCaseModelProbe {
        for (baseUrl in baseUrls) {
            try {
                val response = repository.unraidHttpClient.getTextResponse(
                    url = "$baseUrl/",
                    tlsPolicy = serverProfile.tlsPolicy,
                )
                // A non-success status falls through to the next base URL, just as an exception
                // does.
                if (response.statusCode in DashboardRepositoryImpl.HTTP_SUCCESS_RANGE) {
                    // The working base URL is recorded before parsing, so it is kept even if the
                    // case model turns out empty.
                    repository.serverBaseUrlResolver.recordSuccessfulBaseUrl(
                        serverId = serverId,
                        baseUrl = baseUrl,
                    )
                    return DashboardCaseModelProbe(
                        resolved = true,
                        model = parseWebGuiCaseModel(response.body).normalizeCurrentCaseModel(),
                    )
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that the catch-all below cannot swallow it and keep
                // probing after the caller cancelled.
                throw error
            } catch (_: Throwable) {
                // Unreachable or failing base URL: try the next one.
            }
        }
        // Every base URL failed, or the list was empty: a default probe is returned.
        return DashboardCaseModelProbe()
    }
}
