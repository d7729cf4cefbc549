package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage

/**
 * Suspend lambda for one repositories page; expects its caller to hold the cache lock.
 */
internal class ApplicationCenterRepositoryImplRepositoriesPageLoad(
    private val impl: ApplicationCenterRepositoryImpl,
    private val context: CommunityApplicationsRequestContext,
    private val request: ApplicationCenterCatalogRequest,
) : suspend () -> ApplicationCenterRepositoryPage {
    override suspend fun invoke(): ApplicationCenterRepositoryPage {
        val page = impl.loadRepositoriesLocked(context, request, true)
        // More pages remain while pageNumber times pageSize is below the total, e.g. page 3 of 10
        // with 30 total ends paging. Duplicate ids keep their first entry.
        return ApplicationCenterRepositoryPage(
            context.profileId,
            page.pageNumber,
            page.totalRepositories,
            page.pageNumber * page.pageSize < page.totalRepositories,
            page.items.distinctBy { it.id },
        )
    }
}
