/*
 * Holds the Docker screen's state for the active server and applies every user action to it. The
 * inherited refresh cycle loads a container summary through its reduce hooks, and
 * refreshDockerSummary does its own loading for refreshes started here. Every change is written as
 * a new immutable DockerContentState into contentState, and buildUiState copies it field by field
 * into DockerUiState. Control actions, removals and batch updates each need a token from one
 * shared write gate and return early without one; a web GUI update keeps its token until its
 * stream reports Completed or Failed. Icons and update flags arrive later through an enhancement
 * job that restarts whenever the summary is replaced, and the top-level helpers carry that data
 * across fresh summaries.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppLaunchRequest
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppLaunchResult
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.UnavailableNativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerActionProgressStep
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerBatchUpdateState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerNativeAppPickerState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerNativeAppsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerSelectionState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiLogLine
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiPhase
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiSession
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiStreamState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerBatchMutationOutcome
import com.talmeza.shared.domain.docker.DockerBatchUpdateResult
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import com.talmeza.shared.domain.docker.nativeapp.ClearDockerNativeAppDefaultUseCase
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppCatalog
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppDefinition
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppPreference
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppResolution
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppResolver
import com.talmeza.shared.domain.docker.nativeapp.ObserveDockerNativeAppPreferencesUseCase
import com.talmeza.shared.domain.docker.nativeapp.SetDockerNativeAppDefaultUseCase
import com.talmeza.shared.domain.docker.nativeapp.buildDockerNativeAppAssociationKey
import com.talmeza.shared.domain.docker.usecase.ControlDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerSummaryUseCase
import com.talmeza.shared.domain.docker.usecase.RemoveDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.UpdateDockerContainersUseCase
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.talmeza.shared.domain.docker.DockerContainerState

/**
 * The optional collaborators have no-op or unavailable defaults. The three native app preference
 * use cases are nullable and every call to them is a safe call, so without them the preference
 * list stays empty and saving or clearing a default does nothing. The base class receives the
 * refresh inputs and nowMillis; currentTimeMillis() below is used to timestamp the refreshes this
 * class runs itself.
 */
