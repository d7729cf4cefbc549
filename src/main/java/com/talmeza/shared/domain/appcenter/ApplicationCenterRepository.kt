/*
 * Declares the operations behind the application center, from availability checks and catalog
 * paging to workspace records, pinning, details and install handoff. Every member except
 * invalidate suspends and wraps its payload in an AppResult.
 */
package com.talmeza.shared.domain.appcenter

import com.talmeza.shared.common.model.AppResult

interface ApplicationCenterRepository {
    /**
     * forceRefresh defaults to false, so a plain call leaves the refresh decision to the
     * implementation.
     */
    suspend fun checkAvailability(forceRefresh: Boolean = false): AppResult<ApplicationCenterAvailability>
    suspend fun loadCategories(): AppResult<List<ApplicationCenterCategory>>
    suspend fun loadSearchSuggestions(): AppResult<List<String>>
    suspend fun loadWorkspaceSummary(): AppResult<ApplicationCenterWorkspaceSummary>
    suspend fun loadWorkspace(request: ApplicationCenterWorkspaceRequest): AppResult<ApplicationCenterWorkspacePage>
    suspend fun removePreviousRecord(item: ApplicationCenterWorkspaceItem): AppResult<Unit>
    suspend fun removePreviousRecords(items: List<ApplicationCenterWorkspaceItem>): AppResult<Unit>
    /**
     * When a caller passes nothing, maxPerSection defaults to 4.
     */
    suspend fun loadDiscover(maxPerSection: Int = 4): AppResult<ApplicationCenterDiscover>
    suspend fun loadCatalog(request: ApplicationCenterCatalogRequest): AppResult<ApplicationCenterPage>
    suspend fun loadRepositories(request: ApplicationCenterCatalogRequest): AppResult<ApplicationCenterRepositoryPage>
    /**
     * Takes the repository as a plain String and yields a nullable String inside the result.
     */
    suspend fun setFavouriteRepository(repository: String): AppResult<String?>
    suspend fun probeActionCenter(): AppResult<Boolean>
    suspend fun setPinned(item: ApplicationCenterItem): AppResult<Boolean>
    suspend fun loadDetail(item: ApplicationCenterItem): AppResult<ApplicationCenterDetail>
    suspend fun prepareInstall(item: ApplicationCenterItem): AppResult<ApplicationCenterInstallHandoff>
    suspend fun forceRefresh(): AppResult<Unit>
    /**
     * Unlike every other member, this neither suspends nor returns an AppResult, so it can be
     * called outside a coroutine.
     */
    fun invalidate()
}
