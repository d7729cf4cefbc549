package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

import kotlinx.coroutines.sync.withLock

/**
 * Suspend lambda that loads the detail popup for one item.
 */
internal class ApplicationCenterRepositoryImplDetailLoad(
    private val impl: ApplicationCenterRepositoryImpl,
    private val context: CommunityApplicationsRequestContext,
    private val item: ApplicationCenterItem,
) : suspend () -> ApplicationCenterDetail {
    override suspend fun invoke(): ApplicationCenterDetail {
        // Here the cache lock is taken explicitly, only around the installed-status lookup, so the
        // network post below runs without holding it.
        val resolvedItem = impl.displayedCacheMutex.withLock {
            impl.resolveInstalledInventoryLocked(context).withInstalledStatus(item)
        }
        val parser = impl.parser
        // The name and id used are those after installed status is applied.
        val body = impl.postBody(
            context,
            listOf(
                "action" to "getPopupDescription",
                "appName" to resolvedItem.name,
                "appPath" to resolvedItem.id,
            ),
        )
        return parser.parseDetail(body, resolvedItem)
    }
}
