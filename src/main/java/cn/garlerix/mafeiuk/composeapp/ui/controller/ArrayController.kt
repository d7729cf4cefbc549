/*
 * Drives the array screen by plugging array-specific reducers into the shared refresh controller.
 * Load, success, error and authorization-blocked events become ArrayContentState, and buildUiState
 * joins that state with the active server profile. A successful summary load starts a parity
 * history load. Disk detail selection and parity check commands run as separate coroutines on the
 * same scope. Each writes contentState.value directly and passes errors through
 * expireSessionUseCase. Disk selection, parity commands and parity history loading first check
 * authState and return unchanged while it blocks protected data.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArraySummary
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.array.usecase.ControlParityCheckUseCase
import com.talmeza.shared.domain.array.usecase.GetArrayDiskDetailsUseCase
import com.talmeza.shared.domain.array.usecase.GetArraySummaryUseCase
import com.talmeza.shared.domain.array.usecase.GetParityHistoryUseCase
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class ArrayController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    private val authState: StateFlow<AuthState>,
    private val getArraySummaryUseCase: GetArraySummaryUseCase,
    private val getArrayDiskDetailsUseCase: GetArrayDiskDetailsUseCase,
    private val getParityHistoryUseCase: GetParityHistoryUseCase,
    private val controlParityCheckUseCase: ControlParityCheckUseCase,
    private val expireSessionUseCase: ExpireSessionUseCase,
    nowMillis: () -> Long
) : CommonRefreshController<ArraySummary, ArrayContentState, ArrayUiState>(
    coroutineScope = coroutineScope,
    observeServerProfiles = observeServerProfiles,
    observeActiveServerId = observeActiveServerId,
    authState = authState,
    initialContentState = ArrayContentState(),
    initialUiState = ArrayUiState(),
    nowMillis = nowMillis
) {
    /**
     * Fire-and-forget: the launched job is not stored here, so this method never cancels an
     * earlier refresh.
     */
    override fun launchRefresh(showLoading: Boolean) {
        coroutineScope.launch {
            refreshInternal(showLoading)
        }
    }

    override fun shouldBlockRefresh(): Boolean {
        return authState.value.blocksProtectedDataInteractions()
    }

    override fun buildUiState(
        profiles: List<ServerProfile>,
        activeId: String?,
        state: ArrayContentState
    ): ArrayUiState {
        // The active server is looked up by id; a null or unknown activeId yields a null
        // activeServer while content fields are still copied through.
        return ArrayUiState(
            activeServer = profiles.find { it.id == activeId },
            summary = state.summary,
            isLoading = state.isLoading,
            error = state.error,
            lastUpdatedAtMillis = state.lastUpdatedAtMillis,
            lastRefreshDurationMillis = state.lastRefreshDurationMillis,
            parityHistory = state.parityHistory,
            parityHistoryLoading = state.parityHistoryLoading,
            parityHistoryError = state.parityHistoryError,
            selectedDiskId = state.selectedDiskId,
            diskDetails = state.diskDetails,
            diskDetailsLoading = state.diskDetailsLoading,
            diskDetailsError = state.diskDetailsError,
            diskSerialVisible = state.diskSerialVisible,
            parityActionInProgress = state.parityActionInProgress,
            parityActionTarget = state.parityActionTarget,
            parityActionError = state.parityActionError,
            parityActionSuccess = state.parityActionSuccess
        )
    }

    override fun createEmptyContentState(): ArrayContentState = ArrayContentState()

    /**
     * An expired authorization replaces the error with SessionExpired and clears both timestamps.
     * A block without expiry keeps the previous error and timestamps. In both cases summary, disk
     * and parity data stay, every loading flag drops so no spinner hangs, and the parity action
     * target clears while its success or error feedback is kept.
     */
    override fun reduceAuthorizationBlocked(
        previous: ArrayContentState,
        authorizationExpired: Boolean
    ): ArrayContentState {
        return previous.copy(
            isLoading = false,
            error = if (authorizationExpired) AppError.SessionExpired else previous.error,
            lastUpdatedAtMillis = previous.lastUpdatedAtMillis.takeUnless { authorizationExpired },
            lastRefreshDurationMillis = previous.lastRefreshDurationMillis.takeIf { !authorizationExpired },
            parityHistoryLoading = false,
            diskDetailsLoading = false,
            parityActionInProgress = false,
            parityActionTarget = null
        )
    }

    /**
     * Example: with 3 history entries already shown, parityHistoryLoading stays false, so the list
     * stays visible during refresh instead of showing a spinner.
     */
    override fun reduceLoading(previous: ArrayContentState): ArrayContentState {
        return previous.copy(
            isLoading = true,
            error = null,
            parityHistoryLoading = previous.parityHistory.isEmpty()
        )
    }

    /**
     * Starts from the live contentState.value rather than a passed-in previous state, so parity,
     * disk and action fields written by other coroutines meanwhile are kept.
     */
    override fun reduceSuccess(
        summary: ArraySummary,
        completedAtMillis: Long,
        refreshDurationMillis: Long
    ): ArrayContentState {
        val currentState = contentState.value
        return currentState.copy(
            summary = summary,
            isLoading = false,
            error = null,
            lastUpdatedAtMillis = completedAtMillis,
            lastRefreshDurationMillis = refreshDurationMillis
        )
    }

    /**
     * Only errors that require authorization wipe the summary and timestamps. A non-authorization
     * failure keeps the last summary and its timestamps on screen next to the error.
     */
    override fun reduceError(previous: ArrayContentState, error: AppError): ArrayContentState {
        return previous.copy(
            summary = previous.summary.takeUnless { error.requiresAuthorization() },
            isLoading = false,
            error = error,
            lastUpdatedAtMillis = previous.lastUpdatedAtMillis.takeUnless { error.requiresAuthorization() },
            lastRefreshDurationMillis = previous.lastRefreshDurationMillis.takeIf { !error.requiresAuthorization() }
        )
    }

    override suspend fun loadSummary(): com.talmeza.shared.common.model.AppResult<ArraySummary> {
        return getArraySummaryUseCase()
    }

    override suspend fun resolveError(error: AppError): AppError {
        return expireSessionUseCase.resolve(error)
    }

    /**
     * Runs after each successful summary load. It shows the history spinner only when no history
     * exists yet, matching reduceLoading.
     */
    override fun onSummaryLoaded(summary: ArraySummary) {
        coroutineScope.launch {
            loadParityHistory(showLoading = contentState.value.parityHistory.isEmpty())
        }
    }

    /**
     * Blank ids and blocked auth are ignored. Tapping the disk that is already loading is a no-op,
     * but choosing a different disk starts a new request that supersedes the old one.
     */
    fun selectDisk(diskId: String) {
        if (diskId.isBlank() || authState.value.blocksProtectedDataInteractions()) {
            return
        }

        val currentState = contentState.value
        if (currentState.diskDetailsLoading && currentState.selectedDiskId == diskId) {
            return
        }

        // Clears old details and hides the serial before loading, so the previous disk's data or
        // serial never shows under the new selection.
        contentState.value = currentState.copy(
            selectedDiskId = diskId,
            diskDetails = null,
            diskDetailsLoading = true,
            diskDetailsError = null,
            diskSerialVisible = false
        )

        coroutineScope.launch {
            when (val result = getArrayDiskDetailsUseCase(diskId)) {
                is AppResult.Success -> {
                    // Discards stale responses. Example: select disk A, then B; when A's result
                    // arrives, selectedDiskId is B, so A's details are dropped.
                    if (contentState.value.selectedDiskId != diskId) {
                        return@launch
                    }
                    val latestState = contentState.value
                    contentState.value = latestState.copy(
                        diskDetails = result.data,
                        diskDetailsLoading = false,
                        diskDetailsError = null
                    )
                }

                is AppResult.Error -> {
                    // Same stale-response guard as the success branch, so an old failure never
                    // overwrites the current disk's state.
                    if (contentState.value.selectedDiskId != diskId) {
                        return@launch
                    }
                    val latestState = contentState.value
                    contentState.value = latestState.copy(
                        diskDetails = null,
                        diskDetailsLoading = false,
                        diskDetailsError = expireSessionUseCase.resolve(result.error)
                    )
                }

                // A Loading result leaves diskDetailsLoading true.
                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Nulling selectedDiskId also makes any in-flight detail response fail the stale-response
     * guard and be dropped.
     */
    fun dismissDiskDetails() {
        contentState.value = contentState.value.copy(
            selectedDiskId = null,
            diskDetails = null,
            diskDetailsLoading = false,
            diskDetailsError = null,
            diskSerialVisible = false
        )
    }

    /**
     * Serial visibility can only change while details are loaded; selectDisk and
     * dismissDiskDetails reset it to false.
     */
    fun setDiskSerialVisible(visible: Boolean) {
        if (contentState.value.diskDetails == null) {
            return
        }
        contentState.value = contentState.value.copy(
            diskSerialVisible = visible
        )
    }

    /**
     * Refuses a new parity command while one is in progress or auth blocks protected data.
     */
    fun controlParityCheck(action: ParityCheckAction) {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.parityActionInProgress) {
            return
        }

        coroutineScope.launch {
            // Marks the action as running and clears earlier success or error feedback before
            // calling the use case.
            contentState.value = contentState.value.copy(
                parityActionInProgress = true,
                parityActionTarget = action,
                parityActionError = null,
                parityActionSuccess = null
            )

            when (val result = controlParityCheckUseCase(action)) {
                is AppResult.Success -> {
                    contentState.value = contentState.value.copy(
                        parityActionInProgress = false,
                        parityActionTarget = null,
                        parityActionError = null,
                        parityActionSuccess = action
                    )
                    // After a successful command, the summary is reloaded without the main spinner
                    // so the new parity state appears. Through onSummaryLoaded this also reloads
                    // parity history.
                    refreshInternal(showLoading = false)
                }

                is AppResult.Error -> {
                    // parityActionSuccess is not touched here because it was already cleared when
                    // the action started.
                    contentState.value = contentState.value.copy(
                        parityActionInProgress = false,
                        parityActionTarget = null,
                        parityActionError = expireSessionUseCase.resolve(result.error)
                    )
                }

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Returns early when there is no feedback to clear, leaving state untouched.
     */
    fun clearParityActionFeedback() {
        val currentState = contentState.value
        if (currentState.parityActionError == null && currentState.parityActionSuccess == null) {
            return
        }
        contentState.value = currentState.copy(
            parityActionError = null,
            parityActionSuccess = null
        )
    }

    /**
     * Checks auth again because this runs in a separate coroutine, and auth may have become
     * blocking since the summary loaded.
     */
    private suspend fun loadParityHistory(showLoading: Boolean) {
        if (authState.value.blocksProtectedDataInteractions()) {
            return
        }
        // Without showLoading, an earlier parityHistoryError stays in state until a later success
        // clears it.
        if (showLoading) {
            contentState.value = contentState.value.copy(
                parityHistoryLoading = true,
                parityHistoryError = null
            )
        }

        when (val result = getParityHistoryUseCase()) {
            is AppResult.Success -> {
                contentState.value = contentState.value.copy(
                    parityHistory = result.data,
                    parityHistoryLoading = false,
                    parityHistoryError = null
                )
            }

            is AppResult.Error -> {
                // On failure the previous parityHistory is kept, so the old list remains shown
                // alongside the error.
                contentState.value = contentState.value.copy(
                    parityHistoryLoading = false,
                    parityHistoryError = expireSessionUseCase.resolve(result.error)
                )
            }

            AppResult.Loading -> Unit
        }
    }
}
