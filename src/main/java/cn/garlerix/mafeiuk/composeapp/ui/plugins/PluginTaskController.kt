/*
 * Tracks long-running plugin write tasks for the active server profile: installs through an
 * install-operation API, and remove and update runs through a web GUI event stream. Each start
 * method validates its input and takes a per-profile mutex. It refuses to start while any
 * non-terminal task exists for that profile, then records and persists the task and launches an
 * observer job keyed by task id. Every task change goes through upsertTask under stateMutex, which
 * also emits a completion event the first time a task turns terminal. A profile generation
 * counter, bumped on each activation, lets late coroutine results see that their profile was
 * switched away and stop.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.sync.withLock
import com.talmeza.shared.domain.plugins.PluginTaskSource
import kotlinx.coroutines.Dispatchers
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.delay
import com.talmeza.shared.domain.plugins.PluginUpdateState
import kotlinx.coroutines.sync.Semaphore
import kotlinx.datetime.Clock



// Tracks plugin install and WebGUI tasks; persisted tasks and the active profile
// are collected in the background for the controller's whole lifetime.
internal class PluginTaskController(
    coroutineScope: CoroutineScope,
    observeActiveProfileId: () -> Flow<String?>,
    observePersistedTasks: () -> Flow<List<PluginTask>>,
    getPersistedTasks: suspend () -> List<PluginTask>,
    savePersistedTask: suspend (PluginTask) -> Unit,
    removePersistedTask: suspend (String) -> Unit,
    loadInstalledPlugins: suspend () -> AppResult<List<PluginSummary>>,
    installPlugin: suspend (PluginInstallRequest) -> AppResult<PluginInstallOperation>,
    loadInstallOperation: suspend (String) -> AppResult<PluginInstallOperation?>,
    loadInstallOperations: suspend () -> AppResult<List<PluginInstallOperation>>,
    observeInstallOperation: (String) -> Flow<AppResult<PluginInstallUpdate>>,
    startWebGuiTaskRequest: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long>,
    probeWebGuiTask: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long?>,
    observeWebGuiTask: () -> Flow<AppResult<PluginNchanStreamEvent>>,
    checkWebGuiUpdate: suspend (PluginId) -> AppResult<PluginUpdateCheck>,
    nowMillis: () -> Long,
    private val webGuiConnectTimeoutMillis: Long = DEFAULT_WEBGUI_CONNECT_TIMEOUT_MILLIS,
) {
    // Child of the caller's job, so one failing task does not cancel the others.
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    /**
     * Coroutines launched here keep the caller's dispatcher and context but belong to
     * controllerJob, so close() can cancel all of them without cancelling the caller's scope.
     */
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    /**
     * Guards every read-modify-write of mutableState; each update copies the current value, so two
     * unguarded concurrent updates would drop one of the changes.
     */
    private val stateMutex = Mutex()
    /**
     * One mutex per profile id, created on first use and never removed; it serializes the busy
     * check and the task creation in the start methods.
     */
    private val profileMutexes = mutableMapOf<String, Mutex>()
    /**
     * Holds at most one observer job per task id; launching an observer first cancels and replaces
     * any job already stored under the same id.
     */
    private val observationJobs = mutableMapOf<String, Job>()
    /**
     * Ids of tasks that have already produced a completion event. The set only grows, so a task id
     * never yields a second event, even if the task is later set non-terminal and finishes again.
     */
    private val completionTaskIds = mutableSetOf<String>()
    /**
     * onFinished callback and owning profile per task id. Entries are removed when invoked, so
     * each callback fires at most once, from finishTask, activateProfile or close.
     */
    private val completionCallbacks = mutableMapOf<String, PluginTaskCompletionCallback>()
    private val mutableState = MutableStateFlow(PluginTaskControllerState())

    /**
     * Set once by close(); isActiveGeneration and currentGeneration treat a closed controller as
     * having no active generation.
     */
    private var closed = false
    /**
     * Incremented on every activateProfile; coroutines capture the value and compare it through
     * isActiveGeneration before acting on late results.
     */
    private var profileGeneration = 0L
    /**
     * Counter appended to generated task ids, so two ids made in the same millisecond for the same
     * profile still differ.
     */
    private var taskSequence = 0L

    private val observeActiveProfileId: () -> Flow<String?> = observeActiveProfileId
    private val observePersistedTasks: () -> Flow<List<PluginTask>> = observePersistedTasks
    private val getPersistedTasks: suspend () -> List<PluginTask> = getPersistedTasks
    private val savePersistedTask: suspend (PluginTask) -> Unit = savePersistedTask
    private val removePersistedTask: suspend (String) -> Unit = removePersistedTask
    private val loadInstalledPlugins: suspend () -> AppResult<List<PluginSummary>> = loadInstalledPlugins
    private val installPlugin: suspend (PluginInstallRequest) -> AppResult<PluginInstallOperation> = installPlugin
    private val loadInstallOperation: suspend (String) -> AppResult<PluginInstallOperation?> = loadInstallOperation
    private val loadInstallOperations: suspend () -> AppResult<List<PluginInstallOperation>> = loadInstallOperations
    private val observeInstallOperation: (String) -> Flow<AppResult<PluginInstallUpdate>> = observeInstallOperation
    private val startWebGuiTaskRequest: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long> =
        startWebGuiTaskRequest
    private val probeWebGuiTask: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long?> = probeWebGuiTask
    private val observeWebGuiTask: () -> Flow<AppResult<PluginNchanStreamEvent>> = observeWebGuiTask
    /**
     * Internal rather than private; reconcileUpdates passes the controller itself to the
     * update-check job it launches.
     */
    internal val checkWebGuiUpdate: suspend (PluginId) -> AppResult<PluginUpdateCheck> = checkWebGuiUpdate
    private val nowMillis: () -> Long = nowMillis

    val state: StateFlow<PluginTaskControllerState> = mutableState.asStateFlow()

    /**
     * Both collectors live until controllerJob is cancelled. distinctUntilChanged stops repeated
     * emissions of the same profile id from reaching the profile collector more than once in a
     * row.
     */
    init {
        scope.launch {
            observePersistedTasks().collect(PluginTaskControllerPersistedTasksCollector(this@PluginTaskController))
        }
        scope.launch {
            observeActiveProfileId()
                .distinctUntilChanged()
                .collect(PluginTaskControllerProfileCollector(this@PluginTaskController))
        }
    }

    /**
     * Limits and timings for the controller; the connect timeout is the constructor's default for
     * webGuiConnectTimeoutMillis.
     */
    private companion object {
        const val MAX_LOG_LINES = 500
        const val WEBGUI_RECONNECT_DELAY_MILLIS = 1_000L
        const val DEFAULT_WEBGUI_CONNECT_TIMEOUT_MILLIS = 5_000L
        const val MAX_CONCURRENT_RECONCILIATIONS = 4
    }


    /**
     * Starts an install through the install-operation API. onStartFailed runs synchronously when
     * no profile is active; otherwise every callback runs from a controller coroutine. onStarted
     * receives the task id: the operation id on success, or a locally generated id when the API
     * call fails. onFinished fires once when the task turns terminal through finishTask, or with
     * STATUS_UNKNOWN when the profile is switched away or the controller closes.
     */
    fun startInstall(
        request: PluginInstallRequest,
        showModal: Boolean,
        onStarted: (String) -> Unit,
        onStartFailed: (AppError) -> Unit,
        onFinished: (PluginTaskStatus) -> Unit,
    ) {
        // The profile is read before launching, so it may be switched before the coroutine runs;
        // currentGeneration below checks for that.
        val profileId = mutableState.value.activeProfileId
        if (profileId == null) {
            onStartFailed(AppError.ActiveServerNotFound)
            return
        }
        scope.launch {
            // Task starts for one profile run one at a time.
            val mutex = profileMutex(profileId)
            mutex.withLock {
                // The busy check and task creation sit inside the same per-profile lock, so two
                // concurrent starts cannot both see an idle profile. Any non-terminal task of the
                // profile counts, whatever its kind or source.
                if (hasActiveWriteTask(profileId)) {
                    onStartFailed(pluginTaskBusyError())
                    return@withLock
                }
                // Null when the controller is closed or the profile read above is no longer the
                // active one.
                val generation = currentGeneration(profileId)
                if (generation == null) {
                    onStartFailed(AppError.ActiveServerNotFound)
                    return@withLock
                }
                // clearStartError launches its own coroutine and is not awaited here.
                clearStartError()
                when (val result = installPlugin(request)) {
                    is AppResult.Success -> {
                        val operation = result.data
                        // Checked again after the suspending install call: if the profile was
                        // switched meanwhile, the task is still recorded but hidden and not shown
                        // as modal.
                        val started = mutableState.value.activeProfileId == profileId
                        // Targets come from the last path segment of the operation URL with its
                        // query removed, for example "a/b/foo.plg?v=2" gives "foo.plg". If that
                        // yields nothing, withInstallTargetFrom tries the request URL the same
                        // way.
                        val initialTask = operation.toTask(
                            profileId = profileId,
                            startedAtMillis = nowMillis(),
                            hidden = !started || !showModal,
                        ).withInstallTargetFrom(request)
                        // Registered before the task is stored and observed, so a terminal status
                        // reached quickly in handleOfficialOperation still finds the callback.
                        completionCallbacks[initialTask.taskId] = PluginTaskCompletionCallback(profileId, onFinished)
                        upsertTask(initialTask)
                        onStarted(initialTask.taskId)
                        if (started && showModal) showTask(initialTask.taskId)
                        // Dispatches on the operation's reported status; it returns at once if the
                        // captured generation is no longer active.
                        handleOfficialOperation(initialTask, operation, generation)
                    }
                    is AppResult.Error -> {
                        // A failed start is still tracked as a provisional task and reconciled as failed.
                        val ownsPendingStart = mutableState.value.activeProfileId == profileId
                        // No operation id exists after a failed call, so a local id is generated,
                        // prefixed with "official-install-reconcile-".
                        val initialTask = provisionalOfficialInstallTask(
                            taskId = newProvisionalOfficialInstallTaskId(profileId),
                            profileId = profileId,
                            request = request,
                            startedAtMillis = nowMillis(),
                            hidden = !ownsPendingStart || !showModal,
                        )
                        completionCallbacks[initialTask.taskId] = PluginTaskCompletionCallback(profileId, onFinished)
                        upsertTask(initialTask)
                        onStarted(initialTask.taskId)
                        if (ownsPendingStart && showModal) showTask(initialTask.taskId)
                        // Runs while the profile mutex is still held. If the target plugin is
                        // installed anyway, reconciliation turns the reported FAILED into
                        // SUCCEEDED/CONFIRMED; for example, target foo.plg present in the
                        // installed list. Otherwise the task ends as FAILED, or STATUS_UNKNOWN
                        // when the installed list cannot be loaded.
                        reconcileOfficialInstallTask(initialTask, PluginTaskStatus.FAILED, generation)
                    }
                    // A Loading result is reported as a timeout, and no task is created.
                    AppResult.Loading -> onStartFailed(AppError.Timeout)
                }
            }
        }
    }



    /**
     * Starts a remove or update run through the web GUI. INSTALL and an empty id list are rejected
     * synchronously. The task begins QUEUED, and startNewWebGuiTask runs inside the per-profile
     * lock, so the lock stays held while the stream connects and the start request completes.
     */
    fun startWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
        showModal: Boolean,
        onStarted: (String) -> Unit,
        onStartFailed: (AppError) -> Unit,
        onFinished: (PluginTaskStatus) -> Unit
    ) {
        if (kind == PluginTaskKind.INSTALL || pluginIds.isEmpty()) {
            onStartFailed(pluginTaskInvalidRequestError())
            return
        }
        val profileId = mutableState.value.activeProfileId ?: run {
            onStartFailed(AppError.ActiveServerNotFound)
            return
        }
        scope.launch {
            profileMutex(profileId).withLock {
                // Only one write task may run per profile at a time.
                if (hasActiveWriteTask(profileId)) {
                    onStartFailed(pluginTaskBusyError())
                    return@withLock
                }
                clearStartError()
                val generation = currentGeneration(profileId) ?: run {
                    onStartFailed(AppError.ActiveServerNotFound)
                    return@withLock
                }
                // Targets store the raw plugin id values; pluginIds() parses them back later for
                // probing and reconciliation.
                val task = PluginTask(
                    taskId = newWebGuiTaskId(profileId),
                    profileId = profileId,
                    source = PluginTaskSource.WEBGUI,
                    kind = kind,
                    targets = pluginIds.map { it.value },
                    startedAtEpochMillis = nowMillis(),
                    status = PluginTaskStatus.QUEUED,
                    hidden = !showModal
                )
                completionCallbacks[task.taskId] = PluginTaskCompletionCallback(
                    profileId = profileId,
                    onFinished = onFinished
                )
                upsertTask(task)
                onStarted(task.taskId)
                if (showModal) {
                    showTask(task.taskId)
                }
                // Suspends until the stream connects (up to webGuiConnectTimeoutMillis) and the
                // start request returns, so the busy check of other starts for this profile waits
                // that long.
                startNewWebGuiTask(task, pluginIds, generation)
            }
        }
    }

    /**
     * No-op for an unknown id. The task is read from a snapshot without the lock, then unhidden
     * and persisted before it becomes the modal task.
     */
    fun showTask(taskId: String) {
        scope.launch {
            val task = mutableState.value.tasks.firstOrNull { it.taskId == taskId } ?: return@launch
            upsertTask(task.copy(hidden = false))
            stateMutex.withLock {
                mutableState.value = mutableState.value.copy(
                    modalTaskId = taskId
                )
            }
        }
    }

    /**
     * The default argument is evaluated at call time, so a plain call hides whatever task is modal
     * at that moment. The modal is cleared only if it is still the target, so a showTask for
     * another task issued in between is not undone.
     */
    fun hideTask(taskId: String? = mutableState.value.modalTaskId) {
        val target = taskId ?: return
        scope.launch {
            val task = mutableState.value.tasks.firstOrNull { it.taskId == target }
            if (task != null) {
                upsertTask(task.copy(hidden = true))
            }
            stateMutex.withLock {
                if (mutableState.value.modalTaskId == target) {
                    mutableState.value = mutableState.value.copy(modalTaskId = null)
                }
            }
        }
    }



    /**
     * Event ids have the form "taskId:STATUS", for example "webgui-1f-1700-3:SUCCEEDED", as built
     * in upsertTask.
     */
    fun consumeCompletionEvent(eventId: String) {
        if (eventId.isBlank()) {
            return
        }
        scope.launch {
            stateMutex.withLock {
                val current = mutableState.value
                mutableState.value = current.copy(
                    completionEvents = current.completionEvents.filterNot { event -> event.eventId == eventId }
                )
            }
        }
    }

    /**
     * Cancels the task's observer, deletes the persisted copy while ignoring failures, then drops
     * the task, its modal selection and its completion events from state.
     */
    fun removeTask(taskId: String) {
        if (taskId.isBlank()) {
            return
        }
        scope.launch {
            observationJobs.remove(taskId)?.cancel()
            runCatching { removePersistedTask(taskId) }
            stateMutex.withLock {
                val current = mutableState.value
                mutableState.value = current.copy(
                    tasks = current.tasks.filterNot { task -> task.taskId == taskId },
                    modalTaskId = current.modalTaskId.takeIf { id -> id != taskId },
                    completionEvents = current.completionEvents.filterNot { event ->
                        event.taskId == taskId
                    }
                )
            }
        }
    }

    fun clearStartError() {
        scope.launch {
            stateMutex.withLock {
                mutableState.value = mutableState.value.copy(lastStartError = null)
            }
        }
    }

    /**
     * Runs synchronously and only once. Pending callbacks get STATUS_UNKNOWN before the jobs are
     * cancelled; with closed set, any coroutine still running fails its isActiveGeneration checks.
     */
    fun close() {
        if (closed) {
            return
        }
        closed = true
        completionCallbacks.values.forEach { callback ->
            callback.onFinished(PluginTaskStatus.STATUS_UNKNOWN)
        }
        completionCallbacks.clear()
        observationJobs.values.forEach { job -> job.cancel() }
        observationJobs.clear()
        controllerJob.cancel()
    }

    /**
     * Bumping the generation first makes every coroutine of the previous profile fail its
     * generation check. Callbacks of other profiles end as STATUS_UNKNOWN, while callbacks already
     * owned by the new profile are kept. All observers are cancelled, including the new profile's,
     * and recoverProfile restarts them. Non-terminal tasks of other profiles are hidden, and a
     * null profile skips recovery.
     */
    internal suspend fun activateProfile(profileId: String?) {
        val generation = ++profileGeneration
        // The matching entries are copied to a list first, so removing them does not modify the
        // map while it is being iterated.
        completionCallbacks.filterValues { callback -> callback.profileId != profileId }
            .toList()
            .forEach { (taskId, callback) ->
                completionCallbacks.remove(taskId)
                callback.onFinished(PluginTaskStatus.STATUS_UNKNOWN)
            }
        observationJobs.values.forEach { job -> job.cancel() }
        observationJobs.clear()
        stateMutex.withLock {
            val current = mutableState.value
            mutableState.value = current.copy(
                true,
                activeProfileId = profileId,
                tasks = current.tasks.map { task ->
                    if (task.status.isTerminal() || task.profileId == profileId) {
                        task
                    } else {
                        task.copy(hidden = true)
                    }
                },
                modalTaskId = null,
                lastStartError = null
            )
        }
        if (profileId == null) {
            return
        }
        recoverProfile(profileId = profileId, generation = generation)
    }

    // Recovers one profile's unfinished plugin tasks by merging the persisted tasks
    // with the remote install operations.
    private suspend fun recoverProfile(profileId: String, generation: Long) {
        // Only this profile's non-terminal persisted tasks are recovered, and each one is hidden
        // first so recovery never pops up a modal.
        val persisted = getPersistedTasks().filter { it.profileId == profileId && !it.status.isTerminal() }
        persisted.forEach { task ->
            if (isActiveGeneration(profileId, generation) && !task.hidden)
                upsertTask(task.copy(hidden = true))
        }
        // A failed listing counts as no remote operations, so every persisted official task then
        // goes through recoverOfficialTask one by one.
        val remote = when (val result = loadInstallOperations()) {
            is AppResult.Success -> result.data
            is AppResult.Error, AppResult.Loading -> emptyList()
        }
        // Rechecked after the suspending load, because the profile may have been switched while it
        // ran.
        if (!isActiveGeneration(profileId, generation)) return
        val persistedOfficial = persisted.filter { it.source == PluginTaskSource.OFFICIAL_API }.associateBy { it.taskId }
        val remoteById = remote.associateBy { it.id }
        // A remote operation is adopted if it is still running or already known locally. For
        // example, remote A (RUNNING) and B (SUCCEEDED) with persisted A and C: A is tracked with
        // its persisted start time, B is ignored, and C, absent remotely, is looked up on its own.
        remote.forEach { operation ->
            if (!operation.status.isTerminal() || operation.id in persistedOfficial) {
                val existing = persistedOfficial[operation.id]
                val task = operation.toTask(
                    profileId = profileId,
                    startedAtMillis = existing?.startedAtEpochMillis ?: nowMillis(),
                    hidden = true,
                    existing = existing,
                )
                upsertTask(task)
                handleOfficialOperation(task, operation, generation)
            }
        }
        persistedOfficial.values.filter { it.taskId !in remoteById }.forEach { task ->
            recoverOfficialTask(task, generation)
        }
        // Only the most recently started persisted web GUI task is probed and recovered; older
        // ones stay as persisted.
        persisted.filter { it.source == PluginTaskSource.WEBGUI }
            .sortedByDescending { it.startedAtEpochMillis }.take(1).forEach { recoverWebGuiTask(it, generation) }
    }


    // Reloads the official install operation of a task and continues tracking it; a missing
    // operation finishes the task as unknown, a failed lookup keeps it as unknown.
    internal suspend fun recoverOfficialTask(task: PluginTask, generation: Long) {
        // Checked first so a stale recovery issues no network call.
        if (!isActiveGeneration(task.profileId, generation)) return
        // The Error branch uses upsertTask rather than finishTask. A completion event is emitted
        // because STATUS_UNKNOWN is terminal, but the observer and any registered onFinished
        // callback are left in place.
        when (val result = loadInstallOperation(task.taskId)) {
            is AppResult.Error -> upsertTask(
                task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN),
            )
            is AppResult.Success -> result.data?.let { operation ->
                val recovered = operation.toTask(
                    profileId = task.profileId,
                    startedAtMillis = task.startedAtEpochMillis,
                    hidden = task.hidden,
                    existing = task,
                )
                upsertTask(recovered)
                handleOfficialOperation(recovered, operation, generation)
            } ?: finishTask(
                task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN),
            )
            // Loading leaves the task untouched.
            AppResult.Loading -> Unit
        }
    }

    // Probes the web GUI for a still running task; a running task gets observed again,
    // otherwise it is marked pending and reconciled.
    private suspend fun recoverWebGuiTask(task: PluginTask, generation: Long) {
        // Without parsable targets nothing can be probed, so the task ends as unknown; the same
        // happens when the generation is already stale.
        val pluginIds = task.pluginIds()
        if (pluginIds.isEmpty() || !isActiveGeneration(task.profileId, generation)) {
            finishTask(task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN))
            return
        }
        when (val result = probeWebGuiTask(task.kind, pluginIds)) {
            is AppResult.Error -> upsertTask(
                task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN),
            )
            is AppResult.Success -> {
                // A non-null probe result means the web GUI still reports the run as active.
                val active = result.data != null
                val recovered = task.copy(
                    status = PluginTaskStatus.RUNNING,
                    reconciliation = if (active) task.reconciliation else PluginTaskReconciliation.PENDING,
                )
                upsertTask(recovered)
                if (active) {
                    // Still running: reattach to the stream, keeping the previous reconciliation.
                    launchWebGuiObserver(recovered, generation)
                } else {
                    // No longer running: the outcome is decided from the installed plugin list.
                    reconcileWebGuiTask(recovered, pluginIds, generation)
                }
            }
            AppResult.Loading -> Unit
        }
    }


    /**
     * Opens the stream before sending the start request, so events from the start of the run are
     * not missed. The observer receives the deferred; it completes with false when the stream ends
     * without a terminal exception. A timeout makes withTimeoutOrNull return null, which fails the
     * == true check, just like false does.
     */
    private suspend fun startNewWebGuiTask(task: PluginTask, pluginIds: List<PluginId>, generation: Long) {
        val connected = CompletableDeferred<Boolean>()
        launchWebGuiObserver(task, generation, connected)
        // The request is only sent once the stream observer reports a connection in time.
        val didConnect = withTimeoutOrNull(webGuiConnectTimeoutMillis) { connected.await() } == true
        if (!didConnect || !isActiveGeneration(task.profileId, generation)) {
            observationJobs.remove(task.taskId)?.cancel()
            // The task is failed only while its profile is still active; after a switch it is left
            // for the later recovery.
            if (isActiveGeneration(task.profileId, generation)) finishTask(task.copy(status = PluginTaskStatus.FAILED))
            return
        }
        // The observer may already have advanced the task, so the current state is reread. It is
        // promoted to RUNNING only if it is not yet terminal.
        when (val result = startWebGuiTaskRequest(task.kind, pluginIds)) {
            is AppResult.Success -> currentTask(task.taskId)
                ?.takeIf { !it.status.isTerminal() }
                ?.let { latest -> upsertTask(latest.copy(status = PluginTaskStatus.RUNNING)) }
            is AppResult.Error -> {
                // The observer is cancelled first so it cannot update the task after it has been
                // failed.
                observationJobs.remove(task.taskId)?.cancel()
                publishStartError(result.error)
                finishTask(task.copy(status = PluginTaskStatus.FAILED))
            }
            AppResult.Loading -> Unit
        }
    }
    
    /**
     * UNDISPATCHED runs the coroutine up to its first suspension before launch returns, so
     * collection has begun by the time the job is stored. A stream that ends normally means the
     * connection dropped, which is handled as a stream failure. PluginTaskStreamTerminalException
     * ends the job quietly, and cancellation is rethrown so it propagates.
     */
    private fun launchWebGuiObserver(
        task: PluginTask,
        generation: Long,
        connected: CompletableDeferred<Boolean>? = null,
    ) {
        observationJobs.remove(task.taskId)?.cancel()
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                observeWebGuiTask().collect(LaunchWebGuiObserverCollector(this@PluginTaskController, task, generation, connected))
                connected?.complete(false)
                if (isActiveGeneration(task.profileId, generation)) handleWebGuiStreamFailure(task, generation)
            } catch (_: PluginTaskStreamTerminalException) {
            } catch (exception: CancellationException) { throw exception }
        }
        observationJobs[task.taskId] = job
    }

    /**
     * Decides what a dropped web GUI stream means. If the probe reports no active run, the task is
     * marked RUNNING/PENDING and reconciled against the installed plugins. If the run is still
     * active, the controller waits one second and attaches a new observer. A probe error ends the
     * task as unknown. The generation is checked again after the delay.
     */
    suspend fun handleWebGuiStreamFailure(task: PluginTask, generation: Long) {
        if (!isActiveGeneration(task.profileId, generation)) return
        val latest = currentTask(task.taskId) ?: task
        val pluginIds = latest.pluginIds()
        when (val probe = probeWebGuiTask(latest.kind, pluginIds)) {
            is AppResult.Success -> if (probe.data == null) {
                val pending = latest.copy(
                    status = PluginTaskStatus.RUNNING,
                    reconciliation = PluginTaskReconciliation.PENDING
                )
                upsertTask(pending)
                reconcileWebGuiTask(pending, pluginIds, generation)
            } else {
                upsertTask(latest.copy(status = PluginTaskStatus.RUNNING))
                // Wait briefly before reattaching to the web GUI stream.
                delay(1000L)
                val afterDelay = latest
                if (isActiveGeneration(task.profileId, generation)) {
                    launchWebGuiObserver(afterDelay, generation)
                }
            }
            is AppResult.Error -> finishTask(
                latest.copy(
                    status = PluginTaskStatus.STATUS_UNKNOWN,
                    reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN
                )
            )
            AppResult.Loading -> Unit
        }
    }

    /**
     * A null generation is treated like a stale one. QUEUED and RUNNING operations are observed;
     * the other statuses are handed to helper objects run in new coroutines, so this method never
     * suspends.
     */
    private fun handleOfficialOperation(
        task: PluginTask,
        operation: PluginInstallOperation,
        generation: Long?
    ) {
        if (generation == null || !isActiveGeneration(task.profileId, generation)) return
        when (operation.status) {
            PluginTaskStatus.QUEUED, PluginTaskStatus.RUNNING -> launchOfficialObserver(
                task = task.copy(status = operation.status),
                generation = generation
            )
            PluginTaskStatus.SUCCEEDED -> scope.launch {
                PluginTaskControllerReconcileSucceededOperation(
                    task = task,
                    controller = this@PluginTaskController,
                    generation = generation
                ).invoke(this)
            }
            PluginTaskStatus.FAILED, PluginTaskStatus.STATUS_UNKNOWN -> scope.launch {
                PluginTaskControllerReconcileOperationStatus(
                    task = task,
                    controller = this@PluginTaskController,
                    operation = operation,
                    generation = generation
                ).invoke(this)
            }
        }
    }

    /**
     * When the update stream completes normally, the operation is fetched again through
     * recoverOfficialTask to decide what happens next. A PluginTaskStreamTerminalException ends
     * the job without further action.
     */
    private fun launchOfficialObserver(task: PluginTask, generation: Long) {
        observationJobs.remove(task.taskId)?.cancel()
        observationJobs[task.taskId] = scope.launch {
            try {
                observeInstallOperation(task.taskId)
                    .collect(OfficialInstallCollector(this@PluginTaskController, task, generation))
                if (!isActiveGeneration(task.profileId, generation)) return@launch
                val latest = currentTask(task.taskId) ?: task
                recoverOfficialTask(latest, generation)
            } catch (error: PluginTaskStreamTerminalException) {
                return@launch
            } catch (cause: CancellationException) {
                throw cause
            }
        }
    }


    /**
     * Decides an install's final status by matching target names against the installed list by
     * normalizedName. All targets installed gives SUCCEEDED/CONFIRMED. No targets with reported
     * SUCCEEDED gives SUCCEEDED/NOT_REQUIRED. Otherwise reported FAILED gives FAILED/FAILED, and
     * anything else gives STATUS_UNKNOWN; for example, reported SUCCEEDED with foo.plg missing
     * ends as unknown. A failed or loading list also ends as unknown.
     */
    internal suspend fun reconcileOfficialInstallTask(
        task: PluginTask,
        reportedStatus: PluginTaskStatus,
        generation: Long,
    ) {
        if (!isActiveGeneration(task.profileId, generation)) return
        when (val result = loadInstalledPlugins()) {
            is AppResult.Success -> {
                val targetIds = task.pluginIds()
                val installedIds = result.data.mapTo(linkedSetOf()) { it.id.normalizedName }
                val confirmed = targetIds.isNotEmpty() && targetIds.all { it.normalizedName in installedIds }
                val status = when {
                    confirmed -> PluginTaskStatus.SUCCEEDED
                    targetIds.isEmpty() && reportedStatus == PluginTaskStatus.SUCCEEDED -> PluginTaskStatus.SUCCEEDED
                    reportedStatus == PluginTaskStatus.FAILED -> PluginTaskStatus.FAILED
                    else -> PluginTaskStatus.STATUS_UNKNOWN
                }
                finishTask(
                    task.copy(
                        status = status,
                        reconciliation = when {
                            confirmed -> PluginTaskReconciliation.CONFIRMED
                            targetIds.isEmpty() && reportedStatus == PluginTaskStatus.SUCCEEDED -> PluginTaskReconciliation.NOT_REQUIRED
                            status == PluginTaskStatus.FAILED -> PluginTaskReconciliation.FAILED
                            else -> PluginTaskReconciliation.STATUS_UNKNOWN
                        },
                    ),
                )
            }
            is AppResult.Error, AppResult.Loading -> finishTask(
                task.copy(
                    status = PluginTaskStatus.STATUS_UNKNOWN,
                    reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN,
                ),
            )
        }
    }

    /**
     * Decides a web GUI run's outcome after its stream is gone, based on the installed plugin
     * list. The generation is checked both before and after the suspending load.
     */
    internal suspend fun reconcileWebGuiTask(task: PluginTask, pluginIds: List<PluginId>, generation: Long) {
        if (!isActiveGeneration(task.profileId, generation)) return
        when (val result = loadInstalledPlugins()) {
            is AppResult.Success -> {
                if (!isActiveGeneration(task.profileId, generation)) return
                val installedIds = result.data.mapTo(linkedSetOf()) { it.id.normalizedName }
                when (task.kind) {
                    // The installed list alone does not settle an INSTALL run here, so it ends as
                    // unknown.
                    PluginTaskKind.INSTALL -> finishTask(
                        task.copy(
                            status = PluginTaskStatus.STATUS_UNKNOWN,
                            reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN,
                        ),
                    )
                    PluginTaskKind.REMOVE -> {
                        val targetId = pluginIds.singleOrNull()?.normalizedName
                        // With no single target (zero or several ids), removal is confirmed
                        // only when none of the ids is still installed; with one id, only its
                        // absence from the installed list confirms it.
                        val confirmed = targetId?.let { it !in installedIds }
                            ?: pluginIds.none { it.normalizedName in installedIds }
                        // For example, ids [a, b] with b still installed give FAILED/FAILED, and
                        // [a] with a absent gives SUCCEEDED/CONFIRMED; an empty id list counts as
                        // confirmed.
                        finishTask(
                            task.copy(
                                status = if (confirmed) {
                                    PluginTaskStatus.SUCCEEDED
                                } else {
                                    PluginTaskStatus.FAILED
                                },
                                reconciliation = if (confirmed) {
                                    PluginTaskReconciliation.CONFIRMED
                                } else {
                                    PluginTaskReconciliation.FAILED
                                },
                            ),
                        )
                    }
                    PluginTaskKind.UPDATE,
                    PluginTaskKind.UPDATE_ALL,
                    -> reconcileUpdates(task, pluginIds, installedIds, generation)
                }
            }
            is AppResult.Error -> finishTask(
                task.copy(
                    status = PluginTaskStatus.STATUS_UNKNOWN,
                    reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN,
                ),
            )
            AppResult.Loading -> Unit
        }
    }

    /**
     * Confirms update runs with per-plugin update checks, run in the controller scope and awaited
     * with join. At most four checks run at once. Results are looked up by normalizedName.
     */
    private suspend fun reconcileUpdates(
        task: PluginTask,
        pluginIds: List<PluginId>,
        installedNames: Set<String>,
        generation: Long
    ) {
        // 确认阶段缺失任何插件即视为失败。
        if (pluginIds.any { it.normalizedName !in installedNames }) {
            finishTask(task.copy(status = PluginTaskStatus.FAILED, reconciliation = PluginTaskReconciliation.FAILED))
            return
        }
        val semaphore = Semaphore(4)
        val results = MutableStateFlow<Map<String, AppResult<PluginUpdateCheck>>>(emptyMap())
        pluginIds.map { pluginId ->
            scope.launch(block = PluginTaskControllerUpdateCheckJob(semaphore, results, pluginId, this))
        }.forEach { it.join() }
        if (!isActiveGeneration(task.profileId, generation)) return
        val values = pluginIds.mapNotNull { results.value[it.normalizedName] }
        // 检查后仍有可用更新，说明更新确定未生效。
        val hasDefiniteFailure = values.any { it is AppResult.Success && it.data.state == PluginUpdateState.UPDATE_AVAILABLE }
        // SUCCEEDED requires a Success reporting LATEST for every id. For example, with three ids
        // and results LATEST, LATEST and an error, no update is available but not all are latest,
        // so the run ends as STATUS_UNKNOWN.
        val allLatest = values.size == pluginIds.size && values.all { it is AppResult.Success && it.data.state == PluginUpdateState.LATEST }
        val status = when { allLatest -> PluginTaskStatus.SUCCEEDED; hasDefiniteFailure -> PluginTaskStatus.FAILED; else -> PluginTaskStatus.STATUS_UNKNOWN }
        finishTask(task.copy(status = status, reconciliation = when (status) { PluginTaskStatus.SUCCEEDED -> PluginTaskReconciliation.CONFIRMED; PluginTaskStatus.FAILED -> PluginTaskReconciliation.FAILED; else -> PluginTaskReconciliation.STATUS_UNKNOWN }))
    }

    /**
     * Empty text is ignored. With replaceLast, the new text replaces the final line instead of
     * adding one. The list keeps only the newest 500 lines, so appending to 500 lines drops the
     * oldest.
     */
    internal suspend fun appendLogLine(taskId: String, text: String, replaceLast: Boolean) {
        if (text.isEmpty()) return
        val task = currentTask(taskId) ?: return
        val boundedLines = if (replaceLast && task.logLines.isNotEmpty()) {
            task.logLines.toMutableList().also { it[it.lastIndex] = text }
        } else {
            task.logLines + text
        }.takeLast(500)
        upsertTask(task.copy(logLines = boundedLines))
    }





    /**
     * Lines are appended in order, each with its own replaceLast flag from
     * normalizePluginLogLines.
     */
    internal suspend fun appendOfficialOutput(taskId: String, output: String?) {

        if (output.isNullOrEmpty()) return
        output.normalizePluginLogLines().forEach { line ->
            appendLogLine(taskId, line.text, line.replaceLast)
        }
    }

    /**
     * Changes only the status: no observer is cancelled and no callback fires, though a terminal
     * status still yields a completion event through upsertTask.
     */
    internal suspend fun updateTaskStatus(taskId: String, status: PluginTaskStatus) {

        val task = currentTask(taskId) ?: return
        upsertTask(task.copy(status = status))
    }

    /**
     * Cancels the task's observer before storing the result. onFinished fires only for a terminal
     * status and is removed first, so it runs at most once.
     */
    private suspend fun finishTask(task: PluginTask) {
        observationJobs.remove(task.taskId)?.cancel()
        upsertTask(task)
        if (task.status.isTerminal()) {
            completionCallbacks.remove(task.taskId)?.onFinished?.invoke(task.status)
        }
    }

    /**
     * Reads under the lock so the lookup sees the latest committed task list.
     */
    internal suspend fun currentTask(taskId: String): PluginTask? {

        return stateMutex.withLock {
            mutableState.value.tasks.firstOrNull { it.taskId == taskId }
        }
    }

    /**
     * Replaces any task with the same id and re-sorts the list with the controller's comparators.
     * The new state and the completion event are published in one step under the lock. The task is
     * persisted after the lock is released, and any persistence failure is ignored.
     */
    internal suspend fun upsertTask(task: PluginTask) {
        stateMutex.withLock {
            val existing = mutableState.value.tasks.firstOrNull { it.taskId == task.taskId }
            val nextTasks = mutableState.value.tasks
                .filterNot { it.taskId == task.taskId }
                .plus(task)
                .sortedWith(
                    PluginTaskControllerUpsertTaskIdTieBreak(
                        PluginTaskControllerUpsertNewestFirstComparator()
                    )
                )
            // A completion event is published only the first time a task reaches a terminal status.
            val shouldEmitCompletion = task.status.isTerminal() &&
                (existing == null || !existing.status.isTerminal()) &&
                completionTaskIds.add(task.taskId)
            val nextEvents = if (shouldEmitCompletion) {
                mutableState.value.completionEvents + PluginTaskCompletionEvent(
                    eventId = "${task.taskId}:${task.status.name}",
                    taskId = task.taskId,
                    profileId = task.profileId,
                    kind = task.kind,
                    status = task.status,
                )
            } else {
                mutableState.value.completionEvents
            }
            mutableState.value = mutableState.value.copy(
                tasks = nextTasks,
                completionEvents = nextEvents,
            )
        }
        runCatching { savePersistedTask(task) }
    }



    private val webGuiJobs = mutableMapOf<String, Job>()
    private val webGuiTaskConnectionAuthorities = mutableMapOf<String, String>()
    private val webGuiHandledExitTaskIds = mutableSetOf<String>()
    private val officialInstallJobs = mutableMapOf<String, Job>()

    /**
     * Replaces the in-memory task list with the persisted one, keeping in-memory log lines for
     * tasks present in both; tasks found only in memory drop out. The modal selection survives
     * only if its task is still listed, and the state is marked initialized.
     */
    internal suspend fun mergePersistedTasks(persistedTasks: List<PluginTask>) {
        stateMutex.withLock {
            val current = mutableState.value
            val currentById = current.tasks.associateBy(PluginTask::taskId)
            val comparator = PluginTaskControllerMergeNewestFirstComparator()
            val latestTasks = persistedTasks
                .map { persisted ->
                    currentById[persisted.taskId]?.let { currentTask ->
                        persisted.copy(logLines = currentTask.logLines)
                    } ?: persisted
                }
                .sortedWith(PluginTaskControllerMergeTaskIdTieBreak(comparator))
            val selectedTaskId = current.modalTaskId
                ?.takeIf { selectedId -> latestTasks.any { it.taskId == selectedId } }
            mutableState.value = current.copy(
                initialized = true,
                tasks = latestTasks,
                modalTaskId = selectedTaskId
            )
        }
    }

    /**
     * Exposed through state.lastStartError until clearStartError or a profile activation resets
     * it.
     */
    private suspend fun publishStartError(error: AppError) {
        stateMutex.withLock {
            mutableState.value = mutableState.value.copy(
                lastStartError = error
            )
        }
    }

    /**
     * Any non-terminal task of the profile counts, whatever its kind, source or visibility.
     */
    private suspend fun hasActiveWriteTask(
        profileId: String
    ): Boolean = stateMutex.withLock {
        mutableState.value.tasks.any { task ->
            task.profileId == profileId && !task.status.isTerminal()
        }
    }

    private fun profileMutex(profileId: String): Mutex =
        profileMutexes.getOrPut(profileId) { Mutex() }

    /**
     * Null unless the controller is open and the given profile is the active one; otherwise the
     * current generation for starting tasks.
     */
    private fun currentGeneration(profileId: String): Long? =
        (profileGeneration.takeIf { !closed && mutableState.value.activeProfileId == profileId })

    /**
     * All three conditions must hold; each suspending step rechecks this after it resumes.
     */
    internal fun isActiveGeneration(profileId: String, generation: Long): Boolean =
        !closed &&
            profileGeneration == generation &&
            mutableState.value.activeProfileId == profileId

    /**
     * Format "webgui-<hex of the profile id hash as unsigned>-<millis>-<sequence>"; for example a
     * hash of -1 gives "ffffffff".
     */
    private fun newWebGuiTaskId(profileId: String): String {
        taskSequence += 1
        return "webgui-${profileId.hashCode().toUInt().toString(16)}-${nowMillis()}-$taskSequence"
    }

    /**
     * Same scheme as web GUI ids with a different prefix, so provisional install ids never collide
     * with operation ids of that form.
     */
    private fun newProvisionalOfficialInstallTaskId(profileId: String): String {
        taskSequence += 1
        return "official-install-reconcile-${profileId.hashCode().toUInt().toString(16)}-" +
            "${nowMillis()}-$taskSequence"
    }

}
























