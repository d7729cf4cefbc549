package com.talmeza.shared.data.repository

import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary

/**
 * Builds the workspace summary from three independent metadata requests sent with one shared
 * request context.
 */
internal class ApplicationCenterRepositoryImplWorkspaceSummaryLoad(
    private val impl: ApplicationCenterRepositoryImpl,
    private val context: CommunityApplicationsRequestContext,
) : suspend () -> ApplicationCenterWorkspaceSummary {
    override suspend fun invoke(): ApplicationCenterWorkspaceSummary {
        // Each request runs through optionalWorkspaceMetadata, so a null counts result leaves all
        // four count fields null rather than failing the summary.
        val counts = impl.optionalWorkspaceMetadata {
            impl.parser.parseWorkspaceCounts(
                impl.postBody(context, listOf("action" to "installedAndPreviousCounts")),
            )
        }
        val pinned = impl.optionalWorkspaceMetadata {
            impl.parser.parseBooleanStatus(impl.postBody(context, listOf("action" to "areAppsPinned")))
        }
        val favourite = impl.optionalWorkspaceMetadata {
            impl.parser.parseFavourite(impl.postBody(context, listOf("action" to "getFavourite")))
        }
        // pluginsApproved is always false here regardless of any response.
        return ApplicationCenterWorkspaceSummary(
            installedDockerCount = counts?.installedDocker,
            installedPluginCount = counts?.installedPlugins,
            previousDockerCount = counts?.previousDocker,
            previousPluginCount = counts?.previousPlugins,
            actionRequired = false,
            favouriteRepository = favourite,
            hasPinnedApps = pinned,
        )
    }
}
