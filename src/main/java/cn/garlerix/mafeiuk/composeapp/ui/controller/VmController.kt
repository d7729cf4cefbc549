/*
 * Lists virtual machines for the active server and runs control actions on them, keeping one
 * VmContentState that is turned into a VmUiState for the screen. The class extends
 * CommonRefreshController and overrides its hooks: loading the summary, resolving errors, and the
 * reduce functions that map each refresh outcome to new content. controlVm has its own path: it
 * marks the action in progress, calls ControlVmUseCase, records success or error, and after a
 * success reloads the summary. Both paths pass errors through ExpireSessionUseCase and stop when
 * the auth state blocks protected data.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmSummary
import com.talmeza.shared.domain.vm.usecase.ControlVmUseCase
import com.talmeza.shared.domain.vm.usecase.GetVmSummaryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class VmController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    private val authState: StateFlow<AuthState>,
    private val getVmSummaryUseCase: GetVmSummaryUseCase,
    private val controlVmUseCase: ControlVmUseCase,
    private val expireSessionUseCase: ExpireSessionUseCase,
    nowMillis: () -> Long
) : CommonRefreshController<VmSummary, VmContentState, VmUiState>(
    coroutineScope = coroutineScope,
    observeServerProfiles = observeServerProfiles,
    observeActiveServerId = observeActiveServerId,
    authState = authState,
    initialContentState = VmContentState(),
    initialUiState = VmUiState(),
    nowMillis = nowMillis
) {
    /**
     * Each call starts a separate coroutine in the injected scope, and this method does not cancel
     * earlier refreshes.
     */
    override fun launchRefresh(showLoading: Boolean) {
        coroutineScope.launch {
            refreshInternal(showLoading)
        }
    }

    /**
     * Reads the current auth state at call time, so a refresh asked for after sign-out or session
     * expiry is refused.
     */
    override fun shouldBlockRefresh(): Boolean {
        return authState.value.blocksProtectedDataInteractions()
    }

    /**
     * Returns at once, with no state change, when auth blocks protected data, so no action starts
     * without a valid session.
     */
    fun controlVm(vmId: String, action: VmControlAction) {
        if (authState.value.blocksProtectedDataInteractions()) return
        // Reads the name before the coroutine starts, from the summary on screen now. If no domain
        // matches vmId, orEmpty turns the null into an empty name rather than failing.
        val targetVmName = contentState.value.summary?.domains
            ?.firstOrNull { it.id == vmId }
            ?.name
            .orEmpty()
        coroutineScope.launch {
            // Clears old action feedback and marks the target VM and action, so the UI can show
            // progress on that row only.
            contentState.value = contentState.value.copy(
                actionInProgress = true,
                actionTargetVmId = vmId,
                actionTargetAction = action,
                actionError = null,
                actionSuccess = null
            )
            when (val result = controlVmUseCase(vmId, action)) {
                is AppResult.Success -> {
                    // The success message is set before the reload and then kept through it by
                    // preserveActionSuccess.
                    contentState.value = contentState.value.copy(
                        actionInProgress = false,
                        actionTargetVmId = null,
                        actionTargetAction = null,
                        actionError = null,
                        actionSuccess = VmActionSuccess(
                            vmName = targetVmName,
                            action = action
                        )
                    )
                    // Reloads with showLoading = false, so the loading flag is not raised and the
                    // list on screen stays visible during the reload.
                    refreshVmSummary(showLoading = false, preserveActionSuccess = true)
                }

                is AppResult.Error -> {
                    // The raw error is first resolved through the session use case, and the
                    // requiresAuthorization check below uses the resolved error.
                    val error = expireSessionUseCase.resolve(result.error)
                    // An authorization error goes to the page-level error and wipes the summary
                    // and timestamps. Any other error is only an actionError and leaves the list
                    // in place.
                    if (error.requiresAuthorization()) {
                        contentState.value = contentState.value.copy(
                            summary = null,
                            lastUpdatedAtMillis = null,
                            lastRefreshDurationMillis = null,
                            error = error,
                            actionInProgress = false,
                            actionTargetVmId = null,
                            actionTargetAction = null,
                            actionError = null,
                            actionSuccess = null
                        )
                    } else {
                        contentState.value = contentState.value.copy(
                            actionInProgress = false,
                            actionTargetVmId = null,
                            actionTargetAction = null,
                            actionError = error,
                            actionSuccess = null
                        )
                    }
                }

                // A Loading result leaves the action marked in progress and does not touch the
                // other fields.
                AppResult.Loading -> {
                    contentState.value = contentState.value.copy(actionInProgress = true)
                }
            }
        }
    }

    fun clearActionFeedback() {
        // Returns early when there is no feedback to clear, so no new but equal state is written.
        if (contentState.value.actionError == null && contentState.value.actionSuccess == null) return
        contentState.value = contentState.value.copy(actionError = null, actionSuccess = null)
    }

    private suspend fun refreshVmSummary(showLoading: Boolean, preserveActionSuccess: Boolean = false) {
        val refreshStartedAtMillis = currentTimeMillis()
        // Saved before any write, so the success message can be put back into the state after the
        // reload.
        val existingActionSuccess = contentState.value.actionSuccess
        if (showLoading) {
            contentState.value = contentState.value.copy(
                isLoading = true,
                error = null,
                actionError = null,
                actionSuccess = if (preserveActionSuccess) existingActionSuccess else null
            )
        }
        when (val result = getVmSummaryUseCase()) {
            is AppResult.Success -> {
                val completedAtMillis = currentTimeMillis()
                // Builds a fresh state instead of copying, so every field not passed here takes
                // its VmContentState default. That drops any old error and action markers.
                contentState.value = VmContentState(
                    summary = result.data,
                    lastUpdatedAtMillis = completedAtMillis,
                    lastRefreshDurationMillis = (completedAtMillis - refreshStartedAtMillis).coerceAtLeast(0L),
                    actionSuccess = if (preserveActionSuccess) existingActionSuccess else null
                )
            }

            is AppResult.Error -> {
                val error = expireSessionUseCase.resolve(result.error)
                // Same rule as reduceError: the summary and timestamps survive unless the resolved
                // error requires authorization.
                contentState.value = contentState.value.copy(
                    summary = if (error.requiresAuthorization()) null else contentState.value.summary,
                    lastUpdatedAtMillis = if (error.requiresAuthorization()) null else contentState.value.lastUpdatedAtMillis,
                    lastRefreshDurationMillis = if (error.requiresAuthorization()) null else contentState.value.lastRefreshDurationMillis,
                    error = error,
                    isLoading = false,
                    actionInProgress = false,
                    actionTargetVmId = null,
                    actionTargetAction = null,
                    actionError = null,
                    actionSuccess = null
                )
            }

            AppResult.Loading -> {
                contentState.value = contentState.value.copy(isLoading = true)
            }
        }
    }

    override suspend fun loadSummary(): AppResult<VmSummary> {
        return getVmSummaryUseCase()
    }

    override suspend fun resolveError(error: AppError): AppError {
        return expireSessionUseCase.resolve(error)
    }

    override fun createEmptyContentState(): VmContentState {
        return VmContentState()
    }

    /**
     * The summary is left as it was in both cases. Only an expired authorization clears the
     * timestamps and replaces the error with SessionExpired; otherwise the previous error stays.
     */
    override fun reduceAuthorizationBlocked(previous: VmContentState, authorizationExpired: Boolean): VmContentState {
        return previous.copy(
            isLoading = false,
            lastUpdatedAtMillis = if (authorizationExpired) null else previous.lastUpdatedAtMillis,
            lastRefreshDurationMillis = if (authorizationExpired) null else previous.lastRefreshDurationMillis,
            error = if (authorizationExpired) AppError.SessionExpired else previous.error,
            actionInProgress = false,
            actionTargetVmId = null,
            actionTargetAction = null,
            actionError = null,
            actionSuccess = null
        )
    }

    /**
     * Starting a load clears both the page error and the action feedback, unlike refreshVmSummary,
     * which can keep the success message.
     */
    override fun reduceLoading(previous: VmContentState): VmContentState {
        return previous.copy(
            isLoading = true,
            error = null,
            actionError = null,
            actionSuccess = null
        )
    }

    override fun reduceSuccess(
        summary: VmSummary,
        completedAtMillis: Long,
        refreshDurationMillis: Long
    ): VmContentState {
        // The isLoading, error and action fields fall back to VmContentState defaults, so a
        // successful refresh resets them.
        return VmContentState(
            summary = summary,
            lastUpdatedAtMillis = completedAtMillis,
            lastRefreshDurationMillis = refreshDurationMillis
        )
    }

    override fun reduceError(previous: VmContentState, error: AppError): VmContentState {
        // For example, a network failure keeps the last summary shown along with the error. An
        // error that requires authorization clears the summary and both timestamps.
        val keepStableContent = !error.requiresAuthorization()
        return previous.copy(
            summary = if (keepStableContent) previous.summary else null,
            lastUpdatedAtMillis = if (keepStableContent) previous.lastUpdatedAtMillis else null,
            lastRefreshDurationMillis = if (keepStableContent) previous.lastRefreshDurationMillis else null,
            error = error,
            isLoading = false,
            actionInProgress = false,
            actionTargetVmId = null,
            actionTargetAction = null,
            actionError = null,
            actionSuccess = null
        )
    }

    override fun buildUiState(
        profiles: List<ServerProfile>,
        activeId: String?,
        state: VmContentState
    ): VmUiState {
        // activeServer is null when activeId is null or no profile has that id. The other fields
        // are copied from the content state unchanged.
        return VmUiState(
            activeServer = profiles.firstOrNull { it.id == activeId },
            summary = state.summary,
            isLoading = state.isLoading,
            error = state.error,
            lastUpdatedAtMillis = state.lastUpdatedAtMillis,
            lastRefreshDurationMillis = state.lastRefreshDurationMillis,
            actionInProgress = state.actionInProgress,
            actionTargetVmId = state.actionTargetVmId,
            actionTargetAction = state.actionTargetAction,
            actionError = state.actionError,
            actionSuccess = state.actionSuccess
        )
    }
}