/**
 * Reconciles the state of official install and web GUI plugin tasks against
 * the list of installed plugins.
 */












internal fun pluginTaskBusyError(): AppError =
    AppError.ApiError(40901, "A plugin write task is already running")

/**
 * Returned by startWebGuiTask for the INSTALL kind or an empty id list.
 */
internal fun pluginTaskInvalidRequestError(): AppError =
    AppError.ApiError(40001, "Invalid plugin task request")

/**
 * STATUS_UNKNOWN counts as terminal, so a task marked unknown no longer blocks new starts and ends
 * its callback.
 */
internal fun PluginTaskStatus.isTerminal(): Boolean =
    this == PluginTaskStatus.SUCCEEDED ||
        this == PluginTaskStatus.FAILED ||
        this == PluginTaskStatus.STATUS_UNKNOWN

/**
 * Always yields an OFFICIAL_API INSTALL task with the operation's status. The target is parsed
 * from the operation URL, falling back to the existing task's targets. Log lines and
 * reconciliation are carried over from the existing task, with reconciliation defaulting to
 * NOT_REQUIRED.
 */
internal fun PluginInstallOperation.toTask(
    profileId: String,
    startedAtMillis: Long,
    hidden: Boolean,
    existing: PluginTask? = null,
): PluginTask {
    val pluginNameFromUrl = url
        .substringBefore('?')
        .substringAfterLast('/')
        .let(PluginId::fromInstalledValue)
        ?.value
    return PluginTask(
        taskId = id,
        profileId = profileId,
        source = PluginTaskSource.OFFICIAL_API,
        kind = PluginTaskKind.INSTALL,
        targets = listOfNotNull(pluginNameFromUrl)
            .ifEmpty { existing?.targets.orEmpty() },
        startedAtEpochMillis = startedAtMillis,
        status = status,
        logLines = existing?.logLines.orEmpty(),
        hidden = hidden,
        reconciliation = existing?.reconciliation ?: PluginTaskReconciliation.NOT_REQUIRED,
    )
}

