package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PluginTaskController(
    private val removePersistedTask: suspend (taskId: String) -> Unit
) {
    private var closed = false
    private var profileGeneration = 0L
    private val controllerJob = SupervisorJob()
    private val scope = CoroutineScope(controllerJob + Dispatchers.Main.immediate)
    private val stateMutex = Mutex()
    private val observationJobs = mutableMapOf<String, Job>()
    private val completionCallbacks = mutableMapOf<String, PluginTaskCompletionCallback>()
    private val mutableState = MutableStateFlow(PluginTaskControllerState())

    private companion object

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

    fun removeTask(taskId: String) {
        if (taskId.isBlank()) {
            return
        }
        scope.launch {
            // Observation is cancelled first so it cannot publish the task again after it is
            // filtered out.
            observationJobs.remove(taskId)?.cancel()
            // A failure to delete the persisted task is ignored so the in-memory task, modal and
            // its completion events are still removed.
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
                mutableState.value = mutableState.value.copy(startError = null)
            }
        }
    }

    fun close() {
        // Repeated calls return here, so each callback receives at most one onFinished from
        // closing.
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
        // Cancelling the shared job ends every coroutine started by this controller, including
        // pending state updates.
        controllerJob.cancel()
    }

    internal suspend fun activateProfile(profileId: String?) {
        // Each activation takes a new generation, so recovery started for an earlier profile can
        // be told apart from the current one.
        val generation = ++profileGeneration
        // Callbacks owned by another profile are told STATUS_UNKNOWN and dropped, so none stays
        // waiting for a task this controller no longer observes; callbacks of the incoming profile
        // are kept.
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
                    if (isTerminal(task.status) || task.profileId == profileId) {
                        task
                    } else {
                        task.copy(hidden = true)
                    }
                },
                modalTaskId = null,
                startError = null
            )
        }
        // A null profile only hides tasks and clears the modal and start error; there is nothing
        // to recover.
        if (profileId == null) {
            return
        }
        recoverProfile(profileId = profileId, generation = generation)
    }
}
