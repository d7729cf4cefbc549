package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PluginTaskController(
    private val savePersistedTask: suspend (PluginTask) -> Unit = {},
) {
    private val mutableState = MutableStateFlow(PluginTaskControllerState())

    private val stateMutex = Mutex()
    // Ids enter this set once and are never removed here, so a task that leaves and re-enters a
    // terminal status emits no second completion event.
    private val completionTaskIds = mutableSetOf<String>()
    private val observationJobs = mutableMapOf<String, Job>()
    private val completionCallbacks = mutableMapOf<String, PluginTaskCompletionCallback>()

    private companion object

    internal suspend fun appendOfficialOutput(taskId: String, output: String?) {

        // Null or empty output adds no log lines.
        if (output.isNullOrEmpty()) return
        normalizePluginLogLines(output).forEach { line ->
            appendLogLine(taskId, line.text, line.replaceLast)
        }
    }

    internal suspend fun updateTaskStatus(taskId: String, status: PluginTaskStatus) {

        // Unknown task ids are ignored, so a status update never creates a task.
        val task = currentTask(taskId) ?: return
        upsertTask(task.copy(status = status))
    }

    private suspend fun finishTask(task: PluginTask) {
        // The observation job is cancelled before the final upsert so it cannot overwrite the
        // finished task with a later update.
        observationJobs.remove(task.taskId)?.cancel()
        upsertTask(task)
        if (isTerminal(task.status)) {
            // Removing the callback before invoking it means it fires at most once per task id.
            completionCallbacks.remove(task.taskId)?.onFinished?.invoke(task.status)
        }
    }

    internal suspend fun currentTask(taskId: String): PluginTask? {

        return stateMutex.withLock {
            mutableState.value.tasks.firstOrNull { it.taskId == taskId }
        }
    }

    internal suspend fun upsertTask(task: PluginTask) {
        stateMutex.withLock {
            val existing = mutableState.value.tasks.firstOrNull { it.taskId == task.taskId }
            // The task is replaced rather than duplicated: any entry with the same taskId is
            // dropped before the new one is added, so each id appears at most once.
            val nextTasks = mutableState.value.tasks
                .filterNot { it.taskId == task.taskId }
                .plus(task)
                .sortedWith(
                    PluginTaskControllerUpsertTaskLambdaInlinedThenByClosure0x1(
                        PluginTaskControllerUpsertTaskLambdaInlinedCompareByDescendingClosure0x1<PluginTask>()
                    )
                )
            // A completion event is published only the first time a task reaches a terminal status.
            val shouldEmitCompletion = isTerminal(task.status) &&
                (existing == null || !isTerminal(existing.status)) &&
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
        // Persisting runs after the mutex is released, so a slow save never blocks state reads;
        // any failure from it is swallowed and the in-memory state stays updated.
        runCatching { savePersistedTask(task) }
    }

}
