/*
 * Drives the application center UI for the active profile by exposing one ApplicationCenterUiState
 * flow. Each profile change cancels running work, rebuilds state from a per-profile session cache,
 * checks availability, and then loads only the data the selected tab needs through the injected
 * suspend loaders. Every request runs in its own launched job and captures a global generation
 * plus, for search, catalog, repositories and detail, a per-area generation. A result is applied
 * only if those counters, the profile and the relevant query still match, so late answers from
 * superseded requests are dropped. Results are published to the session cache, and cache snapshots
 * flow back into the state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterAvailability
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import com.talmeza.shared.domain.appcenter.ApplicationCenterPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * An error needs credentials when it is one of the three session or authorization errors, or an
 * ApiError with HTTP code 401 or 403.
 */
fun AppError.requiresApplicationCenterCredential(): Boolean {
    return this == AppError.Unauthorized ||
        this == AppError.SessionExpired ||
        this == AppError.CsrfRequired ||
        this is AppError.ApiError && code in setOf(401, 403)
}

/**
 * Only an ApiError whose code is exactly 42201 maps to the plugin-required state.
 */
fun AppError.isApplicationCenterPluginRequired(): Boolean {
    return this is AppError.ApiError && code == 42201
}

/**
 * Each loader and mutation is an injected suspend lambda returning AppResult, so this class only
 * orders calls, discards stale results and mirrors them into state and the session cache.
 */
