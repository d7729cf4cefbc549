/*
 * Runs the data side of the application-center workspace screen. It loads workspace pages and a
 * summary through injected suspend functions, runs one mutation at a time (removing previous
 * records, unpinning, clearing the favourite repository), and writes results both into
 * ApplicationCenterSessionCache and into a StateFlow of ApplicationCenterWorkspaceUiState.
 * switchProfile resets the state and starts mirroring the new profile's cache snapshot, and
 * openWorkspace shows a cached page set when one exists or fetches page 1. Two counters drop late
 * results: generation changes on profile switch and close, workspaceGeneration on every activation
 * or page load, and each coroutine compares the values it captured at launch before writing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * In PREVIOUS an item is selectable when it offers REINSTALL or REMOVE_RECORD, and in
 * ACTION_CENTER only when it offers UPDATE; any other workspace, including null, gives false. For
 * example, an item offering only UPDATE is selectable in ACTION_CENTER but not in PREVIOUS.
 */
internal fun ApplicationCenterWorkspaceItem.isSelectableForWorkspace(
    workspace: ApplicationCenterWorkspace?,
): Boolean =
    when (workspace) {
        ApplicationCenterWorkspace.PREVIOUS -> selectableActions.any { action ->
            action == ApplicationCenterWorkspaceAction.REINSTALL ||
                action == ApplicationCenterWorkspaceAction.REMOVE_RECORD
        }
        ApplicationCenterWorkspace.ACTION_CENTER -> selectableActions.contains(
            ApplicationCenterWorkspaceAction.UPDATE,
        )
        else -> false
    }

/**
 * Only INSTALLED and PREVIOUS keep a chosen filter; openWorkspace and selectFilter fall back to
 * ALL for every other workspace.
 */
internal fun ApplicationCenterWorkspace.supportsFilter(): Boolean =
    this == ApplicationCenterWorkspace.INSTALLED ||
        this == ApplicationCenterWorkspace.PREVIOUS

/**
 * Each injected function returns an AppResult; Success and Error are handled, and Loading is
 * ignored throughout.
 */
