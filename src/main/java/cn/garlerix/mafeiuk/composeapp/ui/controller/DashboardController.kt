/*
 * Builds and updates the state of a dashboard screen. Observed server profiles, the active server
 * id, polling settings and layout settings become StateFlows, and they are merged with a mutable
 * content state into one UI state. A background collector in the init block re-derives a polling
 * target whenever those inputs, screen activity, web GUI credential state or auth state change.
 * User actions check that the active server is the authorized one, launch use cases on the given
 * scope and write the results back into contentState. Card refreshes go through
 * refreshDashboardCards, whose mutex allows one refresh at a time; it requests a priority batch
 * first and only continues while that batch does not demand re-authorization.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardCaseModelEditorUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.usecase.SetArrayStateUseCase
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCaseModelUpdate
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardPollingSettings
import com.talmeza.shared.domain.dashboard.usecase.GetDashboardCaseModelCatalogUseCase
import com.talmeza.shared.domain.dashboard.usecase.GetDashboardUseCase
import com.talmeza.shared.domain.dashboard.usecase.ObserveDashboardLayoutSettingsUseCase
import com.talmeza.shared.domain.dashboard.usecase.ObserveDashboardPollingSettingsUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardCaseModelUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardLayoutSettingsUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardPollingEnabledUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardPollingIntervalUseCase
import com.talmeza.shared.domain.server.ServerProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

/**
 * The flow sources are lambdas that are each invoked once, while the fields below are initialized.
 * nowMillis is the clock used to stamp and time dashboard requests.
 */
