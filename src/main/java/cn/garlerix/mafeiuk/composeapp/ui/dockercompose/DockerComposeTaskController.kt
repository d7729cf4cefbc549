/*
 * Keeps a live list of Docker Compose project tasks for whichever profile is currently active. It
 * starts operations, recovers persisted tasks, and polls each task through the injected callbacks.
 * Every change to the task list goes through upsertTask, removeTask or finishLocalTask, which
 * rewrite `state` under stateMutex. Each profile activation bumps profileGeneration, and each
 * coroutine captures that generation and stops publishing once it is stale. Per-project mutexes
 * make starts and reconciles for one project run one after another. observationJobs holds one
 * polling job per local task id or external key, and completionTaskIds ensures each local task
 * raises at most one completion event.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskOwnership
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DockerComposeTaskController(
    coroutineScope: CoroutineScope,
    private val observeActiveProfileId: () -> Flow<String?>,
    private val getPersistedTasks: suspend () -> List<DockerComposeTaskMetadata>,
    private val savePersistedTask: suspend (DockerComposeTaskMetadata) -> Unit,
    private val removePersistedTask: suspend (String) -> Unit,
    private val performProjectOperation: suspend (DockerComposeOperation) -> AppResult<DockerComposeTaskMetadata>,
    private val inspectProjectTask: suspend (String) -> AppResult<DockerComposeTaskSnapshot>,
    private val pollIntervalMillis: Long = DEFAULT_POLL_INTERVAL_MILLIS
) {
    /**
     * Child of the caller's Job. Because it is a SupervisorJob, one failing coroutine does not
     * cancel its siblings, and close() can cancel it without cancelling the parent scope.
     */
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    /**
     * Every coroutine the controller launches runs here, so close() can cancel them all through
     * controllerJob.
     */
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    /**
     * Guards each read-modify-write of mutableState, so concurrent upserts and removals cannot
     * lose each other's changes.
     */
    private val stateMutex = Mutex()
    private val projectMutexes = linkedMapOf<String, Mutex>()
    /**
     * Polling jobs are keyed by metadata.localTaskId for local tasks and by
     * externalTaskKey(profileId, projectId) for external ones. Starting a new observer under a key
     * cancels the previous one.
     */
    private val observationJobs = linkedMapOf<String, Job>()
    /**
     * Local task ids that have already produced a completion event. Consuming the event does not
     * remove the id here, so the same task never raises a second event.
     */
    private val completionTaskIds = linkedSetOf<String>()
    private val mutableState = MutableStateFlow(DockerComposeTaskControllerState())
    /**
     * Incremented by activateProfile. Work that captured an older value sees isActiveGeneration
     * return false and stops writing state.
     */
    private var profileGeneration: Long = 0L
    private var closed = false

    val state: StateFlow<DockerComposeTaskControllerState> = mutableState.asStateFlow()

    init {
        scope.launch {
            // distinctUntilChanged ensures that re-emitting the same profile id does not reset the
            // state or restart recovery.
            observeActiveProfileId()
                .distinctUntilChanged()
                .collect(DockerComposeTaskControllerProfileCollector(this@DockerComposeTaskController))
        }
    }

    fun startProjectOperation(
        operation: DockerComposeOperation,
        onStartFailed: (AppError) -> Unit = {}
    ) {
        // Blank ids are rejected synchronously, before any coroutine is launched, so onStartFailed
        // runs on the caller's thread in this case.
        if (
            operation.profileId.isBlank() ||
            operation.projectId.isBlank() ||
            operation.localTaskId.isBlank()
        ) {
            onStartFailed(invalidComposeTaskRequestError())
            return
        }
        scope.launch {
            // A request for a profile other than the active one fails immediately. If no profile
            // is active (null), every request fails this way.
            if (mutableState.value.activeProfileId != operation.profileId) {
                onStartFailed(AppError.ActiveServerNotFound)
                return@launch
            }
            // Holding the per-project mutex across the busy check, the lock inspection and the
            // operation call means two starts for the same project cannot both pass the busy
            // check.
            projectMutex(operation.profileId, operation.projectId).withLock {
                val generation = currentGeneration(operation.profileId) ?: run {
                    onStartFailed(AppError.ActiveServerNotFound)
                    return@withLock
                }
                val existing = taskForProject(operation.profileId, operation.projectId)
                if (existing != null && existing.isBusy) {
                    onStartFailed(composeTaskBusyError())
                    return@withLock
                }
                // The QUEUED placeholder is shown right away, before any remote call, so the
                // project already looks busy to the UI and to later busy checks.
                val optimistic = DockerComposeManagedTask(
                    metadata = operation.toMetadata(),
                    snapshot = DockerComposeTaskSnapshot(
                        profileId = operation.profileId,
                        projectId = operation.projectId,
                        state = DockerComposeTaskState.QUEUED,
                        ownership = DockerComposeTaskOwnership.LOCAL
                    )
                )
                upsertTask(optimistic)
                // The project's remote task state is inspected before the operation is sent, so
                // work already running outside this controller is detected first.
                when (val lockResult = safelyInspectProjectTask(operation.projectId)) {
                    is AppResult.Success -> {
                        if (!isActiveGeneration(operation.profileId, generation)) return@withLock
                        if (lockResult.data.state == DockerComposeTaskState.RUNNING) {
                            // upsertTask replaces entries for the same profile and project, so
                            // this external entry takes the optimistic placeholder's place. The
                            // start is then reported as busy.
                            upsertTask(
                                DockerComposeManagedTask(
                                    metadata = null,
                                    snapshot = lockResult.data.copy(
                                        ownership = DockerComposeTaskOwnership.EXTERNAL
                                    )
                                )
                            )
                            observeExternalTask(lockResult.data, generation)
                            onStartFailed(composeTaskBusyError())
                            return@withLock
                        }
                    }
                    is AppResult.Error -> {
                        // An inspection error or a Loading result both undo the placeholder.
                        // Loading is reported as AppError.Timeout.
                        removeTask(optimistic.taskKey)
                        onStartFailed(lockResult.error)
                        return@withLock
                    }
                    AppResult.Loading -> {
                        removeTask(optimistic.taskKey)
                        onStartFailed(AppError.Timeout)
                        return@withLock
                    }
                }
                when (val result = safelyPerformProjectOperation(operation)) {
                    is AppResult.Success -> {
                        val metadata = result.data
                        // If the profile changed while the operation was in flight, nothing is
                        // published for the old profile.
                        if (!isActiveGeneration(operation.profileId, generation)) return@withLock
                        // Removing by the placeholder's key also cancels any observer registered
                        // under that key. The entry built from the returned metadata is then
                        // inserted fresh, again as QUEUED/LOCAL.
                        removeTask(optimistic.taskKey)
                        upsertTask(
                            DockerComposeManagedTask(
                                metadata = metadata,
                                snapshot = DockerComposeTaskSnapshot(
                                    profileId = metadata.profileId,
                                    projectId = metadata.projectId,
                                    state = DockerComposeTaskState.QUEUED,
                                    ownership = DockerComposeTaskOwnership.LOCAL
                                )
                            )
                        )
                        // A persistence failure is ignored, so the task is still polled now but
                        // would not be found by recoverProfile on a later activation.
                        runCatching { savePersistedTask(metadata) }
                        observeLocalTask(metadata, generation)
                    }

                    is AppResult.Error -> {
                        removeTask(optimistic.taskKey)
                        onStartFailed(result.error)
                    }

                    AppResult.Loading -> {
                        removeTask(optimistic.taskKey)
                        onStartFailed(AppError.Timeout)
                    }
                }
            }
        }
    }

    /**
     * Checks whether another client holds the project's task slot and mirrors that as an EXTERNAL
     * entry. It does nothing when there is no active profile or the controller is closed.
     */
    fun reconcileExternalLock(projectId: String) {
        if (projectId.isBlank() || closed) return
        val profileId = mutableState.value.activeProfileId ?: return
        scope.launch {
            projectMutex(profileId, projectId).withLock {
                val generation = currentGeneration(profileId) ?: return@withLock
                val existing = taskForProject(profileId, projectId)
                // A busy entry that has local metadata belongs to this controller, so the project
                // is not inspected over it.
                if (existing?.metadata != null && existing.isBusy) return@withLock
                when (val result = safelyInspectProjectTask(projectId)) {
                    is AppResult.Success -> if (isActiveGeneration(profileId, generation)) {
                        if (result.data.state == DockerComposeTaskState.RUNNING) {
                            upsertTask(
                                DockerComposeManagedTask(
                                    metadata = null,
                                    snapshot = result.data.copy(
                                        ownership = DockerComposeTaskOwnership.EXTERNAL
                                    )
                                )
                            )
                            observeExternalTask(result.data, generation)
                        } else if (existing?.metadata == null) {
                            removeTask(existing?.taskKey)
                        }
                    }

                    is AppResult.Error, AppResult.Loading -> Unit
                }
            }
        }
    }

    /**
     * Drops every completion event with this id. An unknown id leaves the list unchanged, and a
     * blank id is ignored without launching anything.
     */
    fun consumeCompletionEvent(eventId: String) {
        if (eventId.isBlank()) return
        scope.launch {
            stateMutex.withLock {
                mutableState.value = mutableState.value.copy(
                    completionEvents = mutableState.value.completionEvents.filterNot { event ->
                        event.eventId == eventId
                    }
                )
            }
        }
    }

    /**
     * Idempotent. After the first call, currentGeneration returns null and isActiveGeneration
     * returns false, so any work still running stops publishing.
     */
    fun close() {
        if (closed) return
        closed = true
        observationJobs.values.forEach(Job::cancel)
        observationJobs.clear()
        controllerJob.cancel()
    }

    /**
     * The generation is bumped before observers are cancelled, so any loop still between checks
     * fails isActiveGeneration on its next pass. The state is then replaced wholesale with one
     * built from true and the new id.
     */
    internal suspend fun activateProfile(profileId: String?) {
        profileGeneration += 1L
        val generation = profileGeneration
        observationJobs.values.forEach(Job::cancel)
        observationJobs.clear()
        stateMutex.withLock {
            mutableState.value = DockerComposeTaskControllerState(true, profileId)
        }
        // A null profile leaves the fresh state with no tasks recovered.
        if (profileId == null) return
        recoverProfile(profileId, generation)
    }

    private suspend fun recoverProfile(profileId: String, generation: Long) {
        // Keeps only the most recently started persisted task per project.
        val persisted = runCatching { getPersistedTasks() }
            .getOrDefault(emptyList())
            .asSequence()
            .filter { task -> task.profileId == profileId }
            .groupBy { task -> task.projectId }
            .values
            .mapNotNull { tasks -> tasks.maxByOrNull { it.startedAtEpochMillis } }
            .toList()
        // Tasks are inspected one at a time, and recovery returns early as soon as the profile
        // changes or the controller closes.
        persisted.forEach { metadata ->
            if (!isActiveGeneration(profileId, generation)) return
            when (val result = safelyInspectProjectTask(metadata.projectId)) {
                is AppResult.Success -> publishRecoveredTask(metadata, result.data, generation)
                is AppResult.Error -> upsertTask(
                    DockerComposeManagedTask(
                        metadata = metadata,
                        snapshot = DockerComposeTaskSnapshot(
                            profileId = metadata.profileId,
                            projectId = metadata.projectId,
                            state = DockerComposeTaskState.STATUS_UNKNOWN,
                            ownership = DockerComposeTaskOwnership.LOCAL
                        ),
                        lastError = result.error
                    )
                )

                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Maps a recovered task's remote state onto the list, always marking it LOCAL because its
     * metadata came from this controller's store.
     */
    private suspend fun publishRecoveredTask(
        metadata: DockerComposeTaskMetadata,
        snapshot: DockerComposeTaskSnapshot,
        generation: Long
    ) {
        if (!isActiveGeneration(metadata.profileId, generation)) return
        val local = DockerComposeManagedTask(
            metadata = metadata,
            snapshot = snapshot.copy(ownership = DockerComposeTaskOwnership.LOCAL)
        )
        when (snapshot.state) {
            // Unfinished tasks are published and polled until they finish.
            DockerComposeTaskState.QUEUED,
            DockerComposeTaskState.RUNNING -> {
                upsertTask(local)
                observeLocalTask(metadata, generation)
            }

            // Tasks that finished while no one was watching go through finishLocalTask, so they
            // still raise one completion event and are removed from persistence.
            DockerComposeTaskState.COMPLETED,
            DockerComposeTaskState.FAILED -> finishLocalTask(local)

            // Cancelled or unknown tasks are shown as they are, without polling, and their
            // persisted record is kept.
            DockerComposeTaskState.CANCELLED,
            DockerComposeTaskState.STATUS_UNKNOWN -> upsertTask(local)
        }
    }

    /**
     * Polls one locally started task every pollIntervalMillis until it reaches a terminal result,
     * the profile generation changes, or the job is cancelled.
     */
    private fun observeLocalTask(metadata: DockerComposeTaskMetadata, generation: Long) {
        val key = metadata.localTaskId
        observationJobs.remove(key)?.cancel()
        observationJobs[key] = scope.launch {
            try {
                while (isActiveGeneration(metadata.profileId, generation)) {
                    when (val result = safelyInspectProjectTask(metadata.projectId)) {
                        is AppResult.Success -> {
                            val snapshot = result.data.copy(
                                ownership = DockerComposeTaskOwnership.LOCAL
                            )
                            val task = DockerComposeManagedTask(metadata, snapshot)
                            // The switch is on the remote state. The snapshot stored in the list
                            // is the same data with its ownership forced to LOCAL.
                            when (result.data.state) {
                                DockerComposeTaskState.QUEUED,
                                DockerComposeTaskState.RUNNING -> {
                                    upsertTask(task)
                                    delay(pollIntervalMillis)
                                }

                                DockerComposeTaskState.COMPLETED,
                                DockerComposeTaskState.FAILED -> {
                                    finishLocalTask(task)
                                    return@launch
                                }

                                // The loop stops without updating the list, so the entry keeps the
                                // last state it published.
                                DockerComposeTaskState.CANCELLED,
                                DockerComposeTaskState.STATUS_UNKNOWN -> return@launch
                            }
                        }

                        is AppResult.Error -> {
                            upsertTask(
                                DockerComposeManagedTask(
                                    metadata = metadata,
                                    snapshot = DockerComposeTaskSnapshot(
                                        profileId = metadata.profileId,
                                        projectId = metadata.projectId,
                                        state = DockerComposeTaskState.STATUS_UNKNOWN,
                                        ownership = DockerComposeTaskOwnership.LOCAL
                                    ),
                                    lastError = result.error
                                )
                            )
                            return@launch
                        }

                        // A Loading result just waits one interval and polls again.
                        AppResult.Loading -> delay(pollIntervalMillis)
                    }
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } finally {
                // Drops the map entry under this key when the loop ends, returns or is cancelled.
                observationJobs.remove(key)
            }
        }
    }

    /**
     * Polls a task owned by another client for as long as it stays RUNNING, refreshing the
     * EXTERNAL entry each time.
     */
    private fun observeExternalTask(snapshot: DockerComposeTaskSnapshot, generation: Long) {
        val key = externalTaskKey(snapshot.profileId, snapshot.projectId)
        observationJobs.remove(key)?.cancel()
        observationJobs[key] = scope.launch {
            try {
                while (isActiveGeneration(snapshot.profileId, generation)) {
                    when (val result = safelyInspectProjectTask(snapshot.projectId)) {
                        is AppResult.Success -> {
                            // Any state other than RUNNING means the external lock has been
                            // released, so the entry is removed and polling ends.
                            if (result.data.state != DockerComposeTaskState.RUNNING) {
                                removeTask(key)
                                return@launch
                            }
                            upsertTask(
                                DockerComposeManagedTask(
                                    metadata = null,
                                    snapshot = result.data.copy(
                                        ownership = DockerComposeTaskOwnership.EXTERNAL
                                    )
                                )
                            )
                            delay(pollIntervalMillis)
                        }

                        is AppResult.Error,
                        AppResult.Loading -> return@launch
                    }
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } finally {
                observationJobs.remove(key)
            }
        }
    }

    /**
     * Converts any thrown failure into AppError.NetworkUnavailable. Cancellation is rethrown so a
     * closing controller or a profile switch still stops the caller.
     */
    private suspend fun safelyInspectProjectTask(
        projectId: String
    ): AppResult<DockerComposeTaskSnapshot> =
        try {
            inspectProjectTask(projectId)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Throwable) {
            AppResult.Error(AppError.NetworkUnavailable)
        }

    /**
     * Same conversion as safelyInspectProjectTask, applied to the operation call.
     */
    private suspend fun safelyPerformProjectOperation(
        operation: DockerComposeOperation
    ): AppResult<DockerComposeTaskMetadata> =
        try {
            performProjectOperation(operation)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Throwable) {
            AppResult.Error(AppError.NetworkUnavailable)
        }

    /**
     * Records a local task's final snapshot, stops its polling, removes its persisted record, and
     * may append a completion event. A task without metadata is ignored.
     */
    private suspend fun finishLocalTask(task: DockerComposeManagedTask) {
        val metadata = task.metadata ?: return
        val currentJob = currentCoroutineContext()[Job]
        // When this is called from inside the task's own observer, that job is only removed from
        // the map and not cancelled. Cancelling it would make the stateMutex wait below throw
        // before the final snapshot is written.
        observationJobs.remove(metadata.localTaskId)?.takeIf { job -> job !== currentJob }?.cancel()
        runCatching { removePersistedTask(metadata.localTaskId) }
        stateMutex.withLock {
            val previous = mutableState.value.tasks
                .firstOrNull { current -> current.taskKey == task.taskKey }
            // An event is raised only if the new state is COMPLETED or FAILED, the previous entry
            // with the same key was not already in one of those states, and the local task id has
            // never produced an event. Example: task t1 finishing successfully yields eventId
            // "t1:COMPLETED".
            val events = if (task.snapshot.state in setOf(DockerComposeTaskState.COMPLETED, DockerComposeTaskState.FAILED)) {
                if (
                    previous?.snapshot?.state !in setOf(DockerComposeTaskState.COMPLETED, DockerComposeTaskState.FAILED) &&
                    completionTaskIds.add(metadata.localTaskId)
                ) {
                    mutableState.value.completionEvents + DockerComposeTaskCompletionEvent(
                        eventId = "${metadata.localTaskId}:${task.snapshot.state.name}",
                        localTaskId = metadata.localTaskId,
                        profileId = metadata.profileId,
                        projectId = metadata.projectId,
                        state = task.snapshot.state
                    )
                } else {
                    mutableState.value.completionEvents
                }
            } else {
                mutableState.value.completionEvents
            }
            val value = mutableState.value
            // Unlike upsertTask, only an entry with the same key is replaced here. The list is
            // then re-sorted with the finish comparator.
            mutableState.value = value.copy(
                tasks = value.tasks
                    .filterNot { current -> current.taskKey == task.taskKey }
                    .plus(task)
                    .sortedWith(DockerComposeTaskControllerFinishNewestFirstComparator()),
                completionEvents = events
            )
        }
    }

    /**
     * Inserts a task, first removing every entry that has the same key or the same profile and
     * project. This keeps at most one entry per project as long as each insert goes through here.
     */
    private suspend fun upsertTask(task: DockerComposeManagedTask) {
        stateMutex.withLock {
            val value = mutableState.value
            // Replaces any entry with the same key or for the same project.
            val unproven = value.tasks.filterNot { current ->
                current.taskKey == task.taskKey ||
                    (current.snapshot.profileId == task.snapshot.profileId &&
                        current.snapshot.projectId == task.snapshot.projectId)
            }
            mutableState.value = value.copy(
                tasks = unproven
                    .plus(task)
                    .sortedWith(DockerComposeTaskControllerUpsertNewestFirstComparator())
            )
        }
    }

    private suspend fun removeTask(taskKey: String?) {
        if (taskKey == null) return
        // The observer under the same key is cancelled before the entry goes, so it cannot re-add
        // the task on its next poll.
        observationJobs.remove(taskKey)?.cancel()
        stateMutex.withLock {
            val value = mutableState.value
            mutableState.value = value.copy(
                tasks = value.tasks.filterNot { task -> task.taskKey == taskKey }
            )
        }
    }

    /**
     * Returns the first entry for the pair, read under stateMutex so it sees the result of any
     * write already made.
     */
    private suspend fun taskForProject(
        profileId: String,
        projectId: String
    ): DockerComposeManagedTask? = stateMutex.withLock {
        mutableState.value.tasks.firstOrNull { task ->
            task.snapshot.profileId == profileId && task.snapshot.projectId == projectId
        }
    }

    /**
     * One mutex per profile and project pair, created on first use and never removed. The two ids
     * are joined with a NUL separator, so pairs such as ("a","bc") and ("ab","c") get different
     * keys unless an id itself contains that character.
     */
    private fun projectMutex(profileId: String, projectId: String): Mutex = projectMutexes.getOrPut(
        "$profileId\u0000$projectId"
    ) { Mutex() }

    /**
     * Returns the current generation for capture, or null when the controller is closed or another
     * profile is active.
     */
    private fun currentGeneration(profileId: String): Long? {
        val generation = profileGeneration
        return generation.takeIf { !closed && mutableState.value.activeProfileId == profileId }
    }

    /**
     * True only while the controller is open, no activation has happened since the generation was
     * captured, and the profile is still active.
     */
    private fun isActiveGeneration(profileId: String, generation: Long): Boolean =
        !closed && profileGeneration == generation &&
            mutableState.value.activeProfileId == profileId

    private companion object {
        /**
         * Poll interval used when none is passed in: one second between inspections.
         */
        const val DEFAULT_POLL_INTERVAL_MILLIS = 1_000L
    }
}
