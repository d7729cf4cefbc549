/*
 * One page of workspace items for a profile, with its filter, page number and whether more pages
 * follow.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterWorkspacePage(
    val profileId: String,
    val workspace: ApplicationCenterWorkspace,
    val filter: ApplicationCenterWorkspaceFilter,
    val pageNumber: Int,
    val totalApps: Int,
    val hasNextPage: Boolean,
    val items: List<ApplicationCenterWorkspaceItem>,
)