/**
 * Leaves existing targets alone and fills an empty list from the request URL's last path segment;
 * if that does not parse, the task is returned unchanged.
 */
internal fun PluginTask.withInstallTargetFrom(request: PluginInstallRequest): PluginTask {
    if (targets.isNotEmpty()) return this
    val fromRequest = request.url.value
        .substringBefore('?')
        .substringAfterLast('/')
        .let(PluginId::fromInstalledValue)
        ?.value
    return if (fromRequest == null) this else copy(targets = listOf(fromRequest))
}

/**
 * Starts RUNNING with PENDING reconciliation, so it counts as busy until reconciliation finishes
 * it.
 */
internal fun provisionalOfficialInstallTask(
    taskId: String,
    profileId: String,
    request: PluginInstallRequest,
    startedAtMillis: Long,
    hidden: Boolean,
): PluginTask = PluginTask(
    taskId = taskId,
    profileId = profileId,
    source = PluginTaskSource.OFFICIAL_API,
    kind = PluginTaskKind.INSTALL,
    targets = request.url.value
        .substringBefore('?')
        .substringAfterLast('/')
        .let(PluginId::fromInstalledValue)
        ?.value
        ?.let { listOf(it) } ?: emptyList(),
    startedAtEpochMillis = startedAtMillis,
    status = PluginTaskStatus.RUNNING,
    hidden = hidden,
    reconciliation = PluginTaskReconciliation.PENDING,
)

