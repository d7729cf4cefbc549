package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.server.ServerProfile

class DashboardRepositoryImpl : DashboardRepository {
    /**
     * Resolves the case model and its image data URL for the dashboard, taken from the
     * display case, the public probe and the branding settings.
     */
    suspend fun resolveDashboardCaseModel(
        serverId: String,
        serverProfile: ServerProfile,
        apiKey: String,
        data: DashboardGraphQlData,
        options: DashboardQueryOptions
    ): ResolvedDashboardCaseModel {
        val displayCase = data.info?.display?.case
        val publicCaseModelProbe =
            when {
                displayCase != null ->
                    DashboardCaseModelProbe(
                        resolved = true,
                        model = displayCase.icon.normalizeCurrentCaseModel()
                    )
                // A requested display case that came back null yields a default probe instead of
                // loading the public probe.
                options.includeDisplayCase ->
                    DashboardCaseModelProbe()
                else ->
                    loadPublicCaseModelProbe(serverId, serverProfile)
            }
        val branding = data.customization?.activationCode?.branding
        val brandingCaseModel = branding?.caseModel.normalizeCurrentCaseModel()
        // A resolved probe wins even when its model is null; branding is consulted only when the
        // probe is unresolved.
        val caseModel =
            if (publicCaseModelProbe.resolved) {
                publicCaseModelProbe.model
            } else {
                brandingCaseModel
            }
        // Only a model ending in ".png" (any case) counts as a custom image reference, so other
        // models get no data URL.
        val customCaseModelReference =
            caseModel?.takeIf { it.endsWith(".png", ignoreCase = true) }
        val resolvedCaseModelReference =
            if (publicCaseModelProbe.resolved) {
                customCaseModelReference
            } else {
                // Here caseModel is the branding model, so the fallback reuses it when
                // caseModelImage is missing or blank.
                if (brandingCaseModel?.endsWith(
                        suffix = ".png",
                        ignoreCase = true
                    ) != true
                ) {
                    null
                } else {
                    branding
                        ?.caseModelImage
                        ?.trim()
                        ?.ifBlank {
                            null
                        }
                        ?: customCaseModelReference
                }
            }

        // Image resolution runs only when a reference exists.
        return ResolvedDashboardCaseModel(
            caseModel = caseModel,
            caseModelImageDataUrl =
                resolvedCaseModelReference?.let { reference ->
                    resolveCaseModelImageDataUrl(
                        serverId = serverId,
                        serverProfile = serverProfile,
                        apiKey = apiKey,
                        source = reference
                    )
                }
        )
    }

}