internal class DashboardController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    observeDashboardPollingSettingsUseCase: ObserveDashboardPollingSettingsUseCase,
    observeDashboardLayoutSettingsUseCase: ObserveDashboardLayoutSettingsUseCase,
    private val authState: StateFlow<AuthState>,
    private val webGuiCredentialUiState: StateFlow<WebGuiCredentialUiState>,
    private val getDashboardUseCase: GetDashboardUseCase,
    private val getDashboardCaseModelCatalogUseCase: GetDashboardCaseModelCatalogUseCase,
    private val setDashboardCaseModelUseCase: SetDashboardCaseModelUseCase,
    private val setDashboardPollingEnabledUseCase: SetDashboardPollingEnabledUseCase,
    private val setDashboardPollingIntervalUseCase: SetDashboardPollingIntervalUseCase,
    private val setDashboardLayoutSettingsUseCase: SetDashboardLayoutSettingsUseCase,
    private val setArrayStateUseCase: SetArrayStateUseCase,
    private val expireSessionUseCase: ExpireSessionUseCase,
    private val nowMillis: () -> Long
) {
    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last collector
     * leaves. The init collector subscribes to this flow and the next three, so their .value reads
     * stay current while that collector runs. Until the first emission, they hold the initial
     * values given here.
     */
    private val serverProfiles = observeServerProfiles().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        emptyList()
    )
    private val activeServerId = observeActiveServerId().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        null
    )
    private val pollingSettings = observeDashboardPollingSettingsUseCase().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        DashboardPollingSettings()
    )
    private val layoutSettings = observeDashboardLayoutSettingsUseCase().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        DashboardLayoutSettings.default
    )
    /**
     * Stays false until setScreenActive is called, and feeds only the polling-target combine in
     * init.
     */
    private val screenActive = MutableStateFlow(false)
    /**
     * Internal and mutable so that code outside this class in the module, such as
     * DashboardControllerApplyPollingTarget, can also write to it. Writers here use update or copy
     * so that the other fields are kept.
     */
    internal val contentState = MutableStateFlow(DashboardContentState())
    /**
     * Only taken with tryLock, so a refresh that overlaps a running one is dropped rather than
     * queued.
     */
    private val refreshMutex = Mutex()

    internal var pendingForegroundRefresh = true

    /**
     * Emits DashboardUiState() until all five sources have produced a value, then one
     * DashboardControllerCombineUiState result for each change in any source.
     */
    val uiState: StateFlow<DashboardUiState> = combine(
        serverProfiles,
        activeServerId,
        contentState,
        pollingSettings,
        layoutSettings,
        DashboardControllerCombineUiState()
    ).stateIn(coroutineScope, SharingStarted.WhileSubscribed(5_000), DashboardUiState())

    init {
        coroutineScope.launch {
            // Merges three inputs into one flow, which keeps the outer combine at five flows, the
            // largest typed combine overload in kotlinx.coroutines.
            val layoutActivity = combine(
                layoutSettings,
                screenActive,
                webGuiCredentialUiState,
                DashboardControllerCombineLayoutActivity()
            )
            // distinctUntilChanged skips repeated targets. collectLatest cancels the work started
            // for the previous target as soon as a different one arrives, so only the newest
            // target is acted on.
            combine(
                serverProfiles,
                activeServerId,
                pollingSettings,
                layoutActivity,
                authState,
                DashboardControllerResolvePollingTarget()
            )
                .distinctUntilChanged()
                .collectLatest(DashboardControllerApplyPollingTarget(this@DashboardController))
        }
    }

    /**
     * Silently ignored unless the active server is the authorized one.
     */
    fun refresh() {
        if (!isActiveServerAuthorized()) return

        coroutineScope.launch {
            // Requests the sanitized layout's visible cards that need a dashboard request, in
            // layout order because they go into a linked set. showLoading marks every requested
            // card as loading, and the credential check uses the values current at launch time.
            refreshDashboardCards(
                cards = layoutSettings.value.sanitized()
                    .visibleCards
                    .filterTo(linkedSetOf()) { it.requiresDashboardRequest() },
                showLoading = true,
                webGuiCardsResolved = webGuiCredentialUiState.value.isResolvedForDashboard(activeServerId = activeServerId.value)
            )
        }
    }

    fun setPollingEnabled(enabled: Boolean) {
        // Dropped with no feedback while the auth state blocks protected interactions. setLayout
        // below has no such guard.
        if (authState.value.blocksProtectedDataInteractions()) return

        coroutineScope.launch { setDashboardPollingEnabledUseCase(enabled) }
    }

    fun setPollingInterval(intervalMillis: Long) {
        if (authState.value.blocksProtectedDataInteractions()) return

        coroutineScope.launch { setDashboardPollingIntervalUseCase(intervalMillis) }
    }

    fun setLayout(settings: DashboardLayoutSettings) {
        coroutineScope.launch { setDashboardLayoutSettingsUseCase(settings) }
    }

    fun openCaseModelEditor() {
        // A null active server id or an unauthorized server leaves the editor closed.
        val profileId = activeServerId.value ?: return
        if (!isActiveServerAuthorized()) return
        // Opens the editor at once with the model name from the last summary, so a current value
        // shows while the catalog loads.
        val cachedCurrent = contentState.value.summary?.caseModelName
        contentState.update {
            it.copy(
                caseModelEditor = DashboardCaseModelEditorUiState(
                    profileId = profileId,
                    visible = true,
                    currentModel = cachedCurrent,
                    isLoading = true
                )
            )
        }
        coroutineScope.launch {
            // A late result is applied only if the editor is still open for the same profile. For
            // example, if the editor is opened for profile A, dismissed, and reopened for B, then
            // A's catalog arrives with profileId A ≠ B and leaves the state unchanged.
            when (val result = getDashboardCaseModelCatalogUseCase(profileId)) {
                is AppResult.Success -> contentState.update { state ->
                    val current = state.caseModelEditor
                    if (!current.visible || current.profileId != profileId) {
                        state
                    } else {
                        state.copy(
                            caseModelEditor = current.copy(
                                currentModel = result.data.currentModel,
                                options = result.data.options,
                                isLoading = false,
                                error = null
                            )
                        )
                    }
                }
                is AppResult.Error -> contentState.update { state ->
                    val current = state.caseModelEditor
                    if (!current.visible || current.profileId != profileId) {
                        state
                    } else {
                        state.copy(caseModelEditor = current.copy(isLoading = false, error = result.error))
                    }
                }
                // A Loading result changes nothing, so isLoading stays true.
                AppResult.Loading -> Unit
            }
        }
    }

    fun dismissCaseModelEditor() {
        // Dismissing is refused while a save runs, which keeps the editor open so that a save
        // error still passes the visible check in updateCaseModel.
        if (contentState.value.caseModelEditor.isSaving) return
        contentState.update {
            it.copy(caseModelEditor = DashboardCaseModelEditorUiState())
        }
    }

    fun selectCaseModel(model: String) {
        updateCaseModel(DashboardCaseModelUpdate.BuiltIn(model))
    }

    fun uploadCaseModel(bytes: ByteArray, sizeBytes: Long) {
        updateCaseModel(DashboardCaseModelUpdate.CustomPng(bytes, sizeBytes))
    }

    fun clearCaseModelEditorError() {
        contentState.update { state ->
            state.copy(caseModelEditor = state.caseModelEditor.copy(error = null))
        }
    }

    /**
     * Applies a built-in or uploaded case model through the editor's save flow.
     */
    private fun updateCaseModel(update: DashboardCaseModelUpdate) {
        val currentEditor = contentState.value.caseModelEditor
        // Requires an open editor with a profile that is neither loading nor saving. isSaving is
        // set synchronously before launch, so a second tap during a save is ignored.
        val profileId = currentEditor.profileId ?: return
        if (!currentEditor.visible || currentEditor.isLoading || currentEditor.isSaving) return
        // An upload has no model name, so a fixed file name is used as the savingModel label.
        val triggerModel = when (update) {
            is DashboardCaseModelUpdate.BuiltIn -> update.model
            is DashboardCaseModelUpdate.CustomPng -> "case-model.png"
        }
        contentState.update { state ->
            state.copy(
                caseModelEditor = state.caseModelEditor.copy(
                    isSaving = true,
                    savingModel = triggerModel,
                    error = null
                )
            )
        }
        coroutineScope.launch {
            when (val result = setDashboardCaseModelUseCase(profileId, update)) {
                is AppResult.Success -> {
                    // A successful save closes the editor by resetting it to defaults. It then
                    // refreshes the SYSTEM card without a loading indicator, unless no summary
                    // exists for it yet. If another refresh holds the mutex, this refresh is
                    // skipped.
                    contentState.update {
                        it.copy(caseModelEditor = DashboardCaseModelEditorUiState())
                    }
                    refreshDashboardCards(
                        cards = setOf(DashboardCard.SYSTEM),
                        showLoading = false,
                        webGuiCardsResolved = webGuiCredentialUiState.value.isResolvedForDashboard(activeServerId = activeServerId.value)
                    )
                }
                is AppResult.Error -> contentState.update { state ->
                    val current = state.caseModelEditor
                    // The same stale-result guard as in openCaseModelEditor: the error is shown
                    // only in the editor that made the request.
                    if (!current.visible || current.profileId != profileId) {
                        state
                    } else {
                        state.copy(
                            caseModelEditor = current.copy(
                                isSaving = false,
                                savingModel = null,
                                error = result.error
                            )
                        )
                    }
                }
                AppResult.Loading -> Unit
            }
        }
    }

    fun setArrayState(desiredState: ArrayDesiredState) {
        if (!isActiveServerAuthorized()) return

        coroutineScope.launch {
            // Marks the action as in progress and clears the previous error before the use case
            // runs, so the UI shows the target state during the call.
            contentState.value = contentState.value.copy(
                arrayActionInProgress = true,
                arrayActionTargetState = desiredState,
                arrayActionError = null
            )
            when (val result = setArrayStateUseCase(desiredState)) {
                is AppResult.Loading -> {
                    contentState.value = contentState.value.copy(
                        arrayActionInProgress = true,
                        arrayActionTargetState = desiredState
                    )
                }
                is AppResult.Success -> {
                    contentState.value = contentState.value.copy(
                        arrayActionInProgress = false,
                        arrayActionTargetState = null,
                        arrayActionError = null
                    )
                    // On success, ARRAY and PARITY are refreshed (SYSTEM is always added).
                    // preserveArrayActionFeedback keeps arrayActionError, which this branch has
                    // just cleared, from being touched by the refresh.
                    refreshDashboardCards(
                        cards = setOf(DashboardCard.ARRAY, DashboardCard.PARITY),
                        showLoading = false,
                        preserveArrayActionFeedback = true,
                        webGuiCardsResolved = webGuiCredentialUiState.value.isResolvedForDashboard(activeServerId = activeServerId.value)
                    )
                }
                is AppResult.Error -> {
                    // The error goes through expireSessionUseCase.resolve first. When the result
                    // requires authorization, all card summaries, timestamps and other errors are
                    // dropped and only a SYSTEM card error remains, with no separate array error.
                    // Otherwise the cards keep their data and the error is shown as
                    // arrayActionError. In both cases every loading flag is cleared.
                    val resolvedError = expireSessionUseCase.resolve(result.error)
                    contentState.update {
                        it.copy(
                            cardSummaries = if (resolvedError.requiresAuthorization()) {
                                emptyMap()
                            } else {
                                it.cardSummaries
                            },
                            loadingCards = emptySet(),
                            cardErrors = if (resolvedError.requiresAuthorization()) {
                                mapOf(DashboardCard.SYSTEM to resolvedError)
                            } else {
                                it.cardErrors
                            },
                            lastUpdatedAtMillis = if (resolvedError.requiresAuthorization()) {
                                null
                            } else {
                                it.lastUpdatedAtMillis
                            },
                            lastRefreshDurationMillis = if (resolvedError.requiresAuthorization()) {
                                null
                            } else {
                                it.lastRefreshDurationMillis
                            },
                            arrayActionInProgress = false,
                            arrayActionTargetState = null,
                            arrayActionError = if (resolvedError.requiresAuthorization()) null else resolvedError
                        )
                    }
                }
            }
        }
    }

    fun clearArrayActionError() {
        contentState.update {
            it.copy(arrayActionError = null)
        }
    }

    fun setScreenActive(active: Boolean) {
        screenActive.value = active
    }

    private fun isActiveServerAuthorized(): Boolean {
        // Authorized only when the auth state is Authorized for the profile whose id equals the
        // active server id. A null active id or any other auth state gives false.
        val selectedId = activeServerId.value ?: return false
        return (authState.value as? AuthState.Authorized)?.serverProfile?.id == selectedId
    }

    internal suspend fun refreshDashboardCards(
        cards: Set<DashboardCard>,
        showLoading: Boolean,
        preserveArrayActionFeedback: Boolean = false,
        webGuiCardsResolved: Boolean
    ) {
        // When another refresh holds the lock, the call returns before any card is marked loading.
        // The lock is taken outside try, so unlock in finally runs only for a lock this call owns,
        // and it also runs on cancellation.
        if (!refreshMutex.tryLock()) return
        // SYSTEM is always requested and comes first. For example, cards {ARRAY, PARITY} become
        // {SYSTEM, ARRAY, PARITY}.
        val requestedCards = linkedSetOf(DashboardCard.SYSTEM).apply { addAll(cards) }
        try {
            // Without showLoading, only cards that have no summary yet get a loading flag. For
            // example, with summaries for SYSTEM and ARRAY and a request for {SYSTEM, ARRAY,
            // PARITY}, only PARITY is marked loading.
            val cardsToMarkLoading = if (showLoading) {
                requestedCards
            } else {
                requestedCards - contentState.value.cardSummaries.keys
            }
            if (cardsToMarkLoading.isNotEmpty()) {
                // Marked cards lose their old error, and the array action error is cleared unless
                // the caller asked to preserve it.
                contentState.update {
                    it.copy(
                        loadingCards = it.loadingCards + cardsToMarkLoading,
                        cardErrors = it.cardErrors - cardsToMarkLoading,
                        arrayActionError = if (preserveArrayActionFeedback) it.arrayActionError else null
                    )
                }
            }

            // While web GUI credentials are unresolved, the deferred cards are left out of the
            // request, even if they were marked loading above.
            val cardsReadyToRequest = if (webGuiCardsResolved) {
                requestedCards
            } else {
                requestedCards - DASHBOARD_DEFERRED_WEB_GUI_CARDS
            }
            // dashboardRefreshBatches may return an empty list. In that case priorityCards is
            // empty, refreshDashboardBatch returns true without a request, and no secondary batch
            // runs.
            val refreshBatches = dashboardRefreshBatches(cardsReadyToRequest)
            val priorityCards = refreshBatches.firstOrNull().orEmpty()
            val secondaryBatches = refreshBatches.drop(1)
            // The first batch decides whether the remaining batches are requested at all.
            val canContinue = refreshDashboardBatch(
                cards = priorityCards,
                preserveArrayActionFeedback = preserveArrayActionFeedback,
                webGuiCardsResolved = webGuiCardsResolved
            )
            // The remaining batches run only after the priority batch succeeds or fails without
            // requiring authorization. supervisorScope waits for all its children, so the mutex
            // stays held until every secondary batch ends, and one failing child does not cancel
            // the others.
            if (canContinue && secondaryBatches.isNotEmpty()) {
                supervisorScope(
                    DashboardControllerRefreshSecondaryBatches(
                        secondaryBatches,
                        this,
                        preserveArrayActionFeedback,
                        webGuiCardsResolved
                    )
                )
            }
        } finally {
            refreshMutex.unlock()
        }
    }

    // Returns false when the error requires authorization again.
    internal suspend fun refreshDashboardBatch(
        cards: Set<DashboardCard>,
        preserveArrayActionFeedback: Boolean,
        webGuiCardsResolved: Boolean
    ): Boolean {
        // An empty batch counts as success and makes no request.
        if (cards.isEmpty()) return true

        // The duration covers only the use case call. For example, a start of 1000 and a finish of
        // 1250 give 250. coerceAtLeast(0L) turns a clock that moved backwards into 0.
        val startedAtMillis = nowMillis()
        return when (val result = getDashboardUseCase(cards)) {
            is AppResult.Success -> {
                val finishedAtMillis = nowMillis()
                // Each card in the batch is folded into the state in turn with the same result and
                // timestamps. The last argument marks web GUI cards whose credentials were not
                // resolved for this refresh.
                contentState.update { state ->
                    cards.fold(state) { acc, card ->
                        buildDashboardCardContentState(
                            acc,
                            card,
                            result.data,
                            finishedAtMillis,
                            (finishedAtMillis - startedAtMillis).coerceAtLeast(0L),
                            preserveArrayActionFeedback,
                            !webGuiCardsResolved && card in DASHBOARD_WEB_GUI_CARDS
                        )
                    }
                }
                true
            }
            is AppResult.Loading -> true
            is AppResult.Error -> {
                val resolvedError = expireSessionUseCase.resolve(result.error)
                // An error that requires authorization wipes every summary, loading flag and
                // timestamp. It also replaces all card errors with errors on this batch plus
                // SYSTEM, so the batch {ARRAY} ends with errors on {ARRAY, SYSTEM}. Any other
                // error only clears loading for this batch and adds its errors beside the existing
                // ones.
                val clearSensitiveData = resolvedError.requiresAuthorization()
                contentState.update { state ->
                    state.copy(
                        cardSummaries = if (clearSensitiveData) {
                            emptyMap()
                        } else {
                            state.cardSummaries
                        },
                        loadingCards = if (clearSensitiveData) {
                            emptySet()
                        } else {
                            state.loadingCards - cards
                        },
                        cardErrors = if (clearSensitiveData) {
                            cards.plus(DashboardCard.SYSTEM).associateWith { resolvedError }
                        } else {
                            state.cardErrors + cards.associateWith { resolvedError }
                        },
                        lastUpdatedAtMillis = if (clearSensitiveData) {
                            null
                        } else {
                            state.lastUpdatedAtMillis
                        },
                        lastRefreshDurationMillis = if (clearSensitiveData) {
                            null
                        } else {
                            state.lastRefreshDurationMillis
                        },
                        arrayActionInProgress = false,
                        arrayActionTargetState = null,
                        arrayActionError = if (preserveArrayActionFeedback) {
                            state.arrayActionError
                        } else {
                            null
                        }
                    )
                }
                // False only for the authorization case, which stops refreshDashboardCards from
                // requesting any secondary batch.
                !clearSensitiveData
            }
        }
    }
}
