/*
 * Requests one workspace page, defaulting to page 1 of all items, six per page.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterWorkspaceRequest(
    val workspace: ApplicationCenterWorkspace,
    val filter: ApplicationCenterWorkspaceFilter = ApplicationCenterWorkspaceFilter.ALL,
    val pageNumber: Int = 1,
    val pageSize: Int = 6,
) {
    init {
        // Zero or negative values throw IllegalArgumentException at construction.
        require(pageNumber > 0)
        require(pageSize > 0)
    }
}