internal class ApplicationCenterWorkspaceController(
    coroutineScope: CoroutineScope,
    private val observeActiveProfileId: () -> Flow<String?>,
    private val loadWorkspace: suspend (ApplicationCenterWorkspaceRequest) -> AppResult<ApplicationCenterWorkspacePage>,
    private val loadWorkspaceSummary: suspend () -> AppResult<ApplicationCenterWorkspaceSummary>,
    private val removePreviousRecordsRequest: suspend (List<ApplicationCenterWorkspaceItem>) -> AppResult<Unit>,
    private val setPinned: suspend (ApplicationCenterItem) -> AppResult<Boolean>,
    private val updateFavouriteRepository: suspend (String?) -> AppResult<String?>,
    private val sessionCache: ApplicationCenterSessionCache,
) {
    /**
     * The SupervisorJob is parented to the caller's Job, so cancelling the caller cancels this
     * work, and close() can cancel only this controller's coroutines without touching the parent
     * scope.
     */
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    internal val mutableState = MutableStateFlow(ApplicationCenterWorkspaceUiState())
    /**
     * Set once by close(); from then on isCurrent rejects every result.
     */
    internal var closed = false
    /**
     * Bumped by switchProfile and close; page loads, mutations and summary fetches capture it at
     * launch.
     */
    private var generation = 0L
    /**
     * Bumped by switchProfile, activateWorkspace and every loadPage, so only the most recent page
     * request may write items.
     */
    private var workspaceGeneration = 0L
    /**
     * Each job slot holds the latest coroutine of its kind so that it can be cancelled or used to
     * refuse overlapping work.
     */
    private var loadJob: Job? = null
    private var summaryJob: Job? = null
    private var mutationJob: Job? = null
    private var cacheJob: Job? = null

    val state: StateFlow<ApplicationCenterWorkspaceUiState> = mutableState.asStateFlow()

    init {
        scope.launch {
            // distinctUntilChanged lets an unchanged profile id emitted twice in a row reach the
            // collector only once.
            observeActiveProfileId()
                .distinctUntilChanged()
                .collect(ApplicationCenterWorkspaceControllerProfileSwitchCollector(this@ApplicationCenterWorkspaceController))
        }
    }

    fun openWorkspace(workspace: ApplicationCenterWorkspace) {
        // Does nothing until a profile is set.
        val profileId = mutableState.value.profileId ?: return
        val current = mutableState.value
        // The filter survives only when reopening the workspace already shown and that workspace
        // supports filters. For example, INSTALLED with filter X reopened keeps X, while switching
        // to PREVIOUS starts at ALL.
        val filter = current.filter
            .takeIf { current.workspace == workspace && workspace.supportsFilter() }
            ?: ApplicationCenterWorkspaceFilter.ALL
        activateWorkspace(profileId, workspace, filter)
        // Runs after activation and fetches the summary only if the cache has none.
        ensureSummary(profileId)
    }

    fun selectFilter(filter: ApplicationCenterWorkspaceFilter) {
        val state = mutableState.value
        val profileId = state.profileId ?: return
        val workspace = state.workspace ?: return
        // A filter on a workspace without filter support is normalised to ALL.
        val normalizedFilter = filter.takeIf { workspace.supportsFilter() }
            ?: ApplicationCenterWorkspaceFilter.ALL
        // Choosing the filter already active is a no-op, except after a failed load, when it
        // reloads page 1.
        if (state.filter == normalizedFilter) {
            if (state.error != null) retry()
            return
        }
        activateWorkspace(profileId, workspace, normalizedFilter)
    }

    fun retry() {
        val state = mutableState.value
        val profileId = state.profileId ?: return
        val workspace = state.workspace ?: return
        // Always reloads page 1 and replaces the items, keeping workspace and filter; the cache is
        // not consulted.
        loadPage(
            profileId = profileId,
            key = ApplicationCenterWorkspaceKey(workspace, state.filter),
            pageNumber = 1,
            append = false,
        )
    }

    fun loadMore() {
        val state = mutableState.value
        val profileId = state.profileId ?: return
        val workspace = state.workspace ?: return
        // Refuses while there is no next page or while any load is running, so repeated scroll
        // triggers start at most one request.
        if (!state.hasNextPage || state.loading || state.loadingMore || loadJob?.isActive == true) return
        val key = ApplicationCenterWorkspaceKey(workspace, state.filter)
        val cached = sessionCache.snapshot(profileId)?.workspaces?.get(key)
        // The next page number comes from the cached lastPage, not from the item count. For
        // example, a cached lastPage of 2 requests page 3, and with no cached entry page 1 is
        // requested in append mode.
        val nextPage = (cached?.lastPage ?: 0) + 1
        loadPage(profileId, key, nextPage, append = true)
    }

    fun enterSelectionMode() {
        val state = mutableState.value
        // Selection mode exists only in PREVIOUS and ACTION_CENTER, and entering it discards any
        // earlier selection.
        if (state.workspace !in SELECTION_WORKSPACES) return
        mutableState.value = state.copy(
            selectionMode = true,
            selectedItemIds = emptySet(),
        )
    }

    fun exitSelectionMode() {
        mutableState.value = mutableState.value.copy(
            selectionMode = false,
            selectedItemIds = emptySet(),
        )
    }

    fun toggleSelection(itemId: String) {
        val state = mutableState.value
        if (!state.selectionMode || state.workspace !in SELECTION_WORKSPACES) return
        // Unknown ids and items not selectable in the current workspace are ignored, so only ids
        // of loaded selectable items are added.
        val item = state.items.firstOrNull { workspaceItem -> workspaceItem.item.id == itemId } ?: return
        if (!item.isSelectableForWorkspace(state.workspace)) return
        mutableState.value = state.copy(
            selectedItemIds = state.selectedItemIds.toggleValue(itemId),
        )
    }

    fun selectAllActionable() {
        val state = mutableState.value
        if (!state.selectionMode || state.workspace !in SELECTION_WORKSPACES) return
        val actionableIds = state.items
            .filter { item -> item.isSelectableForWorkspace(state.workspace) }
            .mapTo(linkedSetOf()) { item -> item.item.id }
        // Works as a toggle. If the selection already equals the actionable set it is cleared,
        // otherwise it is replaced by that set: with 3 actionable and 2 selected, one press
        // selects 3 and a second press selects none.
        val selectedIds = if (state.selectedItemIds == actionableIds) emptySet() else actionableIds
        mutableState.value = state.copy(
            selectedItemIds = selectedIds,
        )
    }

    fun removePreviousRecord(itemId: String) {
        removePreviousRecords(setOf(itemId))
    }

    fun removeSelectedPreviousRecords() {
        // The selection is re-checked against the loaded items inside removePreviousRecords.
        removePreviousRecords(mutableState.value.selectedItemIds)
    }

    fun clearFavouriteRepository() {
        val state = mutableState.value
        val profileId = state.profileId ?: return
        // Allowed only in FAVOURITE_REPOSITORY and refused while another mutation is running.
        if (state.workspace != ApplicationCenterWorkspace.FAVOURITE_REPOSITORY) return
        if (mutationJob?.isActive == true) return
        // Captured before launch so that a profile switch or close during the request discards its
        // result.
        val requestGeneration = generation
        mutationJob = scope.launch {
            mutableState.value = mutableState.value.copy(mutationLoading = true, mutationError = null)
            // Passing null clears the repository. On success the returned value goes to the cache,
            // and the list is emptied locally (totalApps 0, no next page) without a reload.
            when (val result = updateFavouriteRepository(null)) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId = profileId)) return@launch
                    sessionCache.publishFavouriteRepository(profileId, result.data)
                    mutableState.value = mutableState.value.copy(
                        mutationLoading = false,
                        mutationError = null,
                        items = emptyList(),
                        totalApps = 0,
                        hasNextPage = false,
                        favouriteRepository = result.data,
                    )
                }
                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId = profileId)) return@launch
                    mutableState.value = mutableState.value.copy(
                        mutationLoading = false,
                        mutationError = result.error,
                    )
                }
                AppResult.Loading -> Unit
            }
        }
    }

    fun unpin(itemId: String) {
        val state = mutableState.value
        val profileId = state.profileId ?: return
        // Allowed only in PINNED and refused while another mutation is running; the item must be
        // among the loaded items.
        if (state.workspace != ApplicationCenterWorkspace.PINNED || mutationJob?.isActive == true) return
        val item = state.items.firstOrNull { workspaceItem -> workspaceItem.item.id == itemId } ?: return
        val requestGeneration = generation
        mutationJob = scope.launch {
            mutableState.value = mutableState.value.copy(mutationLoading = true, mutationError = null)
            when (val result = setPinned(item.item)) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    // Invalidating PINNED forces the following reload to hit the server instead of
                    // the cache.
                    sessionCache.invalidateWorkspace(profileId, ApplicationCenterWorkspace.PINNED)
                    mutableState.value = mutableState.value.copy(mutationLoading = false, mutationError = null)
                    // Uses the mutation's captured generation, so the refresh is dropped if the
                    // profile changed since the tap.
                    refreshSummary(profileId, requestGeneration)
                    // Reloads page 1 with ALL, the only filter PINNED supports; the result is
                    // applied only if PINNED and ALL are still shown.
                    loadPage(
                        profileId,
                        ApplicationCenterWorkspaceKey(
                            workspace = ApplicationCenterWorkspace.PINNED,
                            filter = ApplicationCenterWorkspaceFilter.ALL,
                        ),
                        pageNumber = 1,
                        append = false,
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    mutableState.value = mutableState.value.copy(
                        mutationLoading = false,
                        mutationError = result.error,
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    fun clearMutationError() {
        mutableState.value = mutableState.value.copy(mutationError = null)
    }

    fun close() {
        if (closed) return
        // closed is set before the cancel, and bumping generation makes any coroutine that still
        // finishes discard its result; repeated calls return early.
        closed = true
        generation += 1L
        controllerJob.cancel()
    }

    internal fun switchProfile(profileId: String?) {
        // Both counters are bumped and all four jobs cancelled before the reset, so nothing from
        // the previous profile can write into the new state.
        generation += 1L
        workspaceGeneration += 1L
        loadJob?.cancel()
        summaryJob?.cancel()
        mutationJob?.cancel()
        cacheJob?.cancel()
        // Without a profile the state carries ActiveServerNotFound and no workspace, so every
        // action needing profileId returns early.
        if (profileId == null) {
            mutableState.value = ApplicationCenterWorkspaceUiState(
                profileId = null,
                error = AppError.ActiveServerNotFound,
            )
            return
        }
        // A fresh state has no workspace until openWorkspace is called.
        mutableState.value = ApplicationCenterWorkspaceUiState(profileId = profileId)
        // Snapshot updates for this profile are passed to the collector object until the next
        // switch cancels cacheJob.
        cacheJob = scope.launch {
            sessionCache.observeSnapshot(profileId).collect(
                ApplicationCenterWorkspaceControllerCacheSnapshotCollector(
                    this@ApplicationCenterWorkspaceController,
                    profileId,
                ),
            )
        }
    }

    internal fun activateWorkspace(
        profileId: String,
        workspace: ApplicationCenterWorkspace,
        filter: ApplicationCenterWorkspaceFilter,
    ) {
        // Bumping here invalidates a load still in flight for the previous workspace, even when a
        // cache hit starts no new load.
        workspaceGeneration += 1L
        loadJob?.cancel()
        val key = ApplicationCenterWorkspaceKey(workspace, filter)
        val cached = sessionCache.snapshot(profileId)?.workspaces?.get(key)
        val state = mutableState.value
        // A cache hit is shown at once with loading false; a miss shows an empty list with loading
        // true. Selection mode and all errors are always cleared, and the mutation version and
        // favourite repository come from the profile's snapshot.
        mutableState.value = state.copy(
            externalMutationVersion = sessionCache.snapshot(profileId)?.externalMutationVersion ?: 0L,
            workspace = workspace,
            filter = filter,
            items = cached?.items ?: emptyList(),
            totalApps = cached?.totalApps ?: 0,
            hasNextPage = cached?.hasNextPage ?: false,
            loading = cached == null,
            loadingMore = false,
            error = null,
            selectionMode = false,
            selectedItemIds = emptySet(),
            mutationError = null,
            favouriteRepository = sessionCache.snapshot(profileId)?.favouriteRepository,
        )
        // Only a cache miss triggers a fetch of page 1.
        if (cached == null) {
            loadPage(profileId, key, pageNumber = 1, append = false)
        }
    }

    /**
     * With append false the request shows loading and replaces the list; with append true it shows
     * loadingMore and extends it. Pages hold WORKSPACE_PAGE_SIZE items.
     */
    private fun loadPage(
        profileId: String,
        key: ApplicationCenterWorkspaceKey,
        pageNumber: Int,
        append: Boolean,
    ) {
        // Bumping and cancelling here stops an older request, even for the same key, from
        // overwriting this one.
        workspaceGeneration += 1L
        loadJob?.cancel()
        val requestGeneration = generation
        val requestWorkspaceGeneration = workspaceGeneration
        // Flags are set before launch, so the state shows loading as soon as this returns.
        mutableState.value = mutableState.value.copy(
            loading = !append,
            loadingMore = append,
            error = null,
        )
        loadJob = scope.launch {
            val request = ApplicationCenterWorkspaceRequest(
                workspace = key.workspace,
                filter = key.filter,
                pageNumber = pageNumber,
                pageSize = WORKSPACE_PAGE_SIZE,
            )
            when (val result = loadWorkspace(request)) {
                is AppResult.Success -> {
                    if (!isCurrentWorkspace(
                            requestGeneration = requestGeneration,
                            requestWorkspaceGeneration = requestWorkspaceGeneration,
                            profileId = profileId,
                            key = key,
                        )
                    ) {
                        return@launch
                    }
                    // The page is published first and the shown items are read back from the cache
                    // entry, so appended pages appear as the cache merges them.
                    sessionCache.publishWorkspace(profileId, key, result.data, append = append)
                    val cached = sessionCache.snapshot(profileId)?.workspaces?.get(key)
                    mutableState.value = mutableState.value.copy(
                        loading = false,
                        loadingMore = false,
                        error = null,
                        items = cached?.items ?: emptyList(),
                        totalApps = cached?.totalApps ?: result.data.totalApps,
                        hasNextPage = cached?.hasNextPage ?: result.data.hasNextPage,
                    )
                }

                is AppResult.Error -> {
                    // Failures are checked the same way, so a stale error cannot cover a newer
                    // load.
                    if (!isCurrentWorkspace(
                            requestGeneration = requestGeneration,
                            requestWorkspaceGeneration = requestWorkspaceGeneration,
                            profileId = profileId,
                            key = key,
                        )
                    ) {
                        return@launch
                    }
                    mutableState.value = mutableState.value.copy(
                        loading = false,
                        loadingMore = false,
                        error = result.error,
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    private fun ensureSummary(profileId: String) {
        // Fetches only when the cache has no summary and no summary job is running. A failure
        // caches nothing, so a later openWorkspace tries again.
        if (sessionCache.snapshot(profileId)?.workspaceSummary != null || summaryJob?.isActive == true) return
        val requestGeneration = generation
        summaryJob = scope.launch {
            when (val result = loadWorkspaceSummary()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val existingCounts = sessionCache.snapshot(profileId)?.workspaceSummary
                    val existingActionCount = sessionCache.snapshot(profileId)?.actionCenterItemCount
                    // Cached counts override fetched ones: with a cached actionRequired of 4 and a
                    // fetched 7, 4 is published. actionItemCount comes from the cache's
                    // actionCenterItemCount first, then from the cached summary, and is otherwise
                    // null.
                    val summary = result.data.copy(
                        actionRequired = existingCounts?.actionRequired ?: result.data.actionRequired,
                        actionItemCount = existingActionCount ?: existingCounts?.actionItemCount,
                    )
                    sessionCache.publishWorkspaceSummary(profileId, summary)
                    // Unlike refreshSummary, this also puts the favourite repository into the UI
                    // state.
                    mutableState.value = mutableState.value.copy(
                        favouriteRepository = summary.favouriteRepository,
                    )
                }

                is AppResult.Error,
                AppResult.Loading,
                -> Unit
            }
        }
    }

    private fun removePreviousRecords(itemIds: Set<String>) {
        val state = mutableState.value
        val profileId = state.profileId ?: return
        // Allowed only in PREVIOUS and refused while another mutation is running.
        if (state.workspace != ApplicationCenterWorkspace.PREVIOUS || mutationJob?.isActive == true) return
        // Only loaded items offering REMOVE_RECORD are sent; for a selection {a, b} where b offers
        // only REINSTALL, the request gets [a]. If none remain, no request is made.
        val items = state.items.filter { workspaceItem ->
            workspaceItem.item.id in itemIds &&
                ApplicationCenterWorkspaceAction.REMOVE_RECORD in workspaceItem.selectableActions
        }
        if (items.isEmpty()) return
        val requestGeneration = generation
        mutationJob = scope.launch {
            mutableState.value = mutableState.value.copy(
                mutationLoading = true,
                mutationError = null,
            )
            when (val result = removePreviousRecordsRequest(items)) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    // Invalidating PREVIOUS makes every cached filter of that workspace refetch.
                    sessionCache.invalidateWorkspace(profileId, ApplicationCenterWorkspace.PREVIOUS)
                    mutableState.value = mutableState.value.copy(
                        mutationLoading = false,
                        mutationError = null,
                        selectionMode = false,
                        selectedItemIds = emptySet(),
                    )
                    refreshSummary(profileId, requestGeneration)
                    // The filter is read when the request succeeds, not when it was launched.
                    val refreshedState = mutableState.value
                    loadPage(
                        profileId,
                        ApplicationCenterWorkspaceKey(
                            workspace = ApplicationCenterWorkspace.PREVIOUS,
                            filter = refreshedState.filter,
                        ),
                        pageNumber = 1,
                        append = false,
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    mutableState.value = mutableState.value.copy(
                        mutationLoading = false,
                        mutationError = result.error,
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Unlike ensureSummary, this always refetches, cancelling a running summary job, and it only
     * publishes to the cache.
     */
    private fun refreshSummary(profileId: String, requestGeneration: Long) {
        summaryJob?.cancel()
        summaryJob = scope.launch {
            when (val result = loadWorkspaceSummary()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val existingCounts = sessionCache.snapshot(profileId)?.workspaceSummary
                    val existingActionCount = sessionCache.snapshot(profileId)?.actionCenterItemCount
                    sessionCache.publishWorkspaceSummary(
                        profileId,
                        result.data.copy(
                            actionRequired = existingCounts?.actionRequired ?: result.data.actionRequired,
                            actionItemCount = existingActionCount ?: existingCounts?.actionItemCount,
                        ),
                    )
                }

                is AppResult.Error,
                AppResult.Loading,
                -> Unit
            }
        }
    }

    // A result is only applied while the controller is open and no profile switch happened since the request.
    private fun isCurrent(requestGeneration: Long, profileId: String?): Boolean {
        return !closed && generation == requestGeneration && mutableState.value.profileId == profileId
    }

    /**
     * In addition to isCurrent, no newer activation or page load may have happened, and the screen
     * must still show the request's workspace and filter.
     */
    private fun isCurrentWorkspace(
        requestGeneration: Long,
        requestWorkspaceGeneration: Long,
        profileId: String,
        key: ApplicationCenterWorkspaceKey,
    ): Boolean {
        return isCurrent(requestGeneration, profileId) &&
            workspaceGeneration == requestWorkspaceGeneration &&
            mutableState.value.workspace == key.workspace &&
            mutableState.value.filter == key.filter
    }

    private fun Set<String>.toggleValue(value: String): Set<String> {
        // For example, toggling a in {a} gives {} and toggling b in {a} gives {a, b}.
        return if (value in this) this - value else this + value
    }

    private companion object {
        /**
         * Page size of each request: after lastPage 2, at most 24 items are loaded.
         */
        const val WORKSPACE_PAGE_SIZE = 12
        /**
         * Selection mode is allowed only in these workspaces, and isSelectableForWorkspace returns
         * true only for these two.
         */
        val SELECTION_WORKSPACES = setOf(
            ApplicationCenterWorkspace.PREVIOUS,
            ApplicationCenterWorkspace.ACTION_CENTER,
        )
    }
}