internal class ApplicationCenterController(
    coroutineScope: CoroutineScope,
    private val observeActiveProfileId: () -> Flow<String?>,
    private val checkAvailability: suspend (Boolean) -> AppResult<ApplicationCenterAvailability>,
    private val loadDiscover: suspend () -> AppResult<ApplicationCenterDiscover>,
    private val loadCatalog: suspend (ApplicationCenterCatalogRequest) -> AppResult<ApplicationCenterPage>,
    private val loadRepositories: suspend (ApplicationCenterCatalogRequest) -> AppResult<ApplicationCenterRepositoryPage>,
    private val loadCategories: suspend () -> AppResult<List<ApplicationCenterCategory>>,
    private val loadSearchSuggestions: suspend () -> AppResult<List<String>>,
    private val loadDetail: suspend (ApplicationCenterItem) -> AppResult<ApplicationCenterDetail>,
    private val loadWorkspaceSummary: suspend () -> AppResult<ApplicationCenterWorkspaceSummary>,
    private val probeActionCenter: suspend () -> AppResult<Boolean>,
    private val setPinned: suspend (ApplicationCenterItem) -> AppResult<Boolean>,
    private val updateFavouriteRepository: suspend (String?) -> AppResult<String?>,
    private val forceRefresh: suspend () -> AppResult<Unit>,
    private val sessionCache: ApplicationCenterSessionCache = ApplicationCenterSessionCache()
) {
    /**
     * A SupervisorJob that is a child of the caller's Job, so one failed request does not cancel
     * its siblings. close can cancel every coroutine here without touching the outer scope, and
     * cancelling the outer scope still stops this one.
     */
    private val job = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + job)
    /**
     * Every method writes this directly with copy; results from launched jobs go through the
     * isCurrent checks before they touch it.
     */
    internal val mutableState = MutableStateFlow(ApplicationCenterUiState())
    /**
     * Bumped by switchProfile and close; a request whose captured value no longer matches is
     * ignored when it completes.
     */
    private var generation = 0L
    /**
     * These per-area counters are bumped whenever a newer request in that area replaces an older
     * one, so the older result fails its isCurrent check even within the same profile.
     */
    private var searchGeneration = 0L
    private var repositoriesGeneration = 0L
    private var catalogGeneration = 0L
    private var detailGeneration = 0L
    /**
     * Once true, isCurrent fails for every pending request, and enterRoot becomes a no-op.
     */
    internal var closed = false

    /**
     * There is one job per area, and a new request in that area usually cancels the previous one.
     * mutationJob is shared by togglePinned and setFavouriteRepository, so only one of them runs
     * at a time.
     */
    private var accessJob: Job? = null
    private var discoverJob: Job? = null
    private var categoriesJob: Job? = null
    private var repositoriesJob: Job? = null
    private var repositoriesSearchJob: Job? = null
    private var suggestionsJob: Job? = null
    private var searchJob: Job? = null
    private var catalogJob: Job? = null
    private var detailJob: Job? = null
    private var summaryJob: Job? = null
    private var actionProbeJob: Job? = null
    private var refreshJob: Job? = null
    private var mutationJob: Job? = null
    private var cacheJob: Job? = null
    /**
     * The last token given to enterRoot. It is compared with the token the cache stored for the
     * profile, so each new token resets the tab to DISCOVER only once per profile.
     */
    private var rootEntryToken: String? = null

    val state: StateFlow<ApplicationCenterUiState> = mutableState.asStateFlow()

    init {
        // distinctUntilChanged stops repeated emissions of the same profile id from reaching the
        // collector again.
        scope.launch {
            observeActiveProfileId()
                .distinctUntilChanged()
                .collect(ApplicationCenterControllerProfileSwitchCollector(this@ApplicationCenterController))
        }
    }

    /**
     * With no profile yet, the token is only stored; switchProfile later applies it through
     * applyRootEntryIfNeeded.
     */
    fun enterRoot(entryToken: String) {
        if (closed) return
        rootEntryToken = entryToken
        mutableState.value.profileId?.let(::applyRootEntryIfNeeded)
    }

    /**
     * Does nothing without a profile. ensureSelectedTabLoaded runs even when the tab is unchanged,
     * so choosing the current tab again starts any load that is missing.
     */
    fun selectRootTab(tab: ApplicationCenterRootTab) {
        val profileId = mutableState.value.profileId ?: return
        if (mutableState.value.selectedTab != tab) {
            mutableState.value = mutableState.value.copy(selectedTab = tab)
            sessionCache.selectTab(profileId, tab)
        }
        ensureSelectedTabLoaded()
    }

    /**
     * Forces a fresh availability check, which sets LOADING and clears accessError first.
     */
    fun retryAccess() {
        val profileId = mutableState.value.profileId ?: return
        startAvailabilityCheck(profileId, forceRefresh = true)
    }

    /**
     * The retries below work only in READY, because the loaders would fail anyway while access is
     * blocked.
     */
    fun retryDiscover() {
        if (mutableState.value.accessState != ApplicationCenterAccessState.READY) return
        ensureDiscoverLoaded(force = true)
    }

    fun retryCategories() {
        if (mutableState.value.accessState != ApplicationCenterAccessState.READY) return
        ensureCategoriesLoaded(force = true)
    }

    /**
     * A blank query retries suggestions; otherwise setSearchQuery starts a debounced load again,
     * or serves the cached page.
     */
    fun retrySearch() {
        if (mutableState.value.accessState != ApplicationCenterAccessState.READY) return
        val query = mutableState.value.searchQuery
        if (query.isBlank()) {
            ensureSearchSuggestionsLoaded()
        } else {
            setSearchQuery(query)
        }
    }

    fun retryWorkspaceSummary() {
        if (mutableState.value.accessState != ApplicationCenterAccessState.READY) return
        ensureWorkspaceSummaryLoaded(force = true)
    }

    /**
     * Only one refresh runs at a time. On success, the profile's cached content is cleared and
     * state is rebuilt as READY, which drops the visible data before the selected tab reloads and
     * the action center is probed again. On error, existing content stays, and only credential or
     * plugin errors change access state.
     */
    fun refresh() {
        val profileId = mutableState.value.profileId ?: return
        if (closed || refreshJob?.isActive == true) return
        val requestGeneration = generation
        refreshJob = scope.launch {
            // refreshing is set inside the coroutine, so the flag appears only once the job has
            // started.
            mutableState.value = mutableState.value.copy(
                accessError = null,
                refreshing = true
            )
            when (val result = forceRefresh()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    sessionCache.clearProfileContent(profileId)
                    mutableState.value = stateFromCache(
                        profileId = profileId,
                        accessState = ApplicationCenterAccessState.READY
                    ).copy(refreshing = false)
                    ensureSelectedTabLoaded()
                    startActionCenterProbe(profileId, requestGeneration)
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(refreshing = false)
                }

                // The Loading branch only clears the refreshing flag and leaves data and access
                // state as they are.
                AppResult.Loading -> {
                    if (isCurrent(requestGeneration, profileId)) {
                        mutableState.value = mutableState.value.copy(refreshing = false)
                    }
                }
            }
        }
    }

    /**
     * Truncates the query to 120 characters without trimming it. The search generation is bumped
     * and searchJob cancelled before anything else, so a page still loading for the old query is
     * dropped. The cache is looked up by (query, null category, current sort order).
     */
    fun setSearchQuery(query: String) {
        val normalized = query.take(MAX_SEARCH_QUERY_LENGTH)
        val previousQuery = mutableState.value.searchQuery
        searchGeneration += 1
        searchJob?.cancel()
        mutableState.value.profileId?.let { profileId ->
            sessionCache.updateSearchQuery(profileId, normalized)
        }
        val activeProfileId = mutableState.value.profileId
        val cachedSnapshot = activeProfileId?.let { profileId ->
            sessionCache.snapshot(profileId)?.catalogs?.get(
                ApplicationCenterCatalogKey(normalized, null, mutableState.value.searchSortOrder)
            )
        }
        // Visible results follow this precedence: blank query gives empty results, a cached page
        // is shown as-is, the same query as before keeps the current results while reloading, and
        // any other query starts empty. Example: typing "ng" after "n" clears the list, but
        // calling again with "ng" keeps it.
        mutableState.value = mutableState.value.copy(
            searchQuery = normalized,
            searchItems = when {
                normalized.isBlank() -> emptyList()
                cachedSnapshot != null -> cachedSnapshot.items
                normalized == previousQuery -> mutableState.value.searchItems
                else -> emptyList()
            },
            searchTotal = when {
                normalized.isBlank() -> 0
                cachedSnapshot != null -> cachedSnapshot.totalApps
                normalized == previousQuery -> mutableState.value.searchTotal
                else -> 0
            },
            searchLoading = normalized.isNotBlank() && cachedSnapshot == null,
            searchLoadingMore = false,
            searchHasNextPage = when {
                normalized.isBlank() -> false
                cachedSnapshot != null -> cachedSnapshot.hasNextPage
                normalized == previousQuery -> mutableState.value.searchHasNextPage
                else -> false
            },
            searchError = null
        )
        // A blank query never hits the catalog; it only makes sure suggestions are loaded.
        if (normalized.isBlank()) {
            ensureSearchSuggestionsLoaded()
            return
        }
        if (cachedSnapshot != null) return
        val requestGeneration = generation
        val requestSearchGeneration = searchGeneration
        // Without a profile, the state above is updated but no request is launched.
        val profileId = mutableState.value.profileId ?: return
        searchJob = scope.launch {
            // Waits 250 ms. The next keystroke cancels searchJob during this wait, and
            // loadSearchPage checks again afterwards that the query is still current.
            delay(SEARCH_DEBOUNCE_MILLIS)
            loadSearchPage(
                profileId = profileId,
                query = normalized,
                sortOrder = mutableState.value.searchSortOrder,
                pageNumber = 1,
                requestGeneration = requestGeneration,
                requestSearchGeneration = requestSearchGeneration,
                append = false
            )
        }
    }

    /**
     * Changing the sort loads at once with no debounce. While loading, the previous items stay
     * visible unless a cached page exists for the new sort, and a blank query only records the
     * sort.
     */
    fun setSearchSortOrder(sortOrder: ApplicationCenterSortOrder) {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        if (current.searchSortOrder == sortOrder) return
        searchGeneration += 1
        searchJob?.cancel()
        val key = ApplicationCenterCatalogKey(current.searchQuery, null, sortOrder)
        val cached = sessionCache.snapshot(profileId)?.catalogs?.get(key)
        mutableState.value = current.copy(
            searchSortOrder = sortOrder,
            searchItems = cached?.items ?: current.searchItems,
            searchTotal = cached?.totalApps ?: current.searchTotal,
            searchLoading = current.searchQuery.isNotBlank() && cached == null,
            searchLoadingMore = false,
            searchHasNextPage = cached?.hasNextPage ?: current.searchHasNextPage,
            searchError = null
        )
        sessionCache.updateSearchSortOrder(profileId, sortOrder)
        if (current.searchQuery.isBlank() || cached != null) return
        val requestGeneration = generation
        val requestSearchGeneration = searchGeneration
        searchJob = scope.launch {
            loadSearchPage(
                profileId = profileId,
                query = current.searchQuery,
                sortOrder = sortOrder,
                pageNumber = 1,
                requestGeneration = requestGeneration,
                requestSearchGeneration = requestSearchGeneration,
                append = false
            )
        }
    }

    /**
     * Switches to the search tab first, so setSearchQuery runs with that tab selected.
     */
    fun useSearchSuggestion(value: String) {
        selectRootTab(ApplicationCenterRootTab.SEARCH)
        setSearchQuery(value)
    }

    /**
     * Loads more only when a next page exists and no search load is running. The next page is the
     * cached lastPage + 1: with lastPage 2 it asks for page 3, and with nothing cached it asks for
     * page 1 in append mode.
     */
    fun loadMoreSearch() {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        if (current.searchQuery.isBlank() || !current.searchHasNextPage || current.searchLoading ||
            current.searchLoadingMore || searchJob?.isActive == true
        ) {
            return
        }
        val key = ApplicationCenterCatalogKey(current.searchQuery, null, current.searchSortOrder)
        val lastPage = sessionCache.snapshot(profileId)?.catalogs?.get(key)?.lastPage ?: 0
        val requestGeneration = generation
        val requestSearchGeneration = searchGeneration
        searchJob = scope.launch {
            loadSearchPage(
                profileId = profileId,
                query = current.searchQuery,
                sortOrder = current.searchSortOrder,
                pageNumber = lastPage + 1,
                requestGeneration = requestGeneration,
                requestSearchGeneration = requestSearchGeneration,
                append = true
            )
        }
    }

    /**
     * Trims the query and truncates it to 120 characters, and treats a blank category as null. A
     * sort order the cache remembers for this (query, category) pair wins over the sortOrder
     * argument.
     */
    fun openCatalog(
        query: String = "",
        categoryId: String? = null,
        sortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING
    ) {
        val profileId = mutableState.value.profileId ?: return
        val normalizedQuery = query.trim().take(MAX_SEARCH_QUERY_LENGTH)
        val normalizedCategory = categoryId?.trim()?.takeIf(String::isNotEmpty)
        val restoredSort = sessionCache.catalogSortOrder(
            profileId = profileId,
            query = normalizedQuery,
            categoryId = normalizedCategory
        ) ?: sortOrder
        openCatalog(
            profileId = profileId,
            query = normalizedQuery,
            categoryId = normalizedCategory,
            sortOrder = restoredSort
        )
    }

    /**
     * Reopens the current catalog with only the sort changed, which lets the private openCatalog
     * keep the visible items while loading.
     */
    fun setCatalogSortOrder(sortOrder: ApplicationCenterSortOrder) {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        if (current.catalogSortOrder == sortOrder) return
        openCatalog(
            profileId = profileId,
            query = current.catalogQuery,
            categoryId = current.catalogCategoryId,
            sortOrder = sortOrder
        )
    }

    /**
     * A cached listing for the key is shown immediately and not fetched again. Otherwise, when
     * only the sort changed and items are showing, they stay visible with catalogLoading true; in
     * every other case the listing starts empty. Example: moving from NAME_ASCENDING to another
     * sort for the same query keeps the old items until page 1 arrives.
     */
    private fun openCatalog(
        profileId: String,
        query: String,
        categoryId: String?,
        sortOrder: ApplicationCenterSortOrder
    ) {
        val current = mutableState.value
        catalogGeneration += 1
        catalogJob?.cancel()
        val key = ApplicationCenterCatalogKey(query, categoryId, sortOrder)
        val cached = sessionCache.snapshot(profileId)?.catalogs?.get(key)
        val preserveVisibleItems = cached == null &&
            current.catalogQuery == query &&
            current.catalogCategoryId == categoryId &&
            current.catalogItems.isNotEmpty()
        mutableState.value = mutableState.value.copy(
            catalogQuery = query,
            catalogCategoryId = categoryId,
            catalogSortOrder = sortOrder,
            catalogItems = cached?.items ?: if (preserveVisibleItems) current.catalogItems else emptyList(),
            catalogTotal = cached?.totalApps ?: if (preserveVisibleItems) current.catalogTotal else 0,
            catalogLoading = cached == null,
            catalogLoadingMore = false,
            catalogHasNextPage = cached?.hasNextPage ?: if (preserveVisibleItems) current.catalogHasNextPage else false,
            catalogError = null
        )
        // Records the sort for this (query, category) pair, so a later public openCatalog call
        // restores it.
        sessionCache.updateCatalogSortOrder(profileId, query, categoryId, sortOrder)
        if (cached == null) {
            loadCatalogPage(profileId, key, pageNumber = 1, append = false)
        }
    }

    /**
     * Skips the cache lookup and always requests page 1 of the current catalog key again,
     * replacing rather than appending.
     */
    fun retryCatalog() {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        loadCatalogPage(
            profileId = profileId,
            key = ApplicationCenterCatalogKey(
                current.catalogQuery,
                current.catalogCategoryId,
                current.catalogSortOrder
            ),
            pageNumber = 1,
            append = false
        )
    }

    /**
     * Follows the same paging rule as loadMoreSearch: the cached lastPage + 1, or page 1 when
     * nothing is cached for the key.
     */
    fun loadMoreCatalog() {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        if (!current.catalogHasNextPage || current.catalogLoading || current.catalogLoadingMore ||
            catalogJob?.isActive == true
        ) {
            return
        }
        val key = ApplicationCenterCatalogKey(
            current.catalogQuery,
            current.catalogCategoryId,
            current.catalogSortOrder
        )
        val lastPage = sessionCache.snapshot(profileId)?.catalogs?.get(key)?.lastPage ?: 0
        loadCatalogPage(profileId, key, pageNumber = lastPage + 1, append = true)
    }

    /**
     * Requests page 1 again for the current repository query, cancelling any repository load in
     * flight.
     */
    fun retryRepositories() {
        val profileId = mutableState.value.profileId ?: return
        loadRepositoryPage(
            profileId = profileId,
            pageNumber = 1,
            append = false,
            query = mutableState.value.repositoriesQuery
        )
    }

    /**
     * Trims the query and truncates it, and ignores it if nothing changed. Both repository jobs
     * are cancelled and the generation bumped, so neither an in-flight page nor a pending debounce
     * can apply. The cache is used only when its stored page was fetched for this exact query.
     */
    fun setRepositoriesQuery(query: String) {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        val normalized = query.trim().take(MAX_SEARCH_QUERY_LENGTH)
        if (current.repositoriesQuery == normalized) return
        repositoriesSearchJob?.cancel()
        repositoriesJob?.cancel()
        repositoriesGeneration += 1
        sessionCache.updateRepositoriesQuery(profileId, normalized)
        val cached = sessionCache.snapshot(profileId)?.repositories?.takeIf { it.query == normalized }
        mutableState.value = current.copy(
            repositories = cached?.page,
            repositoriesQuery = normalized,
            repositoriesLoading = cached == null,
            repositoriesLoadingMore = false,
            repositoriesError = null
        )
        if (cached != null) return
        val requestGeneration = generation
        val requestRepositoriesGeneration = repositoriesGeneration
        repositoriesSearchJob = scope.launch {
            // After the debounce, the generation check drops this job if another query or page
            // load replaced it during the wait.
            delay(SEARCH_DEBOUNCE_MILLIS)
            if (!isCurrentRepositories(requestGeneration, requestRepositoriesGeneration, profileId, normalized)) {
                return@launch
            }
            loadRepositoryPage(profileId, 1, append = false, query = normalized)
        }
    }

    /**
     * The next page comes from the visible page's pageNumber + 1, not from a cache field, and
     * nothing happens before a first page exists.
     */
    fun loadMoreRepositories() {
        val current = mutableState.value
        val profileId = current.profileId ?: return
        val repositories = current.repositories ?: return
        if (!repositories.hasNextPage || current.repositoriesLoading || current.repositoriesLoadingMore ||
            repositoriesJob?.isActive == true
        ) {
            return
        }
        loadRepositoryPage(
            profileId,
            repositories.pageNumber + 1,
            append = true,
            query = current.repositoriesQuery
        )
    }

    fun ensureRepositories() {
        if (mutableState.value.accessState == ApplicationCenterAccessState.READY) {
            ensureRepositoriesLoaded()
        }
    }

    /**
     * The item comes from the cache or from the current selection with the same id. With neither,
     * ParseError is shown and nothing is fetched. A cached detail is shown with no reload, so the
     * loading flag is set only when the item is known and its detail is missing.
     */
    fun openDetail(itemId: String) {
        val profileId = mutableState.value.profileId ?: return
        val cachedItem = sessionCache.item(profileId, itemId)
            ?: mutableState.value.selectedItem?.takeIf { it.id == itemId }
        detailGeneration += 1
        detailJob?.cancel()
        val cachedDetail = sessionCache.snapshot(profileId)?.details?.get(itemId)
        mutableState.value = mutableState.value.copy(
            selectedItemId = itemId,
            selectedItem = cachedDetail?.item ?: cachedItem,
            detail = cachedDetail,
            detailLoading = cachedDetail == null && cachedItem != null,
            detailError = if (cachedItem == null) AppError.ParseError else null,
            detailMutationError = null
        )
        if (cachedItem == null || cachedDetail != null) return
        val requestGeneration = generation
        val requestDetailGeneration = detailGeneration
        detailJob = scope.launch {
            when (val result = loadDetail(cachedItem)) {
                is AppResult.Success -> {
                    if (!isCurrentDetail(requestGeneration, requestDetailGeneration, profileId, itemId)) {
                        return@launch
                    }
                    sessionCache.publishDetail(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        selectedItem = result.data.item,
                        detail = result.data,
                        detailLoading = false,
                        detailError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrentDetail(requestGeneration, requestDetailGeneration, profileId, itemId)) {
                        return@launch
                    }
                    // Credential or plugin errors also change access state; other errors only set
                    // detailError.
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        detailLoading = false,
                        detailError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Runs openDetail again, so it fetches only when no detail is cached for the selected id.
     */
    fun retryDetail() {
        mutableState.value.selectedItemId?.let(::openDetail)
    }

    /**
     * The item is captured before the launch, and mutationJob blocks it while a favourite update
     * is running. On success, the pinned flag is flipped locally from the captured item's
     * statuses, and the Boolean result is not read. If PINNED was present it is removed, otherwise
     * it is added, and the pinned workspace cache is invalidated.
     */
    fun togglePinned() {
        val profileId = mutableState.value.profileId ?: return
        val detail = mutableState.value.detail
        val item = detail?.item ?: mutableState.value.selectedItem ?: return
        if (mutationJob?.isActive == true) return
        val requestGeneration = generation
        mutationJob = scope.launch {
            mutableState.value = mutableState.value.copy(
                detailMutationLoading = true,
                detailMutationError = null
            )
            when (val result = setPinned(item)) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val pinned = !item.statuses.contains(ApplicationCenterItemStatus.PINNED)
                    val statuses = if (pinned) {
                        item.statuses + ApplicationCenterItemStatus.PINNED
                    } else {
                        item.statuses - ApplicationCenterItemStatus.PINNED
                    }
                    val updatedItem = item.copy(statuses = statuses)
                    // When no detail is loaded, only selectedItem changes and no detail is
                    // published to the cache.
                    val updatedDetail = mutableState.value.detail?.copy(item = updatedItem)
                    updatedDetail?.let { detail ->
                        sessionCache.publishDetail(profileId, detail)
                    }
                    sessionCache.invalidateWorkspace(
                        profileId,
                        ApplicationCenterWorkspace.PINNED
                    )
                    mutableState.value = mutableState.value.copy(
                        detailMutationLoading = false,
                        selectedItem = updatedItem,
                        detail = updatedDetail
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        detailMutationLoading = false,
                        detailMutationError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * A null repository is passed through to the loader. The value returned by the server, not the
     * argument, is cached and shown, both on the workspace summary if one is loaded and in
     * favouriteRepository.
     */
    fun setFavouriteRepository(repository: String?) {
        val profileId = mutableState.value.profileId ?: return
        if (mutationJob?.isActive == true) return
        val requestGeneration = generation
        mutationJob = scope.launch {
            mutableState.value = mutableState.value.copy(
                detailMutationLoading = true,
                detailMutationError = null
            )
            when (val result = updateFavouriteRepository(repository)) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    sessionCache.publishFavouriteRepository(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        detailMutationLoading = false,
                        workspaceSummary = mutableState.value.workspaceSummary?.copy(
                            favouriteRepository = result.data
                        ),
                        favouriteRepository = result.data
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        detailMutationLoading = false,
                        detailMutationError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    fun clearDetailMutationError() {
        if (mutableState.value.detailMutationError != null) {
            mutableState.value = mutableState.value.copy(detailMutationError = null)
        }
    }

    /**
     * Can be called more than once. Bumping generation makes any coroutine that outlives the
     * cancellation fail its isCurrent check, and cancelling job stops every request and collector
     * this class launched.
     */
    fun close() {
        if (closed) return
        closed = true
        generation += 1
        job.cancel()
    }

    /**
     * The order matters: generation is bumped and all jobs, including the old cache collector, are
     * cancelled before state is replaced. A null profile resets everything to ERROR with
     * ActiveServerNotFound. Otherwise state is rebuilt from that profile's cache in LOADING, so
     * ensureSelectedTabLoaded waits for the availability check to reach READY.
     */
    internal fun switchProfile(profileId: String?) {
        generation += 1
        cancelRequests()
        searchGeneration += 1
        catalogGeneration += 1
        repositoriesGeneration += 1
        detailGeneration += 1
        if (profileId == null) {
            mutableState.value = ApplicationCenterUiState(
                accessState = ApplicationCenterAccessState.ERROR,
                accessError = AppError.ActiveServerNotFound,
                discoverLoading = false
            )
            return
        }
        mutableState.value = stateFromCache(
            profileId = profileId,
            accessState = ApplicationCenterAccessState.LOADING
        )
        applyRootEntryIfNeeded(profileId)
        // Mirrors every later cache snapshot of this profile into state until the next switch or
        // close cancels cacheJob.
        cacheJob = scope.launch {
            sessionCache.observeSnapshot(profileId)
                .collect(ApplicationCenterControllerCacheSnapshotCollector(this@ApplicationCenterController, profileId))
        }
        startAvailabilityCheck(profileId, forceRefresh = false)
    }

    /**
     * Resets to DISCOVER only when a token exists and the cache has not yet seen it for this
     * profile. Example: enterRoot("a") selects DISCOVER, the user picks SEARCH, and enterRoot("a")
     * again keeps SEARCH, while enterRoot("b") goes back to DISCOVER.
     */
    private fun applyRootEntryIfNeeded(profileId: String) {
        val entryToken = rootEntryToken ?: return
        if (sessionCache.snapshot(profileId)?.rootEntryToken == entryToken) return
        sessionCache.enterRoot(profileId, entryToken)
        mutableState.value = mutableState.value.copy(selectedTab = ApplicationCenterRootTab.DISCOVER)
        ensureSelectedTabLoaded()
    }

    /**
     * Sets LOADING before launching. A PLUGIN_REQUIRED answer stops there without loading
     * anything. Success makes the state READY, loads the selected tab and probes the action
     * center. Errors are blocking here, so even a generic failure becomes ERROR.
     */
    private fun startAvailabilityCheck(profileId: String, forceRefresh: Boolean) {
        accessJob?.cancel()
        val requestGeneration = generation
        mutableState.value = mutableState.value.copy(
            accessState = ApplicationCenterAccessState.LOADING,
            accessError = null
        )
        accessJob = scope.launch {
            when (val result = checkAvailability(forceRefresh)) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    if (result.data == ApplicationCenterAvailability.PLUGIN_REQUIRED) {
                        mutableState.value = mutableState.value.copy(
                            accessState = ApplicationCenterAccessState.PLUGIN_REQUIRED,
                            discoverLoading = false
                        )
                        return@launch
                    }
                    mutableState.value = mutableState.value.copy(
                        accessState = ApplicationCenterAccessState.READY,
                        accessError = null
                    )
                    ensureSelectedTabLoaded()
                    startActionCenterProbe(profileId, requestGeneration)
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error, genericFailureIsBlocking = true)
                    mutableState.value = mutableState.value.copy(discoverLoading = false)
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Loads only in READY. CATEGORIES loads both categories and repositories. SEARCH loads
     * suggestions and runs a non-blank query again, which serves the cache when possible. MY loads
     * the workspace summary.
     */
    private fun ensureSelectedTabLoaded() {
        if (mutableState.value.accessState != ApplicationCenterAccessState.READY) return
        when (mutableState.value.selectedTab) {
            ApplicationCenterRootTab.DISCOVER -> ensureDiscoverLoaded()
            ApplicationCenterRootTab.CATEGORIES -> {
                ensureCategoriesLoaded()
                ensureRepositoriesLoaded()
            }
            ApplicationCenterRootTab.SEARCH -> {
                ensureSearchSuggestionsLoaded()
                if (mutableState.value.searchQuery.isNotBlank()) {
                    setSearchQuery(mutableState.value.searchQuery)
                }
            }
            ApplicationCenterRootTab.MY -> ensureWorkspaceSummaryLoaded()
        }
    }

    /**
     * Skips when data exists or a load is running, unless force is set; force cancels the running
     * load and starts again.
     */
    private fun ensureDiscoverLoaded(force: Boolean = false) {
        val profileId = mutableState.value.profileId ?: return
        if (!force && (mutableState.value.discover != null || discoverJob?.isActive == true)) return
        discoverJob?.cancel()
        val requestGeneration = generation
        mutableState.value = mutableState.value.copy(
            discoverLoading = true,
            discoverError = null
        )
        discoverJob = scope.launch {
            when (val result = loadDiscover()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    sessionCache.publishDiscover(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        discover = result.data,
                        discoverLoading = false,
                        discoverError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        discoverLoading = false,
                        discoverError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Checks the cache snapshot, not the state. A failed load leaves the cache empty, so the next
     * visit tries again.
     */
    private fun ensureCategoriesLoaded(force: Boolean = false) {
        val profileId = mutableState.value.profileId ?: return
        if (!force && (sessionCache.snapshot(profileId)?.categories != null || categoriesJob?.isActive == true)) {
            return
        }
        categoriesJob?.cancel()
        val requestGeneration = generation
        mutableState.value = mutableState.value.copy(
            categoriesLoading = true,
            categoriesError = null
        )
        categoriesJob = scope.launch {
            when (val result = loadCategories()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    sessionCache.publishCategories(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        categories = result.data,
                        categoriesLoading = false,
                        categoriesError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        categoriesLoading = false,
                        categoriesError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Skips when the cache holds a page for the current query, or when a load or a pending
     * debounced search is running, so opening the tab never overlaps a search in progress.
     */
    private fun ensureRepositoriesLoaded() {
        val profileId = mutableState.value.profileId ?: return
        val query = mutableState.value.repositoriesQuery
        val cached = sessionCache.snapshot(profileId)
            ?.repositories
            ?.takeIf { it.query == query }
        if (cached != null || repositoriesJob?.isActive == true || repositoriesSearchJob?.isActive == true) return
        loadRepositoryPage(profileId, pageNumber = 1, append = false, query = query)
    }

    /**
     * Bumps the repositories generation itself, so older pages still in flight are dropped. append
     * picks the loadingMore flag over loading. The page is published with append and query, then
     * read back from the cache so appended pages show merged; if the cache returns nothing, the
     * raw result is used.
     */
    private fun loadRepositoryPage(
        profileId: String,
        pageNumber: Int,
        append: Boolean,
        query: String
    ) {
        repositoriesJob?.cancel()
        val requestGeneration = generation
        repositoriesGeneration += 1
        val requestRepositoriesGeneration = repositoriesGeneration
        mutableState.value = mutableState.value.copy(
            repositoriesLoading = !append,
            repositoriesLoadingMore = append,
            repositoriesError = null
        )
        repositoriesJob = scope.launch {
            when (
                val result = loadRepositories(
                    ApplicationCenterCatalogRequest(
                        query = query,
                        pageNumber = pageNumber,
                        pageSize = REPOSITORY_PAGE_SIZE
                    )
                )
            ) {
                is AppResult.Success -> {
                    if (!isCurrentRepositories(requestGeneration, requestRepositoriesGeneration, profileId, query)) {
                        return@launch
                    }
                    sessionCache.publishRepositories(profileId, result.data, append, query)
                    val effective = sessionCache.snapshot(profileId)?.repositories?.page ?: result.data
                    mutableState.value = mutableState.value.copy(
                        repositories = effective,
                        repositoriesQuery = query,
                        repositoriesLoading = false,
                        repositoriesLoadingMore = false,
                        repositoriesError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrentRepositories(requestGeneration, requestRepositoriesGeneration, profileId, query)) {
                        return@launch
                    }
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        repositoriesLoading = false,
                        repositoriesLoadingMore = false,
                        repositoriesError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * There is no force path. A failed load leaves cached suggestions null, so the next call tries
     * again.
     */
    private fun ensureSearchSuggestionsLoaded() {
        val profileId = mutableState.value.profileId ?: return
        if (sessionCache.snapshot(profileId)?.searchSuggestions != null || suggestionsJob?.isActive == true) {
            return
        }
        val requestGeneration = generation
        mutableState.value = mutableState.value.copy(
            suggestionsLoading = true,
            suggestionsError = null
        )
        suggestionsJob = scope.launch {
            when (val result = loadSearchSuggestions()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    sessionCache.publishSearchSuggestions(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        searchSuggestions = result.data,
                        suggestionsLoading = false,
                        suggestionsError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        suggestionsLoading = false,
                        suggestionsError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Unlike discover, force does not cancel a running load; a second call simply returns while
     * summaryJob is active.
     */
    private fun ensureWorkspaceSummaryLoaded(force: Boolean = false) {
        val profileId = mutableState.value.profileId ?: return
        if (!force && sessionCache.snapshot(profileId)?.workspaceSummary != null) return
        if (summaryJob?.isActive == true) return
        val requestGeneration = generation
        mutableState.value = mutableState.value.copy(
            workspaceSummaryLoading = true,
            workspaceSummaryError = null
        )
        summaryJob = scope.launch {
            when (val result = loadWorkspaceSummary()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val freshPresence = mutableState.value.actionCenterPresent
                    val cached = sessionCache.snapshot(profileId)
                    // actionRequired prefers the probe result in state, then the cached summary,
                    // then the server value. Example: the probe says true and the server says
                    // false, so true is kept. actionItemCount always comes from the cache and is
                    // null when the cache has neither value.
                    val summary = result.data.copy(
                        actionRequired = freshPresence
                            ?: cached?.workspaceSummary?.actionRequired
                            ?: result.data.actionRequired,
                        actionItemCount = cached?.actionCenterItemCount
                            ?: cached?.workspaceSummary?.actionItemCount
                    )
                    sessionCache.publishWorkspaceSummary(profileId, summary)
                    mutableState.value = mutableState.value.copy(
                        workspaceSummary = summary,
                        workspaceSummaryLoading = false,
                        workspaceSummaryError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        workspaceSummaryLoading = false,
                        workspaceSummaryError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Runs inside searchJob. The first check drops a page whose query or sort changed during the
     * debounce, before any loading flag is set.
     */
    private suspend fun loadSearchPage(
        profileId: String,
        query: String,
        sortOrder: ApplicationCenterSortOrder,
        pageNumber: Int,
        requestGeneration: Long,
        requestSearchGeneration: Long,
        append: Boolean
    ) {
        if (!isCurrentSearch(requestGeneration, requestSearchGeneration, profileId, query, sortOrder)) {
            return
        }
        mutableState.value = mutableState.value.copy(
            searchLoading = !append,
            searchLoadingMore = append,
            searchError = null
        )
        when (
            val result = loadCatalog(
                ApplicationCenterCatalogRequest(
                    query = query,
                    sortOrder = sortOrder,
                    pageNumber = pageNumber,
                    pageSize = CATALOG_PAGE_SIZE
                )
            )
        ) {
            is AppResult.Success -> {
                if (!isCurrentSearch(requestGeneration, requestSearchGeneration, profileId, query, sortOrder)) {
                    return
                }
                // Search pages share the catalog cache under a null category. The merged list is
                // read back from the cache, so with append the new page shows after the earlier
                // ones.
                val key = ApplicationCenterCatalogKey(query, null, sortOrder)
                sessionCache.publishCatalog(profileId, key, result.data, append)
                val cached = sessionCache.snapshot(profileId)?.catalogs?.get(key)
                mutableState.value = mutableState.value.copy(
                    searchItems = cached?.items.orEmpty(),
                    searchTotal = cached?.totalApps ?: result.data.totalApps,
                    searchLoading = false,
                    searchLoadingMore = false,
                    searchHasNextPage = cached?.hasNextPage ?: result.data.hasNextPage,
                    searchError = null
                )
            }

            is AppResult.Error -> {
                if (!isCurrentSearch(requestGeneration, requestSearchGeneration, profileId, query, sortOrder)) {
                    return
                }
                applyAccessError(result.error)
                mutableState.value = mutableState.value.copy(
                    searchLoading = false,
                    searchLoadingMore = false,
                    searchError = result.error
                )
            }

            AppResult.Loading -> Unit
        }
    }

    /**
     * Bumps catalogGeneration and cancels the previous job, so only the newest catalog page
     * request for the controller can apply. isCurrentCatalog also requires the key to still match
     * the visible query, category and sort.
     */
    private fun loadCatalogPage(
        profileId: String,
        key: ApplicationCenterCatalogKey,
        pageNumber: Int,
        append: Boolean
    ) {
        catalogGeneration += 1
        catalogJob?.cancel()
        val requestGeneration = generation
        val requestCatalogGeneration = catalogGeneration
        mutableState.value = mutableState.value.copy(
            catalogLoading = !append,
            catalogLoadingMore = append,
            catalogError = null
        )
        catalogJob = scope.launch {
            when (
                val result = loadCatalog(
                    ApplicationCenterCatalogRequest(
                        query = key.query,
                        categoryId = key.categoryId,
                        sortOrder = key.sortOrder,
                        pageNumber = pageNumber,
                        pageSize = CATALOG_PAGE_SIZE
                    )
                )
            ) {
                is AppResult.Success -> {
                    if (!isCurrentCatalog(requestGeneration, requestCatalogGeneration, profileId, key)) {
                        return@launch
                    }
                    sessionCache.publishCatalog(profileId, key, result.data, append)
                    val cached = sessionCache.snapshot(profileId)?.catalogs?.get(key)
                    mutableState.value = mutableState.value.copy(
                        catalogItems = cached?.items.orEmpty(),
                        catalogTotal = cached?.totalApps ?: result.data.totalApps,
                        catalogLoading = false,
                        catalogLoadingMore = false,
                        catalogHasNextPage = cached?.hasNextPage ?: result.data.hasNextPage,
                        catalogError = null
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrentCatalog(requestGeneration, requestCatalogGeneration, profileId, key)) {
                        return@launch
                    }
                    applyAccessError(result.error)
                    mutableState.value = mutableState.value.copy(
                        catalogLoading = false,
                        catalogLoadingMore = false,
                        catalogError = result.error
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Uses the caller's generation rather than reading it again, so a probe started before a
     * profile switch or close is discarded. On success, presence is cached and patched onto a
     * summary if one is already loaded.
     */
    private fun startActionCenterProbe(profileId: String, requestGeneration: Long) {
        actionProbeJob?.cancel()
        actionProbeJob = scope.launch {
            when (val result = probeActionCenter()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    sessionCache.publishActionCenterPresence(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        actionCenterPresent = result.data,
                        workspaceSummary = mutableState.value.workspaceSummary?.copy(
                            actionRequired = result.data
                        )
                    )
                }

                is AppResult.Error -> {
                    // Only credential failures from the probe affect access state.
                    if (isCurrent(requestGeneration, profileId) && result.error.requiresApplicationCenterCredential()) {
                        applyAccessError(result.error)
                    }
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Builds a fresh state in which every loading and error flag keeps its default, except that
     * discoverLoading is true when no discover data is cached. Search results come from the
     * catalog entry for the cached query and sort with a null category. Without a cache, the state
     * uses an empty query, NAME_ASCENDING and the DISCOVER tab.
     */
    private fun stateFromCache(
        profileId: String,
        accessState: ApplicationCenterAccessState
    ): ApplicationCenterUiState {
        val cached = sessionCache.snapshot(profileId)
        val searchQuery = cached?.searchQuery.orEmpty()
        val searchSort = cached?.searchSortOrder ?: ApplicationCenterSortOrder.NAME_ASCENDING
        val searchSnapshot = cached?.catalogs
            ?.get(ApplicationCenterCatalogKey(searchQuery, null, searchSort))
        return ApplicationCenterUiState(
            profileId = profileId,
            externalMutationVersion = cached?.externalMutationVersion ?: 0L,
            accessState = accessState,
            selectedTab = cached?.selectedTab ?: ApplicationCenterRootTab.DISCOVER,
            discover = cached?.discover,
            discoverLoading = cached?.discover == null,
            categories = cached?.categories.orEmpty(),
            repositories = cached?.repositories?.page,
            repositoriesQuery = cached?.repositoriesQuery.orEmpty(),
            searchQuery = searchQuery,
            searchSortOrder = searchSort,
            searchSuggestions = cached?.searchSuggestions.orEmpty(),
            searchItems = searchSnapshot?.items.orEmpty(),
            searchTotal = searchSnapshot?.totalApps ?: 0,
            searchHasNextPage = searchSnapshot?.hasNextPage ?: false,
            workspaceSummary = cached?.workspaceSummary,
            actionCenterPresent = cached?.actionCenterPresent,
            actionCenterItemCount = cached?.actionCenterItemCount,
            favouriteRepository = cached?.favouriteRepository
        )
    }

    /**
     * Takes one cache snapshot. A changed externalMutationVersion rebuilds the whole state from
     * the cache and keeps only refreshing, the selection and access state, then reloads the tab
     * when READY. Otherwise only fields the cache owns are merged in, and loading and error flags
     * are left as they are.
     */
    internal fun applyCacheSnapshot(snapshot: ApplicationCenterSessionSnapshot) {
        val current = mutableState.value
        if (snapshot.externalMutationVersion != current.externalMutationVersion) {
            // Without an active profile, a changed snapshot version is ignored.
            val profileId = current.profileId ?: return
            mutableState.value = stateFromCache(profileId, current.accessState).copy(
                refreshing = current.refreshing,
                selectedItemId = current.selectedItemId,
                selectedItem = current.detail?.item ?: current.selectedItem
            )
            if (current.accessState == ApplicationCenterAccessState.READY) {
                ensureSelectedTabLoaded()
            }
            return
        }
        val searchQuery = snapshot.searchQuery
        val searchSort = snapshot.searchSortOrder
        val searchSnapshot = snapshot.catalogs
            .get(ApplicationCenterCatalogKey(searchQuery, null, searchSort))
        // Same rule as the catalog: with no cached page for the current query and sort, the
        // visible search results are kept rather than cleared.
        val preserveVisibleSearch = searchSnapshot == null &&
            current.searchQuery == searchQuery &&
            current.searchSortOrder == searchSort &&
            current.searchItems.isNotEmpty()
        val selectedId = current.selectedItemId
        mutableState.value = current.copy(
            externalMutationVersion = snapshot.externalMutationVersion,
            selectedTab = snapshot.selectedTab,
            discover = snapshot.discover,
            categories = snapshot.categories.orEmpty(),
            repositories = snapshot.repositories?.page,
            repositoriesQuery = snapshot.repositoriesQuery,
            searchQuery = searchQuery,
            searchSortOrder = searchSort,
            searchSuggestions = snapshot.searchSuggestions.orEmpty(),
            searchItems = searchSnapshot?.items ?: if (preserveVisibleSearch) current.searchItems else emptyList(),
            searchTotal = searchSnapshot?.totalApps ?: if (preserveVisibleSearch) current.searchTotal else 0,
            searchHasNextPage = searchSnapshot?.hasNextPage ?: if (preserveVisibleSearch) current.searchHasNextPage else false,
            selectedItem = selectedId?.let { snapshot.items[it] } ?: current.selectedItem,
            detail = selectedId?.let { snapshot.details[it] } ?: current.detail,
            workspaceSummary = snapshot.workspaceSummary,
            actionCenterPresent = snapshot.actionCenterPresent,
            actionCenterItemCount = snapshot.actionCenterItemCount,
            favouriteRepository = snapshot.favouriteRepository
        )
    }

    /**
     * Credential errors take precedence over plugin errors. A generic error changes access only
     * when blocking; otherwise it returns without touching state, and the caller shows the error
     * in its own area field.
     */
    private fun applyAccessError(
        error: AppError,
        genericFailureIsBlocking: Boolean = false
    ) {
        val accessState = when {
            error.requiresApplicationCenterCredential() ->
                ApplicationCenterAccessState.CREDENTIAL_REQUIRED

            error.isApplicationCenterPluginRequired() -> ApplicationCenterAccessState.PLUGIN_REQUIRED
            genericFailureIsBlocking -> ApplicationCenterAccessState.ERROR
            else -> return
        }
        mutableState.value = mutableState.value.copy(
            accessState = accessState,
            accessError = error
        )
    }

    /**
     * Stopping cacheJob too keeps the old profile's snapshots from reaching state after a switch.
     */
    private fun cancelRequests() {
        accessJob?.cancel()
        discoverJob?.cancel()
        categoriesJob?.cancel()
        repositoriesJob?.cancel()
        repositoriesSearchJob?.cancel()
        suggestionsJob?.cancel()
        searchJob?.cancel()
        catalogJob?.cancel()
        detailJob?.cancel()
        summaryJob?.cancel()
        actionProbeJob?.cancel()
        refreshJob?.cancel()
        mutationJob?.cancel()
        cacheJob?.cancel()
    }

    /**
     * This is the base check every result goes through: the controller is not closed, no profile
     * switch has happened since the request, and the profile still matches.
     */
    private fun isCurrent(requestGeneration: Long, profileId: String): Boolean {
        return !closed &&
            generation == requestGeneration &&
            mutableState.value.profileId == profileId
    }

    private fun isCurrentSearch(
        requestGeneration: Long,
        requestSearchGeneration: Long,
        profileId: String,
        query: String,
        sortOrder: ApplicationCenterSortOrder
    ): Boolean {
        // Comparing query and sort against the state also drops results for a query the user has
        // since changed.
        return isCurrent(requestGeneration, profileId) &&
            searchGeneration == requestSearchGeneration &&
            mutableState.value.searchQuery == query &&
            mutableState.value.searchSortOrder == sortOrder
    }

    private fun isCurrentCatalog(
        requestGeneration: Long,
        requestCatalogGeneration: Long,
        profileId: String,
        key: ApplicationCenterCatalogKey
    ): Boolean {
        // The key must still match the visible catalog, so a page for a previous category or sort
        // never replaces the current list.
        return isCurrent(requestGeneration, profileId) &&
            catalogGeneration == requestCatalogGeneration &&
            mutableState.value.catalogQuery == key.query &&
            mutableState.value.catalogCategoryId == key.categoryId &&
            mutableState.value.catalogSortOrder == key.sortOrder
    }

    private fun isCurrentRepositories(
        requestGeneration: Long,
        requestRepositoriesGeneration: Long,
        profileId: String,
        query: String
    ): Boolean {
        // repositoriesQuery must also match, since setRepositoriesQuery changes it before the
        // debounced load starts.
        return isCurrent(requestGeneration, profileId) &&
            repositoriesGeneration == requestRepositoriesGeneration &&
            mutableState.value.repositoriesQuery == query
    }

    private fun isCurrentDetail(
        requestGeneration: Long,
        requestDetailGeneration: Long,
        profileId: String,
        itemId: String
    ): Boolean {
        // The detail is applied only if the same item is still selected; opening another item
        // bumps detailGeneration.
        return isCurrent(requestGeneration, profileId) &&
            detailGeneration == requestDetailGeneration &&
            mutableState.value.selectedItemId == itemId
    }

    private companion object {
        /**
         * The debounce is in milliseconds, page sizes are item counts per request, and the query
         * limit is in characters.
         */
        const val SEARCH_DEBOUNCE_MILLIS = 250L
        const val CATALOG_PAGE_SIZE = 12
        const val REPOSITORY_PAGE_SIZE = 24
        const val MAX_SEARCH_QUERY_LENGTH = 120
    }
}
