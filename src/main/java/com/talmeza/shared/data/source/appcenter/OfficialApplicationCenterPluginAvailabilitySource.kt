/*
 * Answers the community-applications check from the repository's installed plugins.
 */
package com.talmeza.shared.data.source.appcenter

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginRepository

class OfficialApplicationCenterPluginAvailabilitySource(
    private val pluginRepository: PluginRepository,
) : ApplicationCenterPluginAvailabilitySource {
    /**
     * Success becomes true when any plugin id reports isCommunityApplications, and false for an
     * empty list; an Error is returned as is, and Loading maps to Loading.
     */
    override suspend fun isCommunityApplicationsInstalled(): AppResult<Boolean> =
        when (val plugins = pluginRepository.loadInstalledPlugins()) {
            is AppResult.Success -> AppResult.Success(
                plugins.data.any { it.id.isCommunityApplications },
            )

            is AppResult.Error -> plugins
            AppResult.Loading -> AppResult.Loading
        }
}
