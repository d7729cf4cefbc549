package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext

/**
 * Binds a context to a context-taking block so it can be passed where a no-argument suspend
 * function is expected.
 */
internal class ApplicationCenterRepositoryImplContextBoundBlock<T>(
    private val block: suspend (CommunityApplicationsRequestContext) -> T,
    private val context: CommunityApplicationsRequestContext,
) : suspend () -> T {
    override suspend fun invoke(): T = block(context)
}
