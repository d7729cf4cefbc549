/*
 * Runs install, reinstall and update jobs one after another for the active server profile,
 * publishing per-row progress as a state flow and emitting a navigation event when a Docker
 * install must be finished on another screen. The public entry points build entry lists that pass
 * through startBatch and startBatchInternal, which assign execution ids and reset the queue.
 * continueQueue then walks the queue in one coroutine, turning callback-based plugin and Docker
 * calls into suspending waits. A Docker handoff pauses that loop until completeDockerHandoff and
 * then resumeDockerHandoff are called in that order. A profile change during a run cancels the
 * loop and fails every unfinished row.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterInstallHandoff
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterUnsupportedReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceRequest
import com.talmeza.shared.domain.docker.DockerBatchUpdateResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Recorded when a plugin task ends FAILED; awaitPluginInstall and awaitPluginUpdate also map the
 * start callback's error to FAILED, so that error ends up here too.
 */
internal fun applicationCenterPluginTaskFailedError(): AppError =
    AppError.ApiError(code = 42213, message = "Plugin task failed")

/**
 * Used both for STATUS_UNKNOWN and for a task whose awaited status was still QUEUED or RUNNING.
 */
internal fun applicationCenterPluginTaskUnknownError(): AppError =
    AppError.ApiError(code = 42214, message = "Plugin task status could not be confirmed")

/**
 * Attached only when the Docker create screen reports FAILED; SUCCESS and SKIPPED carry no error.
 */
internal fun applicationCenterDockerCreateFailedError(): AppError =
    AppError.ApiError(code = 42211, message = "Docker Create did not complete")

/**
 * Fallback for an update result that fails the completeness check in executeUpdate without a
 * serverError of its own.
 */
internal fun applicationCenterDockerUpdateFailedError(): AppError =
    AppError.ApiError(code = 42212, message = "Docker update could not be confirmed")

/**
 * Every dependency is a function, so the controller holds no repository; the three start/update
 * lambdas report through callbacks and are wrapped into suspending calls by the await helpers
 * below.
 */
