/*
 * Keeps per-profile application-center screen state in memory as one StateFlow holding a map from
 * profile id to an immutable snapshot. Every mutator replaces the whole map atomically: most go
 * through the private update, which starts from a default snapshot for a profile not seen yet, and
 * the two reset methods build their replacement directly. Discover sections, catalog pages,
 * workspace pages and details all feed a shared items map keyed by item id, which item() reads.
 * Callers read either a one-off nullable snapshot or a flow that emits a default snapshot for
 * unknown profiles and skips equal repeats.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal class ApplicationCenterSessionCache {
    /**
     * The map is replaced rather than mutated, so collectors see a new value only when the new map
     * differs from the current one, since StateFlow drops values equal to its current value.
     */
    private val snapshots = MutableStateFlow<Map<String, ApplicationCenterSessionSnapshot>>(emptyMap())

    /**
     * Returns null for a profile that has never been updated, unlike observeSnapshot, which
     * substitutes a default snapshot.
     */
    fun snapshot(profileId: String): ApplicationCenterSessionSnapshot? =
        snapshots.value[profileId]

    /**
     * distinctUntilChanged keeps this profile's collectors quiet when only another profile's entry
     * changed and this one's snapshot stays equal.
     */
    fun observeSnapshot(profileId: String): Flow<ApplicationCenterSessionSnapshot> =
        snapshots.map { it[profileId] ?: ApplicationCenterSessionSnapshot() }.distinctUntilChanged()

    /**
     * Lookup goes through the shared items map filled by the publish methods; entries there are
     * only dropped by the two reset methods.
     */
    fun item(profileId: String, itemId: String): ApplicationCenterItem? =
        snapshot(profileId)?.items?.get(itemId)

    fun selectTab(profileId: String, tab: ApplicationCenterRootTab) {
        update(profileId) { current -> current.copy(selectedTab = tab) }
    }

    /**
     * Entering the root records the token and always moves the tab back to DISCOVER.
     */
    fun enterRoot(profileId: String, entryToken: String) {
        update(profileId) { current ->
            current.copy(rootEntryToken = entryToken, selectedTab = ApplicationCenterRootTab.DISCOVER)
        }
    }

    fun updateSearchQuery(profileId: String, query: String) {
        update(profileId) { current -> current.copy(searchQuery = query) }
    }

    fun updateSearchSortOrder(profileId: String, sortOrder: ApplicationCenterSortOrder) {
        update(profileId) { current -> current.copy(searchSortOrder = sortOrder) }
    }

    fun updateRepositoriesQuery(profileId: String, query: String) {
        update(profileId) { current -> current.copy(repositoriesQuery = query) }
    }

    /**
     * The lookup uses the same query and category pair that updateCatalogSortOrder stores under,
     * so a different query string for the same category has its own entry or null.
     */
    fun catalogSortOrder(
        profileId: String,
        query: String,
        categoryId: String?,
    ): ApplicationCenterSortOrder? =
        snapshot(profileId)
            ?.catalogSortOrders
            ?.get(ApplicationCenterCatalogContext(query = query, categoryId = categoryId))

    fun updateCatalogSortOrder(
        profileId: String,
        query: String,
        categoryId: String?,
        sortOrder: ApplicationCenterSortOrder,
    ) {
        // Any earlier sort order for the same query and category is replaced by the map addition
        // below.
        val context = ApplicationCenterCatalogContext(query = query, categoryId = categoryId)
        update(profileId) { current ->
            current.copy(
                catalogSortOrders = current.catalogSortOrders + (context to sortOrder),
            )
        }
    }

    fun publishDiscover(
        profileId: String,
        discover: ApplicationCenterDiscover,
    ) {
        // Items from all sections are flattened into the items map; if one id appears in several
        // sections, associateBy keeps the last one, and each new entry overwrites any item already
        // stored under that id.
        update(profileId) { current ->
            current.copy(
                discover = discover,
                items = current.items + discover.sections.flatMap { section -> section.items }.associateBy { item -> item.id },
            )
        }
    }

    fun publishCategories(profileId: String, categories: List<ApplicationCenterCategory>) {
        update(profileId) { current -> current.copy(categories = categories) }
    }

    fun publishSearchSuggestions(profileId: String, suggestions: List<String>) {
        update(profileId) { current -> current.copy(searchSuggestions = suggestions) }
    }

    fun publishRepositories(
        profileId: String,
        page: ApplicationCenterRepositoryPage,
        append: Boolean,
        query: String,
    ) {
        update(profileId) { current ->
            // Only pages loaded for the same query can be appended to.
            val existing = current.repositories?.takeIf { it.query == query }?.page
            // Appending is only honoured when a page for the same query exists; for example
            // existing items [a, b] plus new [b, c] give [a, b, c], since distinctBy keeps the
            // first occurrence. Paging fields come from the new page through copy.
            val merged = if (append && existing != null) {
                page.copy(items = (existing.items + page.items).distinctBy { repository -> repository.id })
            } else {
                // A fresh load, or an append after the query changed, replaces earlier items and
                // still drops duplicate ids within the page.
                page.copy(items = page.items.distinctBy { repository -> repository.id })
            }
            // repositoriesQuery is overwritten with the query the page was loaded for, so it stays
            // in step with the stored page.
            current.copy(
                repositoriesQuery = query,
                repositories = ApplicationCenterRepositorySnapshot(query = query, page = merged),
            )
        }
    }

    fun publishCatalog(
        profileId: String,
        key: ApplicationCenterCatalogKey,
        page: ApplicationCenterPage,
        append: Boolean,
    ) {
        update(profileId) { current ->
            val existing = current.catalogs[key]
            // Catalog pages merge the same way, per key; with append set but no stored entry, only
            // the new page is kept.
            val mergedItems = if (append && existing != null) {
                (existing.items + page.items).distinctBy { item -> item.id }
            } else {
                page.items.distinctBy { item -> item.id }
            }
            // totalApps, lastPage and hasNextPage always come from the newest page, and every
            // merged item also refreshes the shared items map.
            current.copy(
                catalogs = current.catalogs + (key to ApplicationCenterCatalogSnapshot(
                    items = mergedItems,
                    totalApps = page.totalApps,
                    lastPage = page.pageNumber,
                    hasNextPage = page.hasNextPage,
                )),
                items = current.items + mergedItems.associateBy { it.id },
            )
        }
    }

    /**
     * Publishing a detail also replaces the item under the same id, so item() returns the item
     * carried by the latest detail.
     */
    fun publishDetail(profileId: String, detail: ApplicationCenterDetail) {
        update(profileId) { current ->
            current.copy(
                details = current.details + (detail.item.id to detail),
                items = current.items + (detail.item.id to detail.item),
            )
        }
    }

    fun publishWorkspace(
        profileId: String,
        key: ApplicationCenterWorkspaceKey,
        page: ApplicationCenterWorkspacePage,
        append: Boolean,
    ) {
        update(profileId) { current ->
            val existing = current.workspaces[key]
            val mergedItems = if (append && existing != null) {
                (existing.items + page.items).distinctBy { item -> item.item.id }
            } else {
                page.items.distinctBy { item -> item.item.id }
            }
            // Only ACTION_CENTER pages change the action count; pages for other workspaces carry
            // the previous count forward.
            val nextActionCount = if (key.workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                page.totalApps
            } else {
                current.actionCenterItemCount
            }
            // Presence and the summary's actionRequired follow totalApps > 0 for ACTION_CENTER
            // pages, so a page with totalApps 0 sets both to false. The summary is only adjusted
            // when one has already been published.
            current.copy(
                workspaces = current.workspaces + (key to ApplicationCenterWorkspaceSnapshot(
                    items = mergedItems,
                    totalApps = page.totalApps,
                    lastPage = page.pageNumber,
                    hasNextPage = page.hasNextPage,
                )),
                items = current.items + mergedItems.associate { it.item.id to it.item },
                actionCenterItemCount = nextActionCount,
                actionCenterPresent = if (key.workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                    page.totalApps > 0
                } else {
                    current.actionCenterPresent
                },
                workspaceSummary = current.workspaceSummary?.let { summary ->
                    summary.copy(
                        actionRequired = if (key.workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                            page.totalApps > 0
                        } else {
                            summary.actionRequired
                        },
                        actionItemCount = nextActionCount,
                    )
                },
            )
        }
    }

    /**
     * Removes every stored page whose key names this workspace, whatever the key's other parts,
     * while items already copied into the items map stay.
     */
    fun invalidateWorkspace(profileId: String, workspace: ApplicationCenterWorkspace) {
        update(profileId) { current ->
            current.copy(workspaces = current.workspaces.filterKeys { it.workspace != workspace })
        }
    }

    /**
     * Same as invalidateWorkspace, but for several workspaces in one atomic update.
     */
    fun invalidateWorkspaces(profileId: String, workspaces: Set<ApplicationCenterWorkspace>) {
        update(profileId) { current ->
            current.copy(workspaces = current.workspaces.filterKeys { it.workspace !in workspaces })
        }
    }

    fun publishWorkspaceSummary(
        profileId: String,
        summary: ApplicationCenterWorkspaceSummary,
    ) {
        update(profileId) { current ->
            val actionCount = summary.actionItemCount ?: current.actionCenterItemCount
            current.copy(
                workspaceSummary = summary.copy(actionItemCount = actionCount),
                actionCenterItemCount = actionCount,
                favouriteRepository = summary.favouriteRepository,
            )
        }
    }

    fun publishFavouriteRepository(profileId: String, repository: String?) {
        update(profileId) { current ->
            val summary = current.workspaceSummary?.copy(favouriteRepository = repository)
            // Marks as favourite only repositories whose name equals the given one; passing null
            // clears the flag on every loaded repository.
            val repositories = current.repositories?.let { snapshot ->
                snapshot.copy(
                    page = snapshot.page.copy(
                        items = snapshot.page.items.map { item ->
                            item.copy(isFavourite = repository != null && item.name == repository)
                        },
                    ),
                )
            }
            // FAVOURITE_REPOSITORY workspace pages are dropped so they are loaded again after the
            // favourite changes.
            current.copy(
                repositories = repositories,
                workspaceSummary = summary,
                favouriteRepository = repository,
                workspaces = current.workspaces.filterKeys { key ->
                    key.workspace != ApplicationCenterWorkspace.FAVOURITE_REPOSITORY
                },
            )
        }
    }

    fun publishActionCenterPresence(profileId: String, present: Boolean) {
        // The summary's actionRequired is kept in step with the presence flag whenever a summary
        // exists.
        update(profileId) { current ->
            current.copy(
                actionCenterPresent = present,
                workspaceSummary = current.workspaceSummary?.copy(actionRequired = present),
            )
        }
    }

    // Drops loaded content but keeps navigation, query and sort state.
    fun clearProfileContent(profileId: String) {
        // The snapshot is rebuilt from defaults and only the listed fields are copied over, so
        // everything else, including items, catalogs, workspaces and summary, goes back to its
        // default. An absent profile gets an entry with DISCOVER and NAME_ASCENDING.
        snapshots.update { current ->
            val existing = current[profileId]
            current + (profileId to ApplicationCenterSessionSnapshot(
                externalMutationVersion = existing?.externalMutationVersion ?: 0L,
                rootEntryToken = existing?.rootEntryToken,
                selectedTab = existing?.selectedTab ?: ApplicationCenterRootTab.DISCOVER,
                searchQuery = existing?.searchQuery.orEmpty(),
                searchSortOrder = existing?.searchSortOrder ?: ApplicationCenterSortOrder.NAME_ASCENDING,
                repositoriesQuery = existing?.repositoriesQuery.orEmpty(),
                catalogSortOrders = existing?.catalogSortOrders ?: emptyMap(),
            ))
        }
    }

    // Same as clearProfileContent, but also bumps the external mutation version.
    fun invalidateAfterExecution(profileId: String) {
        snapshots.update { current ->
            val existing = current[profileId]
            // The version starts from 0 when the profile is absent, so the first call stores 1,
            // and a stored 3 becomes 4.
            current + (profileId to ApplicationCenterSessionSnapshot(
                externalMutationVersion = (existing?.externalMutationVersion ?: 0L) + 1L,
                rootEntryToken = existing?.rootEntryToken,
                selectedTab = existing?.selectedTab ?: ApplicationCenterRootTab.DISCOVER,
                searchQuery = existing?.searchQuery.orEmpty(),
                searchSortOrder = existing?.searchSortOrder ?: ApplicationCenterSortOrder.NAME_ASCENDING,
                repositoriesQuery = existing?.repositoriesQuery.orEmpty(),
                catalogSortOrders = existing?.catalogSortOrders ?: emptyMap(),
            ))
        }
    }

    private fun update(
        profileId: String,
        transform: (ApplicationCenterSessionSnapshot) -> ApplicationCenterSessionSnapshot,
    ) {
        // MutableStateFlow.update retries when another thread changed the map in between, so
        // transform may run more than once and must only compute a new snapshot.
        snapshots.update { current ->
            val existing = current[profileId] ?: ApplicationCenterSessionSnapshot()
            current + (profileId to transform(existing))
        }
    }
}