/**
 * Targets that do not parse are dropped, and duplicates by normalizedName keep their first
 * occurrence.
 */
internal fun PluginTask.pluginIds(): List<PluginId> =
    targets.mapNotNull(PluginId::fromInstalledValue).distinctBy {
        it.normalizedName
    }

/**
 * Splits output on '\n' and '\r' and drops empty segments. For example, "a\rb\r\nc" gives a and b
 * with replaceLast = true, and c with false. Appended to a log ending in L0, that gives [a], then
 * [b], then [b, c].
 */
internal fun String.normalizePluginLogLines(): List<NormalizedPluginLogLine> {
    val lines = mutableListOf<NormalizedPluginLogLine>()
    val current = StringBuilder()
    forEach { character ->
        when (character) {
            '\n' -> {
                if (current.isNotEmpty()) {
                    lines += NormalizedPluginLogLine(current.toString(), replaceLast = false)
                }
                current.clear()
            }
            // A carriage return ends a line that the next output overwrites
            '\r' -> {
                if (current.isNotEmpty()) {
                    lines += NormalizedPluginLogLine(current.toString(), replaceLast = true)
                }
                current.clear()
            }
            else -> current.append(character)
        }
    }
    if (current.isNotEmpty()) {
        lines += NormalizedPluginLogLine(current.toString(), replaceLast = false)
    }
    return lines
}