class DockerController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    private val authState: StateFlow<AuthState>,
    private val getDockerSummaryUseCase: GetDockerSummaryUseCase,
    private val controlDockerContainerUseCase: ControlDockerContainerUseCase,
    private val removeDockerContainerUseCase: RemoveDockerContainerUseCase,
    private val updateDockerContainersUseCase: UpdateDockerContainersUseCase,
    private val dockerUpdateWebGuiResolver: DockerUpdateWebGuiResolver = NoOpDockerUpdateWebGuiResolver,
    private val expireSessionUseCase: ExpireSessionUseCase,
    private val nativeAppPlatformGateway: NativeAppPlatformGateway = UnavailableNativeAppPlatformGateway,
    nativeAppDefinitions: List<DockerNativeAppDefinition> = DockerNativeAppCatalog.entries,
    private val observeDockerNativeAppPreferencesUseCase: ObserveDockerNativeAppPreferencesUseCase? = null,
    private val setDockerNativeAppDefaultUseCase: SetDockerNativeAppDefaultUseCase? = null,
    private val clearDockerNativeAppDefaultUseCase: ClearDockerNativeAppDefaultUseCase? = null,
    private val onDockerDataChanged: () -> Unit = {},
    nowMillis: () -> Long
) : CommonRefreshController<DockerSummary, DockerContentState, DockerUiState>(
    coroutineScope = coroutineScope,
    observeServerProfiles = observeServerProfiles,
    observeActiveServerId = observeActiveServerId,
    authState = authState,
    initialContentState = DockerContentState(),
    initialUiState = DockerUiState(),
    nowMillis = nowMillis,
    false
) {
    // The one web GUI update whose stream events are still applied; events with any other
    // operation id are dropped. It is cleared only after the operation is terminal and either
    // dismissed or no longer shown, so a Completed that arrives after dismissal can still release
    // the write gate and refresh.
    private var activeWebGuiUpdate: ActiveWebGuiUpdate? = null
    // Starts at 1 and only grows, so an id from an earlier web GUI update never matches a later
    // one and its stale events are ignored.
    private var nextWebGuiUpdateOperationId = 1L
    // Shared by all web GUI updates, so each log line gets a fresh id even after older lines are
    // trimmed or a new update starts.
    private var nextWebGuiLogLineId = 1L
    // Raised on every launch and every cancel. An enhancement job captures the value when it
    // starts and drops its result if the counter has moved on by the time enrich returns, which
    // covers a job that finished enrich just before cancel reached it.
    private var dockerEnhancementRequestId = 0L
    private var dockerEnhancementJob: Job? = null
    // Every write path asks this gate for a token first and stops when it gets none; the token is
    // later handed back through release.
    private val writeOperationGate = DockerWriteOperationGate()
    // Built once from the supplied definitions; refreshNativeApps asks the platform about exactly
    // these catalog ids.
    private val nativeAppResolver = DockerNativeAppResolver(nativeAppDefinitions)
    // Latest list from the preference flow, read each time native app resolutions are rebuilt.
    private var nativeAppPreferences: List<DockerNativeAppPreference> = emptyList()

    // Every emission of preferences rebuilds the native app resolutions for the current summary,
    // so saving or clearing a default shows up without a Docker refresh. Without an observe use
    // case the flow is empty and this coroutine ends at once.
    init {
        coroutineScope.launch {
            (observeDockerNativeAppPreferencesUseCase?.invoke() ?: emptyFlow())
                .collect { preferences ->
                    nativeAppPreferences = preferences
                    // The summary may still be null here; refreshNativeApps then finds nothing to
                    // resolve and writes nothing beyond the unsupported-platform reset.
                    refreshNativeApps(contentState.value.summary)
                }
        }
    }

    // Picks what happens from the stored resolution: no entry or None does nothing, Single
    // launches its only candidate, and Multiple launches the stored default or, when there is
    // none, opens the picker.
    fun openNativeApp(containerId: String) {
        when (val r = contentState.value.nativeApps.resolutionsByContainerId[containerId]) {
            null, DockerNativeAppResolution.None -> return
            is DockerNativeAppResolution.Single -> launchNativeApp(containerId, r.candidate.catalogId)
            is DockerNativeAppResolution.Multiple -> {
                // The elvis only reaches the picker when there is no default, because
                // launchNativeApp returns Unit, which is non-null, so a launched default never
                // also opens the picker.
                r.defaultCandidate?.let { launchNativeApp(containerId, it.catalogId) }
                    ?: openNativeAppPicker(containerId, r)
            }
        }
    }

    // Opens the picker even when a default exists, so the user can override it; containers with a
    // Single or None resolution are ignored.
    fun chooseOtherNativeApp(containerId: String) {
        (contentState.value.nativeApps.resolutionsByContainerId[containerId] as? DockerNativeAppResolution.Multiple)
            ?.let { openNativeAppPicker(containerId, it) }
    }

    fun selectNativeApp(catalogId: String) {
        val picker = contentState.value.nativeApps.picker ?: return
        // Ids that are not among the picker's candidates are ignored, so selectedCatalogId always
        // stays one of the candidates this picker was opened with.
        if (picker.candidates.any { it.catalogId == catalogId }) {
            updateNativeApps { it.copy(picker = picker.copy(selectedCatalogId = catalogId)) }
        }
    }

    fun setNativeAppAsDefault(enabled: Boolean) {
        // Does nothing when no picker is open; the flag is only read when the picker is submitted.
        val picker = contentState.value.nativeApps.picker ?: return
        updateNativeApps { it.copy(picker = picker.copy(saveAsDefault = enabled)) }
    }

    // Needs an open picker, a loaded summary and the picker's container still present in that
    // summary; if any is missing it returns quietly and leaves the picker open.
    fun submitNativeAppPicker() {
        val picker = contentState.value.nativeApps.picker ?: return
        val summary = contentState.value.summary ?: return
        val container = summary.containers.firstOrNull { it.id == picker.containerId } ?: return
        coroutineScope.launch {
            // The key joins the summary's server id with the container, the same way
            // refreshNativeApps builds it, so a saved default is found again on the next
            // resolution.
            val key = buildDockerNativeAppAssociationKey(summary.serverId, container)
            // The default is written before the launch starts, in the same coroutine; the new
            // preference then comes back through the observe flow in init.
            if (picker.saveAsDefault) setDockerNativeAppDefaultUseCase?.invoke(DockerNativeAppPreference(key, picker.selectedCatalogId))
            // launchNativeApp closes the picker for this container once the platform call returns.
            launchNativeApp(picker.containerId, picker.selectedCatalogId)
        }
    }

    fun dismissNativeAppPicker() {
        // Only the picker is cleared; resolutions and the launch failure flag stay as they are.
        updateNativeApps { it.copy(picker = null) }
    }

    fun clearNativeAppLaunchFailure() {
        updateNativeApps { it.copy(launchFailed = false) }
    }

    // Writes no state itself. The changed preference list comes back through the observe flow in
    // init, which rebuilds the resolutions; without a clear use case nothing happens.
    fun clearNativeAppDefault(containerId: String) {
        val summary = contentState.value.summary ?: return
        val container = summary.containers.firstOrNull { it.id == containerId } ?: return
        coroutineScope.launch {
            clearDockerNativeAppDefaultUseCase?.invoke(
                buildDockerNativeAppAssociationKey(summary.serverId, container),
            )
        }
    }

    // Any running enhancement is cancelled first so its enrich result cannot merge into the
    // summary that is about to be replaced.
    override fun launchRefresh(showLoading: Boolean) {
        cancelDockerEnhancement()
        coroutineScope.launch { refreshDockerSummary(showLoading) }
    }

    // The base class is told to skip refreshes while the auth state blocks protected data.
    override fun shouldBlockRefresh(): Boolean =
        authState.value.blocksProtectedDataInteractions()

    // Runs one container action. For UPDATE on a container found in the current summary, the web
    // GUI resolver is asked first; on Success the update moves to the web GUI overlay and stream,
    // and the write token stays with that operation. In every other case the control use case runs
    // and its result is applied by handleControlSuccess or handleControlError.
    fun controlContainer(
        containerId: String,
        action: DockerControlAction
    ) {
        if (authState.value.blocksProtectedDataInteractions()) return
        // A null token means the gate refused, and the action is dropped without any state change
        // or message.
        val writeOperationToken = writeOperationGate.tryAcquire() ?: return
        // Cancelled before the action so a pending enrich cannot merge into the summary this
        // action is about to change.
        cancelDockerEnhancement()

        coroutineScope.launch {
            // Once the web GUI update has started, its terminal stream event releases the write gate.
            var webGuiOperationStarted = false
            // The finally releases the token on every path out of this coroutine, including
            // exceptions, except once the web GUI flow owns it.
            try {
                val summary = contentState.value.summary
                val container = summary?.containers?.firstOrNull { it.id == containerId }
                val serverId = summary?.serverId
                // A container missing from the summary, or no summary at all, skips the web GUI
                // path and sends the UPDATE straight to the control use case.
                if (action == DockerControlAction.UPDATE && container != null && serverId != null) {
                    val webGuiResult = dockerUpdateWebGuiResolver.resolve(serverId, container)
                    if (webGuiResult is DockerUpdateWebGuiResult.Success) {
                        val operationId = startWebGuiUpdate(
                            container = container,
                            result = webGuiResult,
                            writeOperationToken = writeOperationToken,
                        )
                        // Set right after startWebGuiUpdate, so from here on the token is released
                        // only by the Completed or Failed handling in handleWebGuiUpdateEvent.
                        webGuiOperationStarted = true
                        // Without a native stream no events arrive from the resolver, and only
                        // completeWebGuiUpdate can end the operation and release the write gate.
                        if (dockerUpdateWebGuiResolver.usesNativeStream) {
                            dockerUpdateWebGuiResolver.stream(
                                result = webGuiResult,
                                onEvent = { event -> handleWebGuiUpdateEvent(operationId, event) },
                            )
                        }
                        // The finally still runs, but the flag set above stops it from releasing
                        // the token.
                        return@launch
                    }
                }

                // Shows the action overlay before the use case call; only UPDATE gets a progress
                // step, starting at Preparing.
                contentState.value = contentState.value.copy(
                    actionInProgress = true,
                    actionTargetContainerId = containerId,
                    actionTargetAction = action,
                    actionTargetContainerName = container?.name,
                    actionTargetContainerImage = container?.image,
                    actionWebGuiSession = null,
                    actionWebGuiStreamState = null,
                    actionProgressStep = if (action == DockerControlAction.UPDATE) {
                        DockerActionProgressStep.Preparing
                    } else {
                        null
                    },
                    actionError = null,
                    actionSuccess = null
                )

                val result = controlDockerContainerUseCase(containerId, action)
                when (result) {
                    is AppResult.Loading -> {
                        contentState.value = contentState.value.copy(
                            actionInProgress = true,
                            actionTargetAction = action,
                            actionProgressStep = if (action == DockerControlAction.UPDATE) {
                                DockerActionProgressStep.Executing
                            } else {
                                contentState.value.actionProgressStep
                            }
                        )
                    }

                    is AppResult.Success -> handleControlSuccess(result.data, action)
                    is AppResult.Error -> {
                        // The error is passed through the session-expiry use case first, so an
                        // expired session is handled as an authorization error by
                        // handleControlError.
                        val resolvedError = expireSessionUseCase.resolve(result.error)

                        handleControlError(resolvedError)
                    }
                }
            } finally {
                if (!webGuiOperationStarted) writeOperationGate.release(writeOperationToken)
            }
        }
    }

    // Unlike controlContainer, the container must already be in the summary and the overlay is
    // written at once, before the coroutine starts. Returns without effect when auth blocks, the
    // container is unknown or the gate gives no token.
    fun removeContainer(
        containerId: String,
        withImage: Boolean,
    ) {
        if (authState.value.blocksProtectedDataInteractions()) return
        val container = contentState.value.summary?.containers?.firstOrNull { it.id == containerId }
            ?: return
        val writeOperationToken = writeOperationGate.tryAcquire() ?: return
        cancelDockerEnhancement()
        // actionTargetAction is null because removal is not a DockerControlAction, and the step
        // goes straight to Executing since there is no preparing phase.
        contentState.value = contentState.value.copy(
            actionInProgress = true,
            actionTargetContainerId = container.id,
            actionTargetAction = null,
            actionTargetContainerName = container.name,
            actionTargetContainerImage = container.image,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = DockerActionProgressStep.Executing,
            actionError = null,
            actionSuccess = null,
        )
        coroutineScope.launch {
            try {
                // A Loading result changes nothing, leaving the overlay as it is while the finally
                // still releases the token.
                when (val result = removeDockerContainerUseCase(container.id, withImage)) {
                    is AppResult.Loading -> Unit
                    is AppResult.Success -> handleRemovalSuccess(container, withImage)
                    is AppResult.Error -> {
                        val error = expireSessionUseCase.resolve(result.error)
                        handleControlError(error)
                    }
                }
            } finally {
                // Released on every path, success or failure, so the next write can start.
                writeOperationGate.release(writeOperationToken)
            }
        }
    }

    // Registers the operation and switches the overlay to the web GUI session built from the
    // resolver result and the container. The returned id is what the stream callback passes back
    // so handleWebGuiUpdateEvent can drop events from older operations.
    private fun startWebGuiUpdate(
        container: DockerContainerSummary,
        result: DockerUpdateWebGuiResult.Success,
        writeOperationToken: Long,
    ): Long {
        // Post-increment: the first update gets id 1 and the counter moves to 2.
        val operationId = nextWebGuiUpdateOperationId++
        activeWebGuiUpdate = ActiveWebGuiUpdate(
            id = operationId,
            containerId = container.id,
            containerName = container.name,
            writeOperationToken = writeOperationToken,
        )
        // Read only for the server name shown in the session; a missing summary gives an empty
        // name.
        val summary = contentState.value.summary
        contentState.value = contentState.value.copy(
            actionInProgress = true,
            actionTargetContainerId = container.id,
            actionTargetAction = DockerControlAction.UPDATE,
            actionTargetContainerName = container.name,
            actionTargetContainerImage = container.image,
            actionWebGuiSession = DockerUpdateWebGuiSession(
                operationId = operationId,
                url = result.url,
                cookieBaseUrl = result.cookieBaseUrl,
                sessionCookie = result.sessionCookie,
                sessionCsrfToken = result.sessionCsrfToken,
                containerName = container.name,
                containerImage = container.image,
                containerIconUrl = container.iconUrl.orEmpty(),
                serverName = summary?.serverName.orEmpty(),
            ),
            actionWebGuiStreamState = DockerUpdateWebGuiStreamState(),
            actionProgressStep = DockerActionProgressStep.Executing,
            actionError = null,
            actionSuccess = null,
        )
        return operationId
    }

    // Sends the same Completed event as the stream would, so the terminal guard makes a second
    // Completed from either source a no-op.
    fun completeWebGuiUpdate() {
        val operation = activeWebGuiUpdate ?: return
        handleWebGuiUpdateEvent(operation.id, DockerUpdateStreamEvent.Completed)
    }

    // Hides the overlay without releasing the write gate. A running operation is only marked
    // dismissed, so its later events draw nothing, while its terminal event still releases the
    // gate and refreshes.
    fun dismissWebGuiUpdate() {
        val current = contentState.value
        val operation = activeWebGuiUpdate
        // Nothing to dismiss when neither a session is shown nor an operation is tracked.
        if (current.actionWebGuiSession == null && operation == null) return
        // Read before the state change; actionSuccess is left out of the copy below and so keeps
        // its value, and this flag tells the later refresh whether to keep that feedback through
        // its loading phase.
        val hadActionSuccess = current.actionSuccess != null
        operation?.dismissed = true
        // A terminal operation gets no more events, so nothing else would clear it; a running one
        // is kept so its terminal event can still release the gate.
        if (operation?.terminal == true) activeWebGuiUpdate = null
        contentState.value = current.copy(
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = null,
        )
        coroutineScope.launch {
            // Waits 350 ms, then refreshes with the loading indicator and never keeps the web GUI
            // overlay.
            delay(DOCKER_UPDATE_DISMISS_REFRESH_DELAY_MILLIS)
            refreshDockerSummary(
                showLoading = true,
                preserveActionFeedback = hadActionSuccess,
                preserveWebGuiOverlay = false,
            )
        }
    }

    // Applies one stream event to the tracked operation. Events arrive with the id given by
    // startWebGuiUpdate and are dropped when no operation is tracked or the id is stale. Progress
    // events only touch the visible stream state; Completed and Failed also end the operation and
    // release the write gate.
    private fun handleWebGuiUpdateEvent(operationId: Long, event: DockerUpdateStreamEvent) {
        val operation = activeWebGuiUpdate ?: return
        if (operation.id != operationId) return

        when (event) {
            // Every applied event raises revision by one and sets the phase to RUNNING.
            DockerUpdateStreamEvent.Connected -> updateVisibleWebGuiStream(operation) {
                it.copy(
                    revision = it.revision + 1L,
                    phase = DockerUpdateWebGuiPhase.RUNNING,
                )
            }

            is DockerUpdateStreamEvent.LogLine -> updateVisibleWebGuiStream(operation) { current ->
                current.copy(
                    revision = current.revision + 1L,
                    phase = DockerUpdateWebGuiPhase.RUNNING,
                    logLines = (current.logLines + DockerUpdateWebGuiLogLine(
                        id = nextWebGuiLogLineId++,
                        text = event.text,
                    )).takeLast(MAX_WEB_GUI_LOG_LINES),
                )
            }

            is DockerUpdateStreamEvent.LayerState -> updateVisibleWebGuiStream(operation) { current ->
                val index = current.logLines.indexOfFirst { it.key == event.layerId }
                // Rows with a key are per-layer rows changed in place, so the list size stays the
                // same and no trim is needed. Repeating the same state keeps text and progress; a
                // new state is appended to the text and clears progress. Example: a row created by
                // state Downloading has text Downloading; a later Pull complete turns it into
                // Downloading · Pull complete with progress null.
                val updated = if (index >= 0) {
                    val lines = current.logLines.toMutableList()
                    val layer = lines[index]
                    val sameState = layer.state == event.text
                    lines[index] = layer.copy(
                        text = if (sameState) layer.text else "${layer.text} · ${event.text}",
                        state = event.text,
                        progress = if (sameState) layer.progress else null
                    )
                    lines
                } else {
                    (current.logLines + DockerUpdateWebGuiLogLine(
                        id = nextWebGuiLogLineId++,
                        text = event.text,
                        key = event.layerId,
                        state = event.text
                    )).takeLast(MAX_WEB_GUI_LOG_LINES)
                }
                // The row's state always takes the event text, even when only the text or progress
                // decided above changed.
                current.copy(
                    revision = current.revision + 1L,
                    phase = DockerUpdateWebGuiPhase.RUNNING,
                    logLines = updated
                )
            }

            is DockerUpdateStreamEvent.LayerProgress -> updateVisibleWebGuiStream(operation) { current ->
                val index = current.logLines.indexOfFirst { it.key == event.layerId }
                // Progress replaces the row's progress only. An unseen layer gets a new row with
                // the layer id as its text, which a later LayerState will extend.
                val updated = if (index >= 0) {
                    val lines = current.logLines.toMutableList()
                    lines[index] = lines[index].copy(progress = event.text)
                    lines
                } else {
                    (current.logLines + DockerUpdateWebGuiLogLine(
                        id = nextWebGuiLogLineId++,
                        text = event.layerId,
                        key = event.layerId,
                        progress = event.text
                    )).takeLast(MAX_WEB_GUI_LOG_LINES)
                }
                // The new row is trimmed to the last 300 lines like plain log lines; an in-place
                // change keeps the size.
                current.copy(
                    revision = current.revision + 1L,
                    phase = DockerUpdateWebGuiPhase.RUNNING,
                    logLines = updated
                )
            }

            // Ends the operation successfully. The terminal guard stops a second Completed from
            // the stream or from completeWebGuiUpdate from releasing the gate twice.
            DockerUpdateStreamEvent.Completed -> {
                if (operation.terminal) return
                operation.terminal = true
                // Released before the state change, so a new write can start even if the overlay
                // stays open.
                writeOperationGate.release(operation.writeOperationToken)
                val current = contentState.value
                // The success state is only drawn while the overlay is still open; a dismissal or
                // a reducer that cleared the session skips it, but the refresh below still runs.
                if (!operation.dismissed && current.actionWebGuiSession != null) {
                    val currentStreamState = current.actionWebGuiStreamState ?: DockerUpdateWebGuiStreamState()
                    contentState.value = current.copy(
                        actionInProgress = false,
                        actionWebGuiStreamState = currentStreamState.copy(
                            revision = currentStreamState.revision + 1L,
                            phase = DockerUpdateWebGuiPhase.COMPLETED
                        ),
                        actionProgressStep = null,
                        actionError = null,
                        actionSuccess = DockerActionSuccess.Control(
                            containerId = operation.containerId,
                            action = DockerControlAction.UPDATE,
                            containerName = operation.containerName,
                        ),
                    )
                }
                // The refresh keeps the success feedback and keeps the overlay only when the user
                // has not dismissed it.
                coroutineScope.launch {
                    refreshDockerSummary(
                        showLoading = false,
                        preserveActionFeedback = true,
                        preserveWebGuiOverlay = !operation.dismissed,
                    )
                    // A dismissed operation is forgotten once the refresh is done; one that is
                    // still shown stays tracked until dismissWebGuiUpdate sees it is terminal.
                    if (operation.dismissed && activeWebGuiUpdate?.id == operation.id) {
                        activeWebGuiUpdate = null
                    }
                }
            }

            is DockerUpdateStreamEvent.Failed -> {
                // Ends the operation as interrupted: the gate is released once, no success
                // feedback is set and no refresh is started.
                if (operation.terminal) return
                operation.terminal = true
                writeOperationGate.release(operation.writeOperationToken)
                val current = contentState.value
                if (!operation.dismissed && current.actionWebGuiSession != null) {
                    val currentStreamState = current.actionWebGuiStreamState ?: DockerUpdateWebGuiStreamState()
                    contentState.value = current.copy(
                        actionInProgress = false,
                        actionWebGuiStreamState = currentStreamState.copy(
                            revision = currentStreamState.revision + 1L,
                            phase = DockerUpdateWebGuiPhase.INTERRUPTED
                        ),
                        actionProgressStep = null,
                        actionError = null,
                    )
                } else if (activeWebGuiUpdate?.id == operation.id) {
                    // With the overlay dismissed or already gone, nothing will later dismiss this
                    // operation, so it is forgotten here.
                    activeWebGuiUpdate = null
                }
            }
        }
    }

    // Applies a change to the stream state only while the operation is not dismissed and a session
    // is shown. A missing stream state is treated as a fresh default before the transform runs.
    private inline fun updateVisibleWebGuiStream(
        operation: ActiveWebGuiUpdate,
        transform: (DockerUpdateWebGuiStreamState) -> DockerUpdateWebGuiStreamState
    ) {
        if (operation.dismissed) return
        val current = contentState.value
        if (current.actionWebGuiSession == null) return
        val currentStreamState = current.actionWebGuiStreamState ?: DockerUpdateWebGuiStreamState()
        contentState.value = current.copy(
            actionWebGuiStreamState = transform(currentStreamState)
        )
    }

    fun clearActionFeedback() {
        if (
            contentState.value.actionError == null &&
            contentState.value.actionSuccess == null
        ) {
            // Nothing to clear, so no new state is written.
            return
        }
        contentState.value = contentState.value.copy(
            actionError = null,
            actionSuccess = null
        )
    }

    // Enters selection mode only when at least one container has a pending update; it starts with
    // nothing selected and clears any earlier batch result.
    fun enterUpdateSelection() {
        val containers = contentState.value.summary?.containers.orEmpty()
        // The set is only used for the emptiness check; selection starts empty.
        val updateable = containers.filter { it.hasPendingUpdate() }.mapTo(linkedSetOf()) { it.id }
        if (updateable.isEmpty()) return
        contentState.value = contentState.value.copy(
            selection = DockerSelectionState(enabled = true),
            batchUpdate = DockerBatchUpdateState()
        )
    }

    fun exitUpdateSelection() {
        contentState.value = contentState.value.copy(selection = DockerSelectionState())
    }

    // Ignored outside selection mode and for containers without a pending update.
    fun toggleUpdateSelection(containerId: String) {
        val current = contentState.value
        if (!current.selection.enabled) return
        val updateable = current.summary?.containers.orEmpty()
            .any { it.id == containerId && it.hasPendingUpdate() }
        if (!updateable) return
        // add returns false when the id is already there, which turns the add into a remove.
        // Example: with {a}, toggling a gives {} and toggling b gives {a, b}.
        val updated = current.selection.selectedIds.toMutableSet()
            .also { if (!it.add(containerId)) it.remove(containerId) }
        contentState.value = current.copy(selection = current.selection.copy(selectedIds = updated))
    }

    // Replaces the selection with every container that has a pending update, in summary order,
    // dropping anything selected earlier.
    fun selectAllUpdateableContainers() {
        val current = contentState.value
        if (!current.selection.enabled) return
        val containers = current.summary?.containers.orEmpty()
        contentState.value = current.copy(
            selection = current.selection.copy(
                selectedIds = containers
                    .filter { it.hasPendingUpdate() }
                    .mapTo(linkedSetOf()) { it.id }
            )
        )
    }

    // Sends only selected ids that are still pending in the current summary; the same list becomes
    // both the scope and the ids used for classification. An empty list takes the empty-result
    // path in launchBatchUpdate.
    fun updateSelectedContainers() {
        val current = contentState.value
        val containers = current.summary?.containers.orEmpty()
        val requestedIds = containers
            .filter { it.id in current.selection.selectedIds && it.hasPendingUpdate() }
            .map { it.id }
        launchBatchUpdate(scope = DockerBatchUpdateScope.Selected(requestedIds), requestedIds = requestedIds)
    }

    fun updateAllContainers() {
        val containers = contentState.value.summary?.containers.orEmpty()
        // The ids are used only to classify the result; the use case gets the All scope.
        val requestedIds = containers.filter { it.hasPendingUpdate() }.map { it.id }
        launchBatchUpdate(scope = DockerBatchUpdateScope.All, requestedIds = requestedIds)
    }

    // Updates one container found by name and reports the outcome to onComplete. Each early exit,
    // including the auth block, an empty name, a failed lookup or a name with no match, reports
    // through onComplete; a match is handed to launchBatchUpdate with the same callback.
    fun updateContainerByName(
        containerName: String,
        onComplete: (AppResult<DockerBatchUpdateResult>) -> Unit,
    ) {
        if (authState.value.blocksProtectedDataInteractions()) {
            onComplete(AppResult.Error(AppError.Unauthorized))
            return
        }
        // Example: ' /web ' is trimmed to '/web' and then loses its leading slash, giving 'web'.
        val requestedName = containerName.normalizedDockerContainerName()
        if (requestedName.isEmpty()) {
            onComplete(AppResult.Error(dockerContainerNotFoundError(containerName)))
            return
        }
        coroutineScope.launch {
            val current = contentState.value.summary
            // The cached summary is searched first; a fresh summary is fetched only when no cached
            // container matches.
            val container = current?.containers.orEmpty().firstOrNull {
                it.name.normalizedDockerContainerName() == requestedName
            } ?: when (val result = getDockerSummaryUseCase()) {
                is AppResult.Success -> {
                    val state = contentState.value
                    // The fresh summary is stored, with earlier enhancements kept, before the
                    // match lookup, so a later batch update starts from current data.
                    contentState.value = state.copy(
                        summary = result.data.withPreservedDockerEnhancements(state.summary),
                        isLoading = false,
                        error = null,
                    )
                    result.data.containers.firstOrNull {
                        it.name.normalizedDockerContainerName() == requestedName
                    }
                }

                is AppResult.Loading -> {
                    // A Loading result is reported as a timeout, since nothing else would come
                    // back on this path.
                    onComplete(AppResult.Error(AppError.Timeout))
                    return@launch
                }

                is AppResult.Error -> {
                    val error = expireSessionUseCase.resolve(result.error)
                    // Only authorization errors change the screen state; other errors are just
                    // reported to the caller.
                    if (error.requiresAuthorization()) handleControlError(error)
                    onComplete(AppResult.Error(error))
                    return@launch
                }
            }
            if (container == null) {
                onComplete(AppResult.Error(dockerContainerNotFoundError(containerName)))
                return@launch
            }
            // Runs as a single-container Selected batch, so it shares the gate, classification and
            // result state with the other batch paths.
            launchBatchUpdate(
                scope = DockerBatchUpdateScope.Selected(listOf(container.id)),
                requestedIds = listOf(container.id),
                onComplete = onComplete,
            )
        }
    }

    fun retryRemainingUpdates() {
        val result = contentState.value.batchUpdate.result
        // With no earlier result the list is empty and the empty-result path records an empty
        // batch result.
        val remainingIds = result?.remainingIds.orEmpty()
        launchBatchUpdate(scope = DockerBatchUpdateScope.Selected(remainingIds), requestedIds = remainingIds)
    }

    fun dismissBatchUpdateResult() {
        val current = contentState.value
        // A result cannot be dismissed while a batch is still running.
        if (current.batchUpdate.inProgress) return
        contentState.value = current.copy(batchUpdate = DockerBatchUpdateState())
    }

    // Runs a batch update: normalises ids, takes the write token, calls the update use case,
    // fetches a fresh summary and classifies each requested id against it. The result is stored in
    // batchUpdate and passed to onComplete.
    private fun launchBatchUpdate(
        scope: DockerBatchUpdateScope,
        requestedIds: List<String>,
        onComplete: (AppResult<DockerBatchUpdateResult>) -> Unit = {},
    ) {
        if (authState.value.blocksProtectedDataInteractions()) {
            onComplete(AppResult.Error(AppError.Unauthorized))
            return
        }
        // Ids are normalised, blanks are dropped and duplicates removed while first-seen order is
        // kept.
        val ids = requestedIds.map { normalizedDockerId(it) }.filter { it.isNotEmpty() }.distinct()
        if (ids.isEmpty()) {
            // With no ids left, an empty result is recorded for the scope without taking the gate
            // or calling the use case, and reported as success.
            val result = DockerBatchUpdateResult(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
            contentState.value = contentState.value.copy(
                actionInProgress = false,
                actionError = null,
                actionSuccess = null,
                selection = DockerSelectionState(),
                batchUpdate = DockerBatchUpdateState(inProgress = false, scope = scope, result = result)
            )
            onComplete(AppResult.Success(result))
            return
        }

        val writeOperationToken = writeOperationGate.tryAcquire()
        // A busy gate is reported to the caller as an error instead of being dropped silently.
        if (writeOperationToken == null) {
            onComplete(AppResult.Error(dockerWriteBusyError()))
            return
        }
        cancelDockerEnhancement()
        // Clears the single-action target and any selection and marks the batch as in progress
        // before the coroutine starts.
        contentState.value = contentState.value.copy(
            actionInProgress = true,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionError = null,
            actionSuccess = null,
            selection = DockerSelectionState(),
            batchUpdate = DockerBatchUpdateState(inProgress = true, scope = scope)
        )

        coroutineScope.launch {
            // The finally releases the token on every path, including the early returns for
            // authorization errors, before onComplete is called at the end.
            val batchResult = try {
                // A Loading result becomes an outcome with no returned containers and a timeout
                // error.
                val mutationOutcome = when (val mutation = updateDockerContainersUseCase(scope)) {
                    is AppResult.Success -> mutation.data
                    is AppResult.Loading -> DockerBatchMutationOutcome(
                        returnedContainers = emptyList(),
                        serverError = AppError.Timeout,
                    )
                    is AppResult.Error -> {
                        val resolvedError = expireSessionUseCase.resolve(mutation.error)
                        // An authorization error stops the batch: the screen is cleared through
                        // handleControlError and the batch state is reset instead of storing a
                        // result.
                        if (resolvedError.requiresAuthorization()) {
                            handleControlError(resolvedError)
                            contentState.value = contentState.value.copy(
                                selection = DockerSelectionState(),
                                batchUpdate = DockerBatchUpdateState()
                            )
                            onComplete(AppResult.Error(resolvedError))
                            return@launch
                        }
                        // Any other mutation error still leads to a refresh and a classification,
                        // so containers the server did update can be told apart from the rest.
                        DockerBatchMutationOutcome(
                            returnedContainers = emptyList(),
                            serverError = resolvedError,
                        )
                    }
                }
                val refreshStartedAtMillis = currentTimeMillis()
                // The displayed summary keeps earlier enhancements, while the classification gets
                // the refresh exactly as returned, so its flags are not filled in from the
                // previous summary.
                val (refreshedSummary, refreshedClassificationSummary, refreshError) =
                    when (val refresh = getDockerSummaryUseCase()) {
                        is AppResult.Success -> Triple(
                            refresh.data.withPreservedDockerEnhancements(contentState.value.summary),
                            refresh.data,
                            null,
                        )
                        is AppResult.Loading -> Triple(null, null, AppError.Timeout)
                        is AppResult.Error -> {
                            val resolvedError = expireSessionUseCase.resolve(refresh.error)
                            if (resolvedError.requiresAuthorization()) {
                                handleControlError(resolvedError)
                                contentState.value = contentState.value.copy(
                                    selection = DockerSelectionState(),
                                    batchUpdate = DockerBatchUpdateState(),
                                )
                                onComplete(AppResult.Error(resolvedError))
                                return@launch
                            }
                            Triple(null, null, resolvedError)
                        }
                    }
                val refreshCompletedAtMillis = currentTimeMillis()
                // A mutation error takes precedence; the refresh error is used only when the
                // mutation reported none.
                val result = classifyDockerBatchUpdate(
                    requestedIds = ids,
                    returnedContainers = mutationOutcome.returnedContainers,
                    summary = refreshedClassificationSummary,
                    serverError = mutationOutcome.serverError ?: refreshError,
                )
                val current = contentState.value
                // Without a fresh summary the old one stays, and the timestamps and duration stay
                // with it.
                contentState.value = current.copy(
                    summary = refreshedSummary ?: current.summary,
                    isLoading = false,
                    lastUpdatedAtMillis = if (refreshedSummary != null) {
                        refreshCompletedAtMillis
                    } else {
                        current.lastUpdatedAtMillis
                    },
                    lastRefreshDurationMillis = if (refreshedSummary != null) {
                        (refreshCompletedAtMillis - refreshStartedAtMillis).coerceAtLeast(0L)
                    } else {
                        current.lastRefreshDurationMillis
                    },
                    actionInProgress = false,
                    actionTargetContainerId = null,
                    actionTargetAction = null,
                    actionTargetContainerName = null,
                    actionTargetContainerImage = null,
                    actionProgressStep = null,
                    actionError = null,
                    actionSuccess = null,
                    selection = DockerSelectionState(),
                    batchUpdate = DockerBatchUpdateState(
                        inProgress = false,
                        scope = scope,
                        result = result
                    )
                )
                // Enhancement restarts only when there is a fresh summary.
                refreshedSummary?.let { launchDockerEnhancement(it) }
                result
            } finally {
                writeOperationGate.release(writeOperationToken)
            }
            // Called after the finally, so the gate is already free when the caller hears the
            // result.
            onComplete(AppResult.Success(batchResult))
        }
    }

    override fun buildUiState(
        profiles: List<ServerProfile>,
        activeId: String?,
        state: DockerContentState
    ): DockerUiState {
        // activeServer is null when no profile has the active id.
        val activeProfile = profiles.firstOrNull { it.id == activeId }
        return DockerUiState(
            activeServer = activeProfile,
            summary = state.summary,
            isLoading = state.isLoading,
            error = state.error,
            lastUpdatedAtMillis = state.lastUpdatedAtMillis,
            lastRefreshDurationMillis = state.lastRefreshDurationMillis,
            actionInProgress = state.actionInProgress,
            actionTargetContainerId = state.actionTargetContainerId,
            actionTargetAction = state.actionTargetAction,
            actionTargetContainerName = state.actionTargetContainerName,
            actionTargetContainerImage = state.actionTargetContainerImage,
            actionWebGuiSession = state.actionWebGuiSession,
            actionWebGuiStreamState = state.actionWebGuiStreamState,
            actionProgressStep = state.actionProgressStep,
            actionError = state.actionError,
            actionSuccess = state.actionSuccess,
            selection = state.selection,
            batchUpdate = state.batchUpdate,
            nativeApps = state.nativeApps,
        )
    }

    override fun createEmptyContentState(): DockerContentState {
        // Cancelled so no enrich job keeps running for a summary that is being discarded.
        cancelDockerEnhancement()
        return DockerContentState()
    }

    // Clears every action, selection, batch and native app state when auth blocks. An expired
    // authorization also sets SessionExpired and clears both timestamps; otherwise the previous
    // error and timestamps are kept. The summary itself is kept in both cases.
    override fun reduceAuthorizationBlocked(
        previous: DockerContentState,
        authorizationExpired: Boolean
    ): DockerContentState {
        cancelDockerEnhancement()
        return previous.copy(
            isLoading = false,
            error = if (authorizationExpired) AppError.SessionExpired else previous.error,
            lastUpdatedAtMillis = if (authorizationExpired) null else previous.lastUpdatedAtMillis,
            lastRefreshDurationMillis = if (!authorizationExpired) previous.lastRefreshDurationMillis else null,
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = null,
            actionSuccess = null,
            selection = DockerSelectionState(),
            batchUpdate = DockerBatchUpdateState(),
            nativeApps = DockerNativeAppsUiState(),
        )
    }

    // Clears only the screen error and action feedback; the action overlay is left as it is.
    override fun reduceLoading(previous: DockerContentState): DockerContentState =
        previous.copy(
            isLoading = true,
            error = null,
            actionError = null,
            actionSuccess = null
        )

    // Applies a summary loaded by the base class. Earlier enhancements are carried over, the whole
    // action overlay is cleared, and selection and batch state survive only when the server stayed
    // the same.
    override fun reduceSuccess(
        summary: DockerSummary,
        completedAtMillis: Long,
        refreshDurationMillis: Long
    ): DockerContentState {
        val preservedSummary = summary.withPreservedDockerEnhancements(contentState.value.summary)
        val current = contentState.value
        // A missing previous summary counts as the same server, so the first load prunes the
        // existing selection instead of resetting it.
        val sameServer = current.summary?.serverId == null ||
            current.summary?.serverId == preservedSummary.serverId
        return current.copy(
            summary = preservedSummary,
            isLoading = false,
            error = null,
            lastUpdatedAtMillis = completedAtMillis,
            lastRefreshDurationMillis = refreshDurationMillis,
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = null,
            actionSuccess = null,
            selection = if (sameServer) {
                current.selection.pruned(preservedSummary)
            } else {
                DockerSelectionState()
            },
            batchUpdate = if (sameServer) current.batchUpdate else DockerBatchUpdateState()
        )
    }

    override fun onSummaryLoaded(summary: DockerSummary) {
        // Starts enhancement from the summary now in contentState, then rebuilds native app
        // resolutions.
        contentState.value.summary?.let { launchDockerEnhancement(it) }
        refreshNativeApps(summary)
    }

    // Authorization errors drop the summary, both timestamps, the selection and the batch state;
    // any other error keeps the data on screen and only sets the error.
    override fun reduceError(
        previous: DockerContentState,
        error: AppError
    ): DockerContentState {
        val requiresAuthorization = error.requiresAuthorization()
        return previous.copy(
            summary = if (requiresAuthorization) null else previous.summary,
            isLoading = false,
            error = error,
            lastUpdatedAtMillis = if (requiresAuthorization) null else previous.lastUpdatedAtMillis,
            lastRefreshDurationMillis = if (!requiresAuthorization) previous.lastRefreshDurationMillis else null,
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = null,
            actionSuccess = null,
            selection = if (requiresAuthorization) DockerSelectionState() else previous.selection,
            batchUpdate = if (requiresAuthorization) {
                DockerBatchUpdateState()
            } else {
                previous.batchUpdate
            }
        )
    }

    override suspend fun loadSummary(): AppResult<DockerSummary> = getDockerSummaryUseCase()

    override suspend fun resolveError(error: AppError): AppError = expireSessionUseCase.resolve(error)

    // Refresh path for refreshes started here: launchRefresh, dismissWebGuiUpdate and the
    // Completed stream event. preserveActionFeedback keeps actionError and actionSuccess through
    // the whole refresh; preserveWebGuiOverlay keeps the action target and web GUI session when
    // one is shown and the refresh does not hit an authorization error.
    private suspend fun refreshDockerSummary(
        showLoading: Boolean,
        preserveActionFeedback: Boolean = false,
        preserveWebGuiOverlay: Boolean = false
    ) {
        val refreshStartedAtMillis = currentTimeMillis()
        // Without showLoading the current screen stays untouched until the result arrives.
        if (showLoading) {
            contentState.value = contentState.value.copy(
                isLoading = true,
                error = null,
                actionError = if (preserveActionFeedback) contentState.value.actionError else null,
                actionSuccess = if (preserveActionFeedback) contentState.value.actionSuccess else null
            )
        }

        // The result is applied as a copy of this snapshot, so fields changed elsewhere while
        // getDockerSummaryUseCase runs are replaced by these values.
        val previousState = contentState.value
        when (val result = getDockerSummaryUseCase()) {
            is AppResult.Success -> {
                val refreshCompletedAtMillis = currentTimeMillis()
                // The overlay can only be kept when a session is actually shown.
                val preserveOverlay = preserveWebGuiOverlay &&
                    previousState.actionWebGuiSession != null
                val preservedSummary = result.data.withPreservedDockerEnhancements(previousState.summary)
                // A missing previous summary counts as the same server.
                val sameServer = previousState.summary?.serverId == null ||
                    previousState.summary?.serverId == preservedSummary.serverId
                contentState.value = previousState.copy(
                    summary = preservedSummary,
                    isLoading = false,
                    error = null,
                    lastUpdatedAtMillis = refreshCompletedAtMillis,
                    lastRefreshDurationMillis = (refreshCompletedAtMillis - refreshStartedAtMillis)
                        .coerceAtLeast(0L),
                    actionInProgress = false,
                    actionTargetContainerId = previousState.actionTargetContainerId.takeIf { preserveOverlay },
                    actionTargetAction = previousState.actionTargetAction.takeIf { preserveOverlay },
                    actionTargetContainerName = previousState.actionTargetContainerName.takeIf { preserveOverlay },
                    actionTargetContainerImage = previousState.actionTargetContainerImage.takeIf { preserveOverlay },
                    actionWebGuiSession = previousState.actionWebGuiSession.takeIf { preserveOverlay },
                    actionWebGuiStreamState = previousState.actionWebGuiStreamState.takeIf { preserveOverlay },
                    actionProgressStep = null,
                    actionError = if (preserveActionFeedback) previousState.actionError else null,
                    actionSuccess = if (preserveActionFeedback) previousState.actionSuccess else null,
                    selection = if (sameServer) {
                        previousState.selection.pruned(preservedSummary)
                    } else {
                        DockerSelectionState()
                    },
                    batchUpdate = if (sameServer) previousState.batchUpdate else DockerBatchUpdateState()
                )
                // Enhancement and native app resolution both restart from the summary just stored.
                launchDockerEnhancement(preservedSummary)
                refreshNativeApps(preservedSummary)
            }

            is AppResult.Loading -> {
                // A Loading result only keeps the loading indicator on.
                contentState.value = previousState.copy(
                    isLoading = true
                )
            }

            is AppResult.Error -> {
                val resolvedError = expireSessionUseCase.resolve(result.error)
                // An authorization error always clears the overlay, even when the caller asked to
                // keep it.
                val preserveOverlay = preserveWebGuiOverlay &&
                    previousState.actionWebGuiSession != null &&
                    !resolvedError.requiresAuthorization()
                val requiresAuthorization = resolvedError.requiresAuthorization()
                contentState.value = previousState.copy(
                    summary = if (requiresAuthorization) null else previousState.summary,
                    isLoading = false,
                    error = resolvedError,
                    lastUpdatedAtMillis = if (requiresAuthorization) null else previousState.lastUpdatedAtMillis,
                    lastRefreshDurationMillis = if (requiresAuthorization) {
                        null
                    } else {
                        previousState.lastRefreshDurationMillis
                    },
                    actionInProgress = false,
                    actionTargetContainerId = previousState.actionTargetContainerId.takeIf { preserveOverlay },
                    actionTargetAction = previousState.actionTargetAction.takeIf { preserveOverlay },
                    actionTargetContainerName = previousState.actionTargetContainerName.takeIf { preserveOverlay },
                    actionTargetContainerImage = previousState.actionTargetContainerImage.takeIf { preserveOverlay },
                    actionWebGuiSession = previousState.actionWebGuiSession.takeIf { preserveOverlay },
                    actionWebGuiStreamState = previousState.actionWebGuiStreamState.takeIf { preserveOverlay },
                    actionProgressStep = null,
                    actionError = if (preserveActionFeedback) previousState.actionError else null,
                    actionSuccess = if (preserveActionFeedback) previousState.actionSuccess else null,
                    selection = if (requiresAuthorization) {
                        DockerSelectionState()
                    } else {
                        previousState.selection
                    },
                    batchUpdate = if (requiresAuthorization) {
                        DockerBatchUpdateState()
                    } else {
                        previousState.batchUpdate
                    }
                )
            }
        }
    }

    // Polls the summary until the updated container no longer reports a pending update.
    private suspend fun awaitDockerUpdateRefresh(
        containerId: String,
        initialContainerName: String?,
        initialContainerImage: String?,
        successFeedback: DockerActionSuccess,
        initialDelayMs: Long = 0,
    ) {
        // The only caller passes no delay, so polling starts at once.
        if (initialDelayMs > 0) delay(initialDelayMs)
        // Up to 24 fetches, with 2.5 s waits between them from the second on, which adds at most
        // 57.5 s of waiting on top of the fetch times.
        repeat(DOCKER_UPDATE_REFRESH_ATTEMPTS) { attempt ->
            if (attempt > 0) {
                delay(DOCKER_UPDATE_REFRESH_INTERVAL_MILLIS)
            }
            val refreshStartedAtMillis = currentTimeMillis()
            when (val result = getDockerSummaryUseCase()) {
                is AppResult.Loading -> Unit

                is AppResult.Success -> {
                    val refreshCompletedAtMillis = currentTimeMillis()
                    // Enrich runs inline here so the update flags used for the pending check are
                    // current instead of waiting for the enhancement job, and the result is then
                    // merged with the previous summary.
                    val refreshedSummary = (getDockerSummaryUseCase.enrich(result.data)).withPreservedDockerEnhancements(contentState.value.summary,)
                    val targetContainer = refreshedSummary.containers.firstOrNull { it.id == containerId }
                    // A container that is gone from the summary counts as not pending and ends
                    // polling.
                    val stillPending = targetContainer?.hasPendingUpdate() == true
                    // The last attempt has index 23 and so never continues: a success there ends
                    // polling with success feedback even if the update is still pending. The
                    // timeout block below is reached only when every attempt returned Loading.
                    val shouldContinuePolling = stillPending && attempt < 23
                    val current = contentState.value
                    // While polling, the overlay stays with the Refreshing step; success feedback
                    // is set on every attempt, and the selection is pruned because update flags
                    // may have changed.
                    contentState.value = current.copy(
                        summary = refreshedSummary,
                        isLoading = false,
                        error = null,
                        lastUpdatedAtMillis = refreshCompletedAtMillis,
                        lastRefreshDurationMillis = (refreshCompletedAtMillis - refreshStartedAtMillis)
                            .coerceAtLeast(0L),
                        actionInProgress = shouldContinuePolling,
                        actionTargetContainerId = containerId.takeIf { shouldContinuePolling },
                        actionTargetAction = DockerControlAction.UPDATE.takeIf { shouldContinuePolling },
                        actionTargetContainerName =
                            (targetContainer?.name ?: initialContainerName).takeIf { shouldContinuePolling },
                        actionTargetContainerImage =
                            (targetContainer?.image ?: initialContainerImage).takeIf { shouldContinuePolling },
                        actionWebGuiSession =
                            contentState.value.actionWebGuiSession.takeIf { shouldContinuePolling },
                        actionWebGuiStreamState =
                            contentState.value.actionWebGuiStreamState.takeIf { shouldContinuePolling },
                        actionProgressStep =
                            DockerActionProgressStep.Refreshing.takeIf { shouldContinuePolling },
                        actionError = null,
                        actionSuccess = successFeedback,
                        selection = contentState.value.selection.pruned(refreshedSummary)
                    )
                    // Enhancement only restarts once polling stops, so it does not race each
                    // polling fetch.
                    if (!shouldContinuePolling) {
                        launchDockerEnhancement(refreshedSummary)
                        return
                    }
                }

                is AppResult.Error -> {
                    val resolvedError = expireSessionUseCase.resolve(result.error)
                    // Any error ends polling; handleControlError drops the summary for
                    // authorization errors and shows others as an action error.
                    handleControlError(resolvedError)
                    return
                }
            }
        }

        // Reached only when every attempt returned Loading; the overlay closes with a timeout
        // error.
        val current = contentState.value
        contentState.value = current.copy(
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = AppError.Timeout,
            actionSuccess = null
        )
    }

    // The returned container replaces its entry in the summary. UPDATE keeps the overlay, shows
    // Refreshing with success feedback and polls until the flags settle; every other action closes
    // the overlay at once.
    private suspend fun handleControlSuccess(
        updatedContainer: DockerContainerSummary,
        action: DockerControlAction
    ) {
        val successFeedback = DockerActionSuccess.Control(
            containerId = updatedContainer.id,
            action = action,
            containerName = updatedContainer.name,
        )
        if (action == DockerControlAction.UPDATE) {
            val current = contentState.value
            // The summary shows the returned container immediately, re-sorted, before polling
            // starts.
            contentState.value = current.copy(
                summary = current.summary?.withUpdatedContainer(updatedContainer),
                actionInProgress = true,
                actionTargetContainerId = updatedContainer.id,
                actionTargetAction = action,
                actionTargetContainerName = updatedContainer.name,
                actionTargetContainerImage = updatedContainer.image,
                actionWebGuiSession = null,
                actionWebGuiStreamState = null,
                actionProgressStep = DockerActionProgressStep.Refreshing,
                actionError = null,
                actionSuccess = successFeedback
            )
            awaitDockerUpdateRefresh(
                containerId = updatedContainer.id,
                initialContainerName = updatedContainer.name,
                initialContainerImage = updatedContainer.image,
                successFeedback = successFeedback,
            )
            return
        }

        val current = contentState.value
        // withUpdatedContainer re-sorts the list and recomputes counts, so a stopped container
        // moves below running ones.
        val updatedSummary = current.summary?.withUpdatedContainer(updatedContainer)
        contentState.value = current.copy(
            summary = updatedSummary,
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = null,
            actionSuccess = successFeedback,
            selection = current.selection.pruned(updatedSummary)
        )
        // Enhancement restarts from the summary just written.
        contentState.value.summary?.let { launchDockerEnhancement(it) }
    }

    // Authorization errors clear the summary, timestamps, selection and batch state and are shown
    // as the screen error, with no action error. Other errors only set actionError and keep the
    // data. In both cases the action overlay is closed.
    private fun handleControlError(error: AppError) {
        val current = contentState.value
        val requiresAuthorization = error.requiresAuthorization()
        contentState.value = current.copy(
            summary = if (requiresAuthorization) null else contentState.value.summary,
            error = if (requiresAuthorization) error else contentState.value.error,
            lastUpdatedAtMillis = if (requiresAuthorization) null else contentState.value.lastUpdatedAtMillis,
            lastRefreshDurationMillis = if (!requiresAuthorization) {
                contentState.value.lastRefreshDurationMillis
            } else {
                null
            },
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = if (requiresAuthorization) null else error,
            actionSuccess = null,
            selection = if (requiresAuthorization) DockerSelectionState() else contentState.value.selection,
            batchUpdate = if (requiresAuthorization) {
                DockerBatchUpdateState()
            } else {
                contentState.value.batchUpdate
            }
        )
    }

    private fun handleRemovalSuccess(container: DockerContainerSummary, withImage: Boolean) {
        val current = contentState.value
        // Removal is applied locally without a refresh; a null summary stays null.
        val updatedSummary = current.summary?.withoutContainer(container.id)
        contentState.value = current.copy(
            summary = updatedSummary,
            actionInProgress = false,
            actionTargetContainerId = null,
            actionTargetAction = null,
            actionTargetContainerName = null,
            actionTargetContainerImage = null,
            actionWebGuiSession = null,
            actionWebGuiStreamState = null,
            actionProgressStep = null,
            actionError = null,
            actionSuccess = DockerActionSuccess.Removal(
                containerId = container.id,
                containerName = container.name,
                withImage = withImage,
            ),
            selection = current.selection.pruned(updatedSummary),
            nativeApps = current.nativeApps.withoutContainer(container.id),
        )
        updatedSummary?.let { launchDockerEnhancement(it) }
        // The only place in this class that calls onDockerDataChanged.
        onDockerDataChanged()
    }

    // Runs enrich for the given summary in the background and merges its icons and update flags
    // into whatever summary is current when it finishes.
    private fun launchDockerEnhancement(summary: DockerSummary) {
        cancelDockerEnhancement()
        // Cancel has already raised the counter, so the captured id is always newer than any
        // running job's. Example: with the counter at 5, cancel makes it 6 and this makes it 7; a
        // job that captured 5 then drops its result.
        val requestId = ++dockerEnhancementRequestId
        dockerEnhancementJob = coroutineScope.launch {
            val enhanced = getDockerSummaryUseCase.enrich(summary)
            if (requestId != dockerEnhancementRequestId) return@launch
            val currentSummary = contentState.value.summary ?: return@launch
            // A server switch while enrich ran drops the result; mergeDockerEnhancements would
            // also ignore it.
            if (currentSummary.serverId != enhanced.serverId) return@launch
            // Merges into the current summary, not the one passed in, so changes made while enrich
            // ran are kept.
            val merged = currentSummary.mergeDockerEnhancements(enhanced)
            // Update flags may have changed, so the selection is pruned to containers that are
            // still pending.
            contentState.value = contentState.value.copy(
                summary = merged,
                selection = contentState.value.selection.pruned(merged)
            )
        }
    }

    private fun cancelDockerEnhancement() {
        dockerEnhancementRequestId++
        dockerEnhancementJob?.cancel()
        dockerEnhancementJob = null
    }

    // Rebuilds the native app resolution for each container. An unsupported platform clears all
    // native app state at once, picker included.
    private fun refreshNativeApps(summary: DockerSummary?) {
        if (!nativeAppPlatformGateway.isSupported) {
            contentState.value = contentState.value.copy(nativeApps = DockerNativeAppsUiState())
            return
        }
        coroutineScope.launch {
            // The summary in contentState wins over the argument, since it may be newer by the
            // time the coroutine runs; with neither there is nothing to resolve.
            val target = contentState.value.summary ?: summary ?: return@launch
            val availability = nativeAppPlatformGateway
                .checkAvailability(nativeAppResolver.definitions.mapTo(mutableSetOf()) { it.catalogId })
            val resolutions = target.containers.orEmpty().associate { container ->
                val key = buildDockerNativeAppAssociationKey(target.serverId, container)
                container.id to nativeAppResolver.resolve(
                    container = container,
                    profileId = target.serverId,
                    preference = nativeAppPreferences.firstOrNull { it.associationKey == key },
                    availability = availability,
                )
            }
            val current = contentState.value
            // Results for a server that is no longer shown are discarded.
            if (current.summary?.serverId == target.serverId) {
                // The open picker is carried over unchanged; the resolutions are replaced as a
                // whole.
                contentState.value = current.copy(nativeApps = DockerNativeAppsUiState(resolutions, current.nativeApps.picker))
            }
        }
    }

    // After the platform call returns, only a picker for this container is closed, and
    // launchFailed reflects this result, so a success also clears an earlier failure.
    private fun launchNativeApp(containerId: String, catalogId: String) {
        coroutineScope.launch {
            val result = nativeAppPlatformGateway.launch(NativeAppLaunchRequest(catalogId))
            updateNativeApps { current ->
                current.copy(
                    picker = current.picker?.takeIf { it.containerId != containerId },
                    launchFailed = result == NativeAppLaunchResult.Failed,
                )
            }
        }
    }

    // The preselected candidate is the default if one exists, otherwise the first candidate;
    // save-as-default starts checked only when a default already exists. Any earlier launch
    // failure is cleared.
    private fun openNativeAppPicker(containerId: String, resolution: DockerNativeAppResolution.Multiple) {
        updateNativeApps {
            it.copy(
                picker = DockerNativeAppPickerState(
                    containerId = containerId,
                    candidates = resolution.candidates,
                    selectedCatalogId = resolution.defaultCandidate?.catalogId ?: resolution.candidates.first().catalogId,
                    saveAsDefault = resolution.defaultCandidate != null,
                ),
                launchFailed = false,
            )
        }
    }

    private inline fun updateNativeApps(transform: (DockerNativeAppsUiState) -> DockerNativeAppsUiState) {
        val current = contentState.value
        contentState.value = current.copy(nativeApps = transform(current.nativeApps))
    }
}

/**
 * Delay after dismissing a web GUI update before its refresh starts.
 */
private const val DOCKER_UPDATE_DISMISS_REFRESH_DELAY_MILLIS = 350L
/**
 * Polling limit for awaitDockerUpdateRefresh; the hard-coded 23 there is this count minus one.
 */
private const val DOCKER_UPDATE_REFRESH_ATTEMPTS = 24
private const val DOCKER_UPDATE_REFRESH_INTERVAL_MILLIS = 2_500L
/**
 * Cap on stream log rows; the oldest rows are dropped first.
 */
private const val MAX_WEB_GUI_LOG_LINES = 300

/**
 * Whitespace is trimmed before slashes, so ' /web' gives 'web'; all leading slashes go, so '//web'
 * also gives 'web', but '/ web' leaves ' web'.
 */
internal fun String.normalizedDockerContainerName(): String = trim().trimStart('/')

/**
 * The message shows the name as given, only trimmed, not the normalised form.
 */
internal fun dockerContainerNotFoundError(value: String): AppError =
    AppError.ApiError(
        40401,
        "Docker container not found: ${value.trim()}"
    )

/**
 * Returned by the batch path when the write gate gives no token; other write paths just return.
 */
internal fun dockerWriteBusyError(): AppError =
    AppError.ApiError(
        40902,
        "A Docker write operation is already running"
    )

/**
 * Returns the first preference whose association key matches the one built from the profile id and
 * container, or null.
 */
internal fun List<DockerNativeAppPreference>.preferenceFor(
    profileId: String,
    container: DockerContainerSummary
): DockerNativeAppPreference? {
    val associationKey = buildDockerNativeAppAssociationKey(profileId, container)
    return firstOrNull { preference -> preference.associationKey == associationKey }
}

/**
 * A null summary or a disabled selection gives a fresh default state. Otherwise only ids whose
 * container is still pending are kept, in their current order. Example: {a, b, c} where b now has
 * no pending update gives {a, c}.
 */
fun DockerSelectionState.pruned(summary: DockerSummary?): DockerSelectionState {
    if (summary == null) return DockerSelectionState()
    if (!this.enabled) return DockerSelectionState()
    val updateableIds = summary.containers
        .asSequence()
        .filter(DockerContainerSummary::hasPendingUpdate)
        .map(DockerContainerSummary::id)
        .toSet()
    return copy(selectedIds = selectedIds.filterTo(linkedSetOf(), updateableIds::contains))
}

/**
 * Both flags are nullable; null counts as not pending.
 */
internal fun DockerContainerSummary.hasPendingUpdate(): Boolean =
    isUpdateAvailable == true || isRebuildReady == true

/**
 * Replaces the container with the same id and keeps the best icon of the two. An id that is not
 * found leaves the list as it was, only re-sorted. The list is sorted running first, then by
 * lowercase name, and both counts are recomputed.
 */
internal fun DockerSummary.withUpdatedContainer(
    updatedContainer: DockerContainerSummary
): DockerSummary {
    val updatedContainers = containers
        .map { container ->
            if (container.id != updatedContainer.id) {
                container
            } else {
                // Prefer inline data: icons, then fall back to any non-blank icon URL.
                val resolvedIcon = updatedContainer.iconUrl.takeIf(String?::isResolvedDockerIcon)
                    ?: container.iconUrl.takeIf(String?::isResolvedDockerIcon)
                    ?: updatedContainer.iconUrl.takeIf(String?::isUsableDockerIcon)
                    ?: container.iconUrl.takeIf(String?::isUsableDockerIcon)
                updatedContainer.copy(
                    iconUrl = resolvedIcon
                )
            }
        }.sortedWith(
            compareByDescending<DockerContainerSummary> { it.state == DockerContainerState.RUNNING }
                .thenBy { it.name.lowercase() }
        )

    return copy(
        runningCount = updatedContainers.count { it.state == DockerContainerState.RUNNING },
        totalCount = updatedContainers.size,
        containers = updatedContainers
    )
}

/**
 * An unknown id leaves the list unchanged; the counts are recomputed either way.
 */
private fun DockerSummary.withoutContainer(containerId: String): DockerSummary {
    val remainingContainers = containers.filterNot { container -> container.id == containerId }
    return copy(
        runningCount = remainingContainers.count { it.state == DockerContainerState.RUNNING },
        totalCount = remainingContainers.size,
        containers = remainingContainers
    )
}

/**
 * Drops the container's resolution and closes a picker that was open for it.
 */
private fun DockerNativeAppsUiState.withoutContainer(containerId: String): DockerNativeAppsUiState =
    copy(
        resolutionsByContainerId = resolutionsByContainerId - containerId,
        picker = picker?.takeUnless { it.containerId == containerId }
    )

/**
 * Carries enhancement data from the previous summary into a fresh one, but only for the same
 * server. Containers new to the fresh summary are kept as they are, and containers missing from it
 * are dropped. Example: fresh flag null with previous true gives true; fresh false stays false.
 */
fun DockerSummary.withPreservedDockerEnhancements(
    previous: DockerSummary?
): DockerSummary {
    if (previous == null || previous.serverId != this.serverId) {
        return this
    }
    val previousContainersById = previous.containers.associateBy { it.id }
    val preservedContainers = containers.map { container ->
        val previousContainer = previousContainersById[container.id] ?: return@map container
        // Same icon order as withUpdatedContainer: a data: URI from either side beats any plain
        // URL, and a blank URL counts as none.
        val resolvedIcon = container.iconUrl.takeIf(String?::isResolvedDockerIcon)
            ?: previousContainer.iconUrl.takeIf(String?::isResolvedDockerIcon)
            ?: container.iconUrl.takeIf(String?::isUsableDockerIcon)
            ?: previousContainer.iconUrl.takeIf(String?::isUsableDockerIcon)
        container.copy(
            iconUrl = resolvedIcon,
            isUpdateAvailable = container.isUpdateAvailable ?: previousContainer.isUpdateAvailable,
            isRebuildReady = container.isRebuildReady ?: previousContainer.isRebuildReady
        )
    }
    return copy(containers = preservedContainers)
}

/**
 * Case-insensitive, so DATA: counts as well; null is false.
 */
private fun String?.isResolvedDockerIcon(): Boolean =
    this?.startsWith("data:", ignoreCase = true) == true

/**
 * Null, empty and whitespace-only values are not usable.
 */
private fun String?.isUsableDockerIcon(): Boolean =
    !isNullOrBlank()

/**
 * Unlike withPreservedDockerEnhancements, the flags are taken from the enriched container even
 * when they are null, and the icon is replaced only by a data: URI. Containers missing from the
 * enriched summary are left as they are, and a different server leaves the summary unchanged.
 */
fun DockerSummary.mergeDockerEnhancements(enriched: DockerSummary): DockerSummary {
    if (this.serverId != enriched.serverId) return this
    val enrichedById = enriched.containers.associateBy { it.id }
    val updatedContainers = containers.map { container ->
        val enrichedContainer = enrichedById[container.id] ?: return@map container
        container.copy(
            iconUrl = enrichedContainer.iconUrl.takeIf { it.isResolvedDockerIcon() } ?: container.iconUrl,
            isUpdateAvailable = enrichedContainer.isUpdateAvailable,
            isRebuildReady = enrichedContainer.isRebuildReady
        )
    }
    return copy(containers = updatedContainers)
}
