package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterPage

/**
 * Suspend lambda that builds one catalog page; the caller is expected to hold the cache lock, as
 * the Locked helpers it calls assume.
 */
internal class ApplicationCenterRepositoryImplCatalogPageLoad(
    private val impl: ApplicationCenterRepositoryImpl,
    private val context: CommunityApplicationsRequestContext,
    private val request: ApplicationCenterCatalogRequest,
) : suspend () -> ApplicationCenterPage {
    override suspend fun invoke(): ApplicationCenterPage {
        val installedInventory = impl.resolveInstalledInventoryLocked(context)
        val page = impl.loadCatalogLocked(context, request, true)
        // Items are marked installed, then de-duplicated by id keeping the first; e.g. page 2 of
        // size 20 with 45 apps gives 40 < 45, so more remain.
        return ApplicationCenterPage(
            context.profileId,
            request.query,
            request.categoryId,
            page.pageNumber,
            page.totalApps,
            // More pages remain while the items seen so far don't cover the total.
            page.pageNumber * page.pageSize < page.totalApps,
            page.items
                .map(installedInventory::withInstalledStatus)
                .distinctBy { it.id },
        )
    }
}
