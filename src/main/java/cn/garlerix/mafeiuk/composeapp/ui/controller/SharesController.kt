/*
 * Drives the shares summary screen by plugging shares-specific loading and state reducers into
 * CommonRefreshController. Content state holds the summary, a loading flag, an error and the
 * timing of the last successful refresh. buildUiState merges that state with the server profile
 * list and active id into SharesUiState. Refreshes are refused while the shared auth state blocks
 * protected data. Authorization failures wipe the timing fields, and only reduceError also drops
 * the summary.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.shares.SharesSummary
import com.talmeza.shared.domain.shares.usecase.GetSharesSummaryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class SharesController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    private val authState: StateFlow<AuthState>,
    private val getSharesSummaryUseCase: GetSharesSummaryUseCase,
    private val expireSessionUseCase: ExpireSessionUseCase,
    nowMillis: () -> Long,
) : CommonRefreshController<SharesSummary, SharesContentState, SharesUiState>(
    coroutineScope = coroutineScope,
    observeServerProfiles = observeServerProfiles,
    observeActiveServerId = observeActiveServerId,
    authState = authState,
    initialContentState = SharesContentState(),
    initialUiState = SharesUiState(),
    nowMillis = nowMillis,
) {
    override fun createEmptyContentState(): SharesContentState = SharesContentState()

    override fun buildUiState(
        profiles: List<ServerProfile>,
        activeId: String?,
        state: SharesContentState,
    ): SharesUiState {
        // Null when activeId is null or matches no profile id.
        val activeProfile = profiles.firstOrNull { it.id == activeId }
        return SharesUiState(
            activeProfile,
            summary = state.summary,
            isLoading = state.isLoading,
            error = state.error,
            lastUpdatedAtMillis = state.lastUpdatedAtMillis,
            lastRefreshDurationMillis = state.lastRefreshDurationMillis,
        )
    }

    /**
     * Reads the StateFlow's current value at call time, so the check needs no suspension.
     */
    override fun shouldBlockRefresh(): Boolean = authState.value.blocksProtectedDataInteractions()

    /**
     * Only an expired authorization changes the data: the error becomes SessionExpired and both
     * timing fields go null, while the summary is kept; otherwise only the loading flag is
     * cleared.
     */
    override fun reduceAuthorizationBlocked(
        previous: SharesContentState,
        authorizationExpired: Boolean,
    ): SharesContentState =
        previous.copy(
            isLoading = false,
            error = if (authorizationExpired) AppError.SessionExpired else previous.error,
            lastUpdatedAtMillis = if (authorizationExpired) null else previous.lastUpdatedAtMillis,
            lastRefreshDurationMillis = if (authorizationExpired) null else previous.lastRefreshDurationMillis,
        )

    /**
     * Keeps the previous summary and timings, so stale data stays visible while loading.
     */
    override fun reduceLoading(previous: SharesContentState): SharesContentState =
        previous.copy(isLoading = true, error = null)

    /**
     * Builds a fresh state rather than copying, so nothing from the previous state survives.
     */
    override fun reduceSuccess(
        summary: SharesSummary,
        completedAtMillis: Long,
        refreshDurationMillis: Long,
    ): SharesContentState =
        SharesContentState(
            summary = summary,
            isLoading = false,
            error = null,
            lastUpdatedAtMillis = completedAtMillis,
            lastRefreshDurationMillis = refreshDurationMillis,
        )

    override fun reduceError(
        previous: SharesContentState,
        error: AppError,
    ): SharesContentState {
        // For example, an error requiring authorization yields summary, lastUpdatedAtMillis and
        // lastRefreshDurationMillis all null; any other error keeps them beside the new error.
        val blocked = error.requiresAuthorization()
        return previous.copy(
            summary = if (blocked) null else previous.summary,
            isLoading = false,
            error = error,
            lastUpdatedAtMillis = if (blocked) null else previous.lastUpdatedAtMillis,
            lastRefreshDurationMillis = if (blocked) null else previous.lastRefreshDurationMillis,
        )
    }

    override suspend fun loadSummary(): AppResult<SharesSummary> = getSharesSummaryUseCase()

    override suspend fun resolveError(error: AppError) = expireSessionUseCase.resolve(error)

    /**
     * Each call starts a separate coroutine in the injected scope, so overlapping calls are not
     * merged here.
     */
    override fun launchRefresh(showLoading: Boolean) {
        coroutineScope.launch {
            refreshInternal(showLoading)
        }
    }
}
