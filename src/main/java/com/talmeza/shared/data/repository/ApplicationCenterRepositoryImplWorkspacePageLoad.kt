package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceRequest

/**
 * Suspend lambda for a workspace page; it runs loadWorkspaceLocked under the caller's lock and
 * returns its result unchanged.
 */
internal class ApplicationCenterRepositoryImplWorkspacePageLoad(
    private val impl: ApplicationCenterRepositoryImpl,
    private val context: CommunityApplicationsRequestContext,
    private val request: ApplicationCenterWorkspaceRequest,
) : suspend () -> ApplicationCenterWorkspacePage {
    override suspend fun invoke(): ApplicationCenterWorkspacePage =
        impl.loadWorkspaceLocked(context, request, true)
}
