/*
 * Drives a screen's content refresh from the active server, screen visibility and authorization.
 * Subclasses supply reducers that turn loading, success, error and blocked-authorization outcomes
 * into a ContentState, and buildUiState merges that state with the profile list and active id into
 * uiState. A collector started in init resets the content when the active server changes, and runs
 * a loading refresh when the screen is active and authorized. refresh() is the manual path and
 * hands off to the subclass's launchRefresh.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

abstract class CommonRefreshController<Summary : Any, ContentState : Any, UiState : Any>(
    coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    private val authState: StateFlow<AuthState>,
    initialContentState: ContentState,
    private val initialUiState: UiState,
    private val nowMillis: () -> Long = { 0L },
    private val refreshOnEveryActivation: Boolean = true
) {
    protected val contentState = MutableStateFlow(initialContentState)
    protected val screenActive = MutableStateFlow(false)
    // Until the source emits, this reads as an empty list. The init collector subscribes to it for
    // as long as coroutineScope runs.
    protected val serverProfiles: StateFlow<List<ServerProfile>> = observeServerProfiles()
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = emptyList()
        )
    protected val activeServerId: StateFlow<String?> = observeActiveServerId()
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = null
        )

    // Rebuilt whenever profiles, the active id or the content changes. It reads initialUiState
    // until the first combined value arrives.
    val uiState: StateFlow<UiState> = combine(
        serverProfiles,
        activeServerId,
        contentState
    ) { profiles, currentActiveServerId, currentContentState ->
        buildUiState(profiles, currentActiveServerId, currentContentState)
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = initialUiState
    )

    // Only the init collector reads or writes these two fields. With refreshOnEveryActivation
    // false, the flag stops repeated activations of the same server from reloading.
    private var hasCompletedActivationRefresh = false
    private var lastLoadedServerId: String? = null

    init {
        coroutineScope.launch {
            // distinctUntilChanged drops a target equal to the previous one. collectLatest cancels
            // an unfinished refresh when a new target arrives.
            combine(
                serverProfiles,
                activeServerId,
                screenActive,
                authState
            ) { profiles, currentActiveServerId, isScreenActive, currentAuthState ->
                // Only a server that is present in the profile list counts as active.
                val activeServer = profiles.firstOrNull {
                    it.id == currentActiveServerId
                }
                RefreshTarget(
                    activeServerId = activeServer?.id,
                    activeServerConfig = activeServer?.toRefreshConfig(),
                    isScreenActive = isScreenActive,
                    authorizationReady = currentAuthState.isAuthorizedFor(
                        activeServer?.id
                    ),
                    authorizationExpired = currentAuthState == AuthState.Expired
                )
            }.distinctUntilChanged().collectLatest { target ->
                if (target.activeServerId == null) {
                    // Forgetting the loaded id means that reselecting the same server later is
                    // handled as a change and reloads.
                    lastLoadedServerId = null
                    hasCompletedActivationRefresh = false
                    contentState.value = createEmptyContentState()
                    return@collectLatest
                }

                // Example: switching from server a to server b empties the content and clears the
                // flag, so b is loaded even when refreshOnEveryActivation is false.
                if (target.activeServerId != lastLoadedServerId) {
                    lastLoadedServerId = target.activeServerId
                    hasCompletedActivationRefresh = false
                    contentState.value = createEmptyContentState()
                }

                // An inactive screen keeps its content but starts no load. Setting it active again
                // changes the target, so this block runs again.
                if (!target.isScreenActive) {
                    return@collectLatest
                }

                // The flag stays unset here, so a refresh runs once authorization for this server
                // becomes ready.
                if (!target.authorizationReady) {
                    contentState.value = reduceAuthorizationBlocked(
                        contentState.value,
                        target.authorizationExpired
                    )
                    return@collectLatest
                }

                // The flag is set only after refreshInternal returns. A refresh cancelled by a
                // newer target leaves it false, so the next eligible target loads again.
                if (!refreshOnEveryActivation && hasCompletedActivationRefresh) {
                    return@collectLatest
                }

                refreshInternal(showLoading = true)
                hasCompletedActivationRefresh = true
            }
        }
    }

    fun refresh() {
        // Returns silently, with no state change, when the current id is not authorized or the
        // subclass blocks refreshing.
        if (!authState.value.isAuthorizedFor(activeServerId.value) || shouldBlockRefresh()) {
            return
        }
        launchRefresh(showLoading = true)
    }

    fun setScreenActive(active: Boolean) {
        screenActive.value = active
    }

    protected abstract fun buildUiState(
        profiles: List<ServerProfile>,
        activeId: String?,
        state: ContentState
    ): UiState

    protected abstract fun createEmptyContentState(): ContentState

    protected abstract fun shouldBlockRefresh(): Boolean

    protected abstract fun reduceAuthorizationBlocked(
        previous: ContentState,
        authorizationExpired: Boolean
    ): ContentState

    protected abstract fun reduceLoading(previous: ContentState): ContentState

    protected abstract fun reduceSuccess(
        summary: Summary,
        completedAtMillis: Long,
        refreshDurationMillis: Long
    ): ContentState

    protected abstract fun reduceError(
        previous: ContentState,
        error: AppError
    ): ContentState

    protected abstract suspend fun loadSummary(): AppResult<Summary>

    protected abstract suspend fun resolveError(
        error: AppError
    ): AppError

    protected abstract fun launchRefresh(showLoading: Boolean)

    // Example: a load that starts at 1000 and ends at 1250 reports a duration of 250. A clock that
    // moves back from 1000 to 990 reports 0.
    protected suspend fun refreshInternal(showLoading: Boolean) {
        val refreshStartedAtMillis = currentTimeMillis()
        if (showLoading) {
            contentState.value = reduceLoading(contentState.value)
        }

        when (val result = loadSummary()) {
            is AppResult.Success -> {
                val completedAtMillis = currentTimeMillis()
                contentState.value = reduceSuccess(
                    summary = result.data,
                    completedAtMillis = completedAtMillis,
                    refreshDurationMillis = (completedAtMillis - refreshStartedAtMillis)
                        .coerceAtLeast(0L)
                )
                // Runs after contentState already holds the success state.
                onSummaryLoaded(result.data)
            }

            is AppResult.Error -> {
                contentState.value = reduceError(contentState.value, resolveError(result.error))
            }

            // A Loading result reapplies reduceLoading even when showLoading was false.
            AppResult.Loading -> {
                contentState.value = reduceLoading(contentState.value)
            }
        }
    }

    protected open fun onSummaryLoaded(summary: Summary) {}

    // The default nowMillis returns 0, so timestamps and durations stay 0 unless a clock is passed
    // in or this method is overridden.
    protected open fun currentTimeMillis(): Long = nowMillis()
}
