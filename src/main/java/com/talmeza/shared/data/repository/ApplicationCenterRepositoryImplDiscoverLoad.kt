package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover

/**
 * Suspend lambda for the discover view; expects its caller to hold the cache lock.
 */
internal class ApplicationCenterRepositoryImplDiscoverLoad(
    private val impl: ApplicationCenterRepositoryImpl,
    private val context: CommunityApplicationsRequestContext,
    private val maxPerSection: Int,
) : suspend () -> ApplicationCenterDiscover {
    override suspend fun invoke(): ApplicationCenterDiscover {
        val installedInventory = impl.resolveInstalledInventoryLocked(context)
        // Installed statuses are applied to every section after loading.
        return impl.loadDiscoverLocked(
            context,
            maxPerSection,
            true,
        ).withInstalledStatuses(installedInventory)
    }
}