internal class ApplicationCenterExecutionController(
    coroutineScope: CoroutineScope,
    private val observeActiveProfileId: () -> Flow<String?>,
    private val prepareInstall: suspend (ApplicationCenterItem) -> AppResult<ApplicationCenterInstallHandoff>,
    private val prepareReinstall: (ApplicationCenterWorkspaceItem) -> AppResult<ApplicationCenterInstallHandoff>,
    private val loadWorkspace: suspend (ApplicationCenterWorkspaceRequest) -> AppResult<ApplicationCenterWorkspacePage>,
    private val startPluginInstall: (PluginInstallRequest, (AppError) -> Unit, (PluginTaskStatus) -> Unit) -> Unit,
    private val startPluginUpdate: (PluginId, (AppError) -> Unit, (PluginTaskStatus) -> Unit) -> Unit,
    private val updateDockerContainerByName: (String, (AppResult<DockerBatchUpdateResult>) -> Unit) -> Unit,
    private val sessionCache: ApplicationCenterSessionCache,
    private val nowMillis: () -> Long
) {
    // The parent is the caller's Job, or null if the context has none, so cancelling the caller
    // also stops this controller, while close() can cancel this job alone; as a supervisor, one
    // failed child does not cancel the others.
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[kotlinx.coroutines.Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    private val mutableState = MutableStateFlow(ApplicationCenterExecutionState())
    // Buffered so a navigation request made while no one is collecting is held until the UI
    // collects it.
    private val navigationChannel = Channel<ApplicationCenterExecutionNavigationEvent>(Channel.BUFFERED)

    val state: StateFlow<ApplicationCenterExecutionState> = mutableState.asStateFlow()
    // receiveAsFlow hands each event to only one collector, so a request is consumed once.
    val navigationEvents: Flow<ApplicationCenterExecutionNavigationEvent> = navigationChannel.receiveAsFlow()

    // Null until the profile observer first emits; startBatch and updateAll quietly do nothing
    // while it is null.
    private var activeProfileId: String? = null
    // Appended to the batch id so two batches started in the same millisecond still get different
    // ids.
    private var batchSequence = 0L
    private var eventSequence = 0L
    // The queue and its lookup map are replaced only when a batch starts, so after a batch ends
    // the map still holds its entries for retryFailures.
    private var queue: List<ExecutionEntry> = emptyList()
    private var entriesByExecutionId: Map<String, ExecutionEntry> = emptyMap()
    // Index of the entry in progress; it is advanced only by the loop in continueQueue and by
    // resumeDockerHandoff.
    private var queueIndex = 0
    // Holds either the target-loading coroutine of updateAll or the queue loop; close(),
    // switchProfile and continueQueue cancel it.
    private var executionJob: Job? = null
    // `pendingDocker` remains user-visible until `finishBatch` clears it.
    // This guard prevents a second result from advancing an already completed Docker handoff.
    private var completedDockerHandoffExecutionId: String? = null
    private var closed = false

    init {
        // distinctUntilChanged keeps repeated emissions of the same profile from reaching
        // switchProfile; the collection runs in the controller scope, so close() ends it.
        scope.launch {
            observeActiveProfileId()
                .distinctUntilChanged()
                .collect(::switchProfile)
        }
    }

    fun install(item: ApplicationCenterItem) {
        startBatch(listOf(ExecutionEntry.install(item)))
    }

    // Picks one action in priority order: UPDATE, then REINSTALL, then INSTALL. An item offering
    // both UPDATE and REINSTALL is therefore updated, and an item offering none starts nothing.
    fun executeWorkspaceItem(item: ApplicationCenterWorkspaceItem) {
        val entry = when {
            ApplicationCenterWorkspaceAction.UPDATE in item.selectableActions -> ExecutionEntry.update(item)
            ApplicationCenterWorkspaceAction.REINSTALL in item.selectableActions -> ExecutionEntry.reinstall(item)
            ApplicationCenterWorkspaceAction.INSTALL in item.selectableActions -> ExecutionEntry.install(item.item)
            else -> null
        } ?: return
        startBatch(listOf(entry))
    }

    // Only items offering REINSTALL are kept, and duplicates by item id keep their first
    // occurrence; if nothing remains, startBatch ignores the empty list.
    fun reinstall(items: List<ApplicationCenterWorkspaceItem>) {
        startBatch(
            items
                .filter { ApplicationCenterWorkspaceAction.REINSTALL in it.selectableActions }
                .distinctBy { it.item.id }
                .map(ExecutionEntry::reinstall)
        )
    }

    fun updateSelected(items: List<ApplicationCenterWorkspaceItem>) {
        startBatch(
            items
                .filter { ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions }
                .distinctBy { it.item.id }
                .map(ExecutionEntry::update)
        )
    }

    // The dialog appears at once with loadingTargets set while the Action Center pages load. The
    // batch id is taken now, so the loading view and the later queue share it.
    fun updateAll() {
        val profileId = activeProfileId ?: return
        if (closed || mutableState.value.running) return
        val batchId = newBatchId()
        // Updatable items are collected from the Action Center workspace before the batch starts.
        mutableState.value = ApplicationCenterExecutionState(
            profileId = profileId,
            batchId = batchId,
            visible = true,
            running = true,
            loadingTargets = true
        )
        executionJob = scope.launch {
            when (val result = loadAllActionCenterItems(profileId)) {
                is AppResult.Success -> {
                    // Cleared first because startBatchInternal calls continueQueue, which cancels
                    // executionJob; otherwise it would cancel this still-running coroutine.
                    executionJob = null
                    // If no loaded item offers UPDATE, the queue is empty and startBatchInternal
                    // finishes at once with no rows. If the profile changed during loading, it
                    // shows ActiveServerNotFound instead.
                    startBatchInternal(
                        profileId = profileId,
                        batchId = batchId,
                        entries = result.data
                            .filter { ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions }
                            .distinctBy { it.item.id }
                            .map(ExecutionEntry::update)
                    )
                }
                is AppResult.Error -> mutableState.value = mutableState.value.copy(
                    running = false,
                    loadingTargets = false,
                    batchError = result.error
                )
                // Loading is not an expected final answer from the loader, so it is reported as a
                // timeout.
                AppResult.Loading -> mutableState.value = mutableState.value.copy(
                    running = false,
                    loadingTargets = false,
                    batchError = AppError.Timeout
                )
            }
        }
    }

    // Records the result from the Docker create screen but does not move the queue;
    // resumeDockerHandoff does that. It is ignored when no handoff is pending, for example after
    // finishBatch or a profile switch cleared it.
    fun completeDockerHandoff(result: ApplicationCenterDockerHandoffResult) {
        val pending = mutableState.value.pendingDocker ?: return
        // Only the first result for a handoff updates the queue.
        if (completedDockerHandoffExecutionId == pending.executionId) return
        updateItem(
            pending.executionId,
            when (result) {
                ApplicationCenterDockerHandoffResult.SUCCESS -> ApplicationCenterExecutionStatus.SUCCEEDED
                ApplicationCenterDockerHandoffResult.FAILED -> ApplicationCenterExecutionStatus.FAILED
                ApplicationCenterDockerHandoffResult.SKIPPED -> ApplicationCenterExecutionStatus.SKIPPED
            },
            if (result == ApplicationCenterDockerHandoffResult.FAILED) applicationCenterDockerCreateFailedError() else null
        )
        // Set after the row is updated, so a second result for the same handoff returns early at
        // the check above.
        completedDockerHandoffExecutionId = pending.executionId
    }

    // pendingDocker stays set until this runs, so the dialog stays hidden and undismissable while
    // the user is on the Docker screen.
    fun resumeDockerHandoff() {
        val pending = mutableState.value.pendingDocker ?: return
        // Navigation resume is meaningful only after a result has marked this exact handoff complete.
        if (completedDockerHandoffExecutionId != pending.executionId) return
        completedDockerHandoffExecutionId = null
        mutableState.value = mutableState.value.copy(visible = true, running = true, pendingDocker = null)
        // Moves past the Docker row before restarting the loop; without this step the same entry
        // would run again.
        queueIndex += 1
        continueQueue()
    }

    // Collecting the ids into a set drops duplicates, and ids missing from the map are skipped.
    // startBatch then gives the retried entries a new batch id and fresh execution ids, so the old
    // rows are replaced rather than updated.
    fun retryFailures() {
        if (!mutableState.value.canRetryFailures) return
        val failedIds = mutableState.value.failedItems.mapTo(mutableSetOf()) { it.executionId }
        val retryEntries = failedIds.mapNotNull(entriesByExecutionId::get)
        startBatch(retryEntries)
    }

    fun dismiss() {
        if (!mutableState.value.canDismiss) return
        // Only hides the dialog; the rows stay in state until the next batch replaces them.
        mutableState.value = mutableState.value.copy(visible = false)
    }

    // Repeated calls return early. Closing the channel completes navigationEvents, and cancelling
    // controllerJob also stops the profile observer. A closed controller starts no new batch.
    fun close() {
        if (closed) return
        closed = true
        executionJob?.cancel()
        navigationChannel.close()
        controllerJob.cancel()
    }

    private fun startBatch(entries: List<ExecutionEntry>) {
        val profileId = activeProfileId ?: return
        // Requests are ignored silently when no profile is known, after close(), while a batch or
        // target load is running, or when the list is empty.
        if (closed || mutableState.value.running || entries.isEmpty()) return
        startBatchInternal(profileId, newBatchId(), entries)
    }

    private fun startBatchInternal(profileId: String, batchId: String, entries: List<ExecutionEntry>) {
        // Reached with a stale profile only from updateAll, whose targets were loaded for the
        // profile that was active when it started.
        if (profileId != activeProfileId) {
            mutableState.value = ApplicationCenterExecutionState(
                profileId = activeProfileId,
                batchId = batchId,
                visible = true,
                batchError = AppError.ActiveServerNotFound
            )
            return
        }
        // For batch id B and three entries, the execution ids are B-1, B-2 and B-3, unique within
        // the batch.
        queue = entries.mapIndexed { index, entry ->
            entry.copy(
                executionId = "${batchId}-${index + 1}"
            )
        }
        entriesByExecutionId = queue.associateBy { it.executionId }
        queueIndex = 0
        // Reset so a guard left over from an earlier batch cannot match a new handoff.
        completedDockerHandoffExecutionId = null
        mutableState.value = ApplicationCenterExecutionState(
            profileId = profileId,
            batchId = batchId,
            visible = true,
            running = queue.isNotEmpty(),
            loadingTargets = false,
            items = queue.map(ExecutionEntry::toState)
        )
        if (queue.isEmpty()) finishBatch() else continueQueue()
    }

    private fun continueQueue() {
        // Cancels any earlier loop, so only one coroutine advances queueIndex at a time.
        executionJob?.cancel()
        executionJob = scope.launch {
            // Each pass also checks that the active profile still equals the profile recorded in
            // the state.
            while (queueIndex < queue.size && activeProfileId == mutableState.value.profileId) {
                val entry = queue[queueIndex]
                // Marked before the suspending call, so the row shows progress while the work is
                // in flight.
                updateItem(entry.executionId, ApplicationCenterExecutionStatus.RUNNING)
                when (entry.action) {
                    ApplicationCenterExecutionAction.INSTALL -> when (val result = prepareInstall(entry.item)) {
                        is AppResult.Success -> if (handleHandoff(entry, result.data)) return@launch
                        is AppResult.Error -> failItem(entry, result.error)
                        AppResult.Loading -> failItem(entry, AppError.Timeout)
                    }
                    ApplicationCenterExecutionAction.REINSTALL -> {
                        val workspace = entry.workspaceItem
                        // Without a workspace item there is nothing to reinstall from, so the row
                        // is marked unsupported rather than failed.
                        if (workspace == null) unsupportedItem(entry, ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE)
                        else when (val result = prepareReinstall(workspace)) {
                            is AppResult.Success -> if (handleHandoff(entry, result.data)) return@launch
                            is AppResult.Error -> failItem(entry, result.error)
                            AppResult.Loading -> failItem(entry, AppError.Timeout)
                        }
                    }
                    ApplicationCenterExecutionAction.UPDATE -> executeUpdate(entry)
                }
                queueIndex += 1
            }
            // If the loop stopped because the profile check failed, the batch is not finished
            // here.
            if (queueIndex >= queue.size) finishBatch()
        }
    }

    private suspend fun handleHandoff(
        entry: ExecutionEntry,
        handoff: ApplicationCenterInstallHandoff
    ): Boolean = when (handoff) {
        is ApplicationCenterInstallHandoff.Docker -> {
            val profileId = mutableState.value.profileId ?: return false
            updateItem(entry.executionId, ApplicationCenterExecutionStatus.WAITING_DOCKER)
            // A non-null pendingDocker hides the dialog through dialogVisible and blocks dismiss
            // until resumeDockerHandoff clears it.
            mutableState.value = mutableState.value.copy(
                pendingDocker = ApplicationCenterPendingDockerHandoff(
                    executionId = entry.executionId,
                    profileId = profileId,
                    reference = handoff.reference,
                    notice = handoff.portAdjustmentMessage
                )
            )
            // Gives each request a distinct id within this controller, such as appcenter-docker-1
            // and then appcenter-docker-2.
            eventSequence += 1
            navigationChannel.trySend(
                ApplicationCenterExecutionNavigationEvent.OpenDockerCreate(
                    eventId = "appcenter-docker-$eventSequence",
                    profileId = profileId
                )
            )
            true
        }
        is ApplicationCenterInstallHandoff.Plugin -> {
            applyPluginResult(entry, awaitPluginInstall(handoff.request))
            false
        }
        is ApplicationCenterInstallHandoff.Unsupported -> {
            unsupportedItem(entry, handoff.reason)
            false
        }
    }

    private suspend fun executeUpdate(entry: ExecutionEntry) {
        // The UPDATE action is checked again here because the entry may have been built from an
        // earlier snapshot of the item.
        val workspace = entry.workspaceItem ?: return unsupportedItem(entry, ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE)
        if (ApplicationCenterWorkspaceAction.UPDATE !in workspace.selectableActions) {
            return unsupportedItem(entry, ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE)
        }
        when (entry.item.type) {
            ApplicationCenterItemType.DOCKER -> {
                // The install reference is used as the container name after trimming; a null or
                // blank value makes the row unsupported.
                val containerName = workspace.installReference?.trim().orEmpty()
                if (containerName.isBlank()) unsupportedItem(
                    entry,
                    ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE
                ) else when (val result = awaitDockerUpdate(containerName)) {
                    is AppResult.Success -> {
                        // Success only when every requested ID was updated and nothing remains or is unknown.
                        val complete = result.data.requestedIds.isNotEmpty() &&
                            result.data.updatedIds.containsAll(result.data.requestedIds) &&
                            result.data.remainingIds.isEmpty() &&
                            result.data.unknownIds.isEmpty() &&
                            result.data.serverError == null
                        if (complete) updateItem(entry.executionId, ApplicationCenterExecutionStatus.SUCCEEDED)
                        else failItem(entry, result.data.serverError ?: applicationCenterDockerUpdateFailedError())
                    }
                    is AppResult.Error -> failItem(entry, result.error)
                    AppResult.Loading -> failItem(entry, AppError.Timeout)
                }
            }
            ApplicationCenterItemType.PLUGIN, ApplicationCenterItemType.DRIVER -> {
                // The install reference is tried before pluginUrl, and the first value
                // PluginId.fromInstalledValue accepts wins.
                val pluginId = listOfNotNull(workspace.installReference, entry.item.pluginUrl)
                    .firstNotNullOfOrNull { PluginId.fromInstalledValue(it) }
                if (pluginId == null) unsupportedItem(entry, ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE)
                else applyPluginResult(entry, awaitPluginUpdate(pluginId))
            }
            // Language packs and unknown types are never sent to the server; they only get an
            // unsupported reason.
            ApplicationCenterItemType.LANGUAGE -> unsupportedItem(entry, ApplicationCenterUnsupportedReason.LANGUAGE_PACK)
            ApplicationCenterItemType.UNKNOWN -> unsupportedItem(entry, ApplicationCenterUnsupportedReason.UNKNOWN_TYPE)
        }
    }

    private suspend fun awaitPluginInstall(request: PluginInstallRequest): PluginTaskStatus {
        // A CompletableDeferred keeps only its first completion, so the first callback decides the
        // result and later calls are ignored. The AppError from the error callback is dropped in
        // favour of FAILED.
        val deferred = CompletableDeferred<PluginTaskStatus>()
        startPluginInstall(
            request,
            { deferred.complete(PluginTaskStatus.FAILED) },
            deferred::complete
        )
        // Suspends until a callback fires; cancelling the loop cancels this wait.
        return deferred.await()
    }

    private suspend fun awaitPluginUpdate(pluginId: PluginId): PluginTaskStatus {
        val deferred = CompletableDeferred<PluginTaskStatus>()
        startPluginUpdate(pluginId, { deferred.complete(PluginTaskStatus.FAILED) }, deferred::complete)
        return deferred.await()
    }

    private suspend fun awaitDockerUpdate(containerName: String): AppResult<DockerBatchUpdateResult> {
        val deferred = CompletableDeferred<AppResult<DockerBatchUpdateResult>>()
        // The callback's AppResult is passed on unchanged, so failures are judged in
        // executeUpdate.
        updateDockerContainerByName(containerName, deferred::complete)
        return deferred.await()
    }

    private fun applyPluginResult(entry: ExecutionEntry, status: PluginTaskStatus) {
        // Only SUCCEEDED counts as success. A QUEUED or RUNNING status received as the first
        // callback means completion was never confirmed, so it fails with the unknown-status
        // error.
        when (status) {
            PluginTaskStatus.SUCCEEDED -> updateItem(entry.executionId, ApplicationCenterExecutionStatus.SUCCEEDED)
            PluginTaskStatus.FAILED -> failItem(entry, applicationCenterPluginTaskFailedError())
            PluginTaskStatus.STATUS_UNKNOWN -> failItem(entry, applicationCenterPluginTaskUnknownError())
            PluginTaskStatus.QUEUED, PluginTaskStatus.RUNNING -> failItem(entry, applicationCenterPluginTaskUnknownError())
        }
    }

    private fun unsupportedItem(entry: ExecutionEntry, reason: ApplicationCenterUnsupportedReason) {
        updateItem(entry.executionId, ApplicationCenterExecutionStatus.UNSUPPORTED, unsupportedReason = reason)
    }

    private fun failItem(entry: ExecutionEntry, error: AppError) {
        updateItem(entry.executionId, ApplicationCenterExecutionStatus.FAILED, error = error)
    }

    // Replaces the matching row's status and always overwrites error and unsupportedReason, so
    // omitted arguments reset them to null. An unknown execution id leaves every row as it was.
    private fun updateItem(
        executionId: String,
        status: ApplicationCenterExecutionStatus,
        error: AppError? = null,
        unsupportedReason: ApplicationCenterUnsupportedReason? = null
    ) {
        val current = mutableState.value
        val nextItems = current.items.map { item ->
            if (item.executionId != executionId) item
            else item.copy(status = status, error = error, unsupportedReason = unsupportedReason)
        }
        mutableState.value = current.copy(items = nextItems)
    }

    private fun finishBatch() {
        // The profile is read from the state, which switchProfile may already have changed to the
        // new profile.
        val profileId = mutableState.value.profileId
        completedDockerHandoffExecutionId = null
        // Clearing pendingDocker and the guard ends any handoff, so later completeDockerHandoff or
        // resumeDockerHandoff calls do nothing.
        mutableState.value = mutableState.value.copy(
            running = false,
            loadingTargets = false,
            visible = true,
            pendingDocker = null
        )
        // Any item that succeeded or failed may have changed the server, so the session cache is invalidated.
        val attemptedMutation = mutableState.value.items.any {
            it.status == ApplicationCenterExecutionStatus.SUCCEEDED || it.status == ApplicationCenterExecutionStatus.FAILED
        }
        if (profileId != null && attemptedMutation) sessionCache.invalidateAfterExecution(profileId)
    }

    /**
     * Loads every Action Center page until the server reports the end, bounded by
     * [MAX_ACTION_CENTER_PAGES].
     */
    private suspend fun loadAllActionCenterItems(
        profileId: String
    ): AppResult<List<ApplicationCenterWorkspaceItem>> {
        val items = mutableListOf<ApplicationCenterWorkspaceItem>()
        var page = 1
        while (true) {
            // With 24 items per page, the cap allows at most 2400 items; asking for page 101
            // returns ParseError instead.
            if (page > MAX_ACTION_CENTER_PAGES) return AppResult.Error(AppError.ParseError)
            // Checked before each page request, so a profile change stops the loading at the next
            // page.
            if (activeProfileId != profileId) return AppResult.Error(AppError.ActiveServerNotFound)
            when (val result = loadWorkspace(
                ApplicationCenterWorkspaceRequest(
                    workspace = ApplicationCenterWorkspace.ACTION_CENTER,
                    filter = ApplicationCenterWorkspaceFilter.ALL,
                    pageNumber = page,
                    pageSize = ACTION_CENTER_PAGE_SIZE
                )
            )) {
                is AppResult.Success -> {
                    items += result.data.items
                    if (!result.data.hasNextPage) return AppResult.Success(items)
                    page += 1
                }
                is AppResult.Error -> return result
                // Loading from the loader ends the collection as a timeout, like the other Loading
                // branches in this class.
                AppResult.Loading -> return AppResult.Error(AppError.Timeout)
            }
        }
    }

    // Handles three cases. If the profile changes from a known one during a run, the run is
    // cancelled and its unfinished rows fail. If no run is active, the new profile is only
    // recorded. The first profile set during a run leaves the state unchanged.
    internal fun switchProfile(profileId: String?) {
        val previous = activeProfileId
        activeProfileId = profileId
        if (previous != null && previous != profileId && mutableState.value.running) {
            // Also cancels a target load started by updateAll, which then ends with no rows and no
            // batchError.
            executionJob?.cancel()
            completedDockerHandoffExecutionId = null
            // Rows still in progress are marked as failed for the previous server.
            mutableState.value = mutableState.value.copy(
                profileId = profileId,
                visible = true,
                running = false,
                loadingTargets = false,
                items = mutableState.value.items.map { item ->
                    if (item.status in NON_TERMINAL_STATUSES) item.copy(
                        status = ApplicationCenterExecutionStatus.FAILED,
                        error = AppError.ActiveServerNotFound
                    )
                    else item
                },
                pendingDocker = null
            )
        } else if (!mutableState.value.running) {
            // Keeps the idle state's profile in step, so a later finishBatch or handoff reads the
            // current one.
            mutableState.value = mutableState.value.copy(profileId = profileId)
        }
    }

    private fun newBatchId(): String {
        batchSequence += 1L
        // Produces appcenter-<nowMillis>-<sequence>, with the sequence counting from 1 within this
        // controller.
        return "appcenter-${nowMillis()}-$batchSequence"
    }

    // executionId stays empty until startBatchInternal assigns one. workspaceItem is null only for
    // install entries, which need just the catalogue item.
    private data class ExecutionEntry(
        val executionId: String = "",
        val item: ApplicationCenterItem,
        val workspaceItem: ApplicationCenterWorkspaceItem?,
        val action: ApplicationCenterExecutionAction
    ) {
        /**
         * Rows start with the default PENDING status and no error.
         */
        fun toState() = ApplicationCenterExecutionItemState(
            executionId = executionId,
            itemId = item.id,
            name = item.name,
            type = item.type,
            action = action
        )

        companion object {
            fun install(item: ApplicationCenterItem) = ExecutionEntry(
                item = item,
                workspaceItem = null,
                action = ApplicationCenterExecutionAction.INSTALL
            )

            fun reinstall(item: ApplicationCenterWorkspaceItem) = ExecutionEntry(
                item = item.item,
                workspaceItem = item,
                action = ApplicationCenterExecutionAction.REINSTALL
            )

            fun update(item: ApplicationCenterWorkspaceItem) = ExecutionEntry(
                item = item.item,
                workspaceItem = item,
                action = ApplicationCenterExecutionAction.UPDATE
            )
        }
    }

    private companion object {
        const val ACTION_CENTER_PAGE_SIZE = 24
        const val MAX_ACTION_CENTER_PAGES = 100

        /**
         * Rows in these statuses are marked failed with ActiveServerNotFound when the profile
         * switches during a run.
         */
        val NON_TERMINAL_STATUSES = setOf(
            ApplicationCenterExecutionStatus.PENDING,
            ApplicationCenterExecutionStatus.RUNNING,
            ApplicationCenterExecutionStatus.WAITING_DOCKER
        )
    }
}
