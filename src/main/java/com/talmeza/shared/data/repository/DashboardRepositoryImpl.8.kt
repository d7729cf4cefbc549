package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import kotlinx.coroutines.withTimeoutOrNull

class DashboardRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository?,
) : DashboardRepository {
    // Last successful base URL first, then the profile's candidates without trailing slashes.
    private fun caseModelImageBaseUrls(serverId: String, serverProfile: ServerProfile): List<String> =
        (
            listOfNotNull(serverBaseUrlResolver.lastSuccessfulBaseUrl(serverId)) +
                graphQlBaseUrlCandidates(serverProfile)
                    .map { it.trimEnd('/') }
                    .filter { it.isNotBlank() }
            ).distinct()

    private suspend fun loadPublicCaseModelProbe(
        serverId: String,
        serverProfile: ServerProfile,
    ): DashboardCaseModelProbe {
        // URLs are gathered before the timeout starts, so only probing counts against it.
        val baseUrls = caseModelImageBaseUrls(serverId, serverProfile)
        // On timeout the probe yields an empty DashboardCaseModelProbe instead of an error, so a
        // slow server never stalls the dashboard longer than 2.5 s.
        return withTimeoutOrNull(CASE_MODEL_PROBE_TIMEOUT_MS) {
            probeCaseModelUrls(baseUrls, this@DashboardRepositoryImpl, serverProfile, serverId)
        } ?: DashboardCaseModelProbe()
    }

    /**
     * Builds the WebGUI context only when the profile exists, a ready credential is available and
     * at least one base URL resolves.
     */
    private suspend fun resolveCaseModelWebGuiContext(profileId: String): AppResult<DashboardCaseModelWebGuiContext> {
        val serverProfile = serverRepository.getServerProfile(profileId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // With no credential repository configured, every WebGUI context lookup fails as
        // SessionExpired.
        val credentialRepository = webGuiCredentialRepository
            ?: return AppResult.Error(AppError.SessionExpired)
        val credential = when (val access = credentialRepository.access(profileId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> return AppResult.Error(
                AppError.ApiError(
                    403,
                    "WebGUI access is unavailable.",
                ),
            )
            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
        // An empty list of resolved URLs is reported like a missing profile.
        if (baseUrls.isEmpty()) return AppResult.Error(AppError.ActiveServerNotFound)
        return AppResult.Success(
            DashboardCaseModelWebGuiContext(
                profileId,
                serverProfile,
                credential,
                baseUrls,
            ),
        )
    }

    private companion object {
        const val CASE_MODEL_PROBE_TIMEOUT_MS = 2_500L
    }
}
