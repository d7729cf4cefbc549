package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskSource
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PluginTaskController internal constructor(
    private val scope: CoroutineScope,
    private val nowMillis: () -> Long
) {
    private val stateMutex = Mutex()
    private val completionCallbacks = mutableMapOf<String, PluginTaskCompletionCallback>()
    private val mutableState = MutableStateFlow(PluginTaskControllerState())

    fun startWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
        showModal: Boolean,
        onStarted: (String) -> Unit,
        onStartFailed: (AppError) -> Unit,
        onFinished: (PluginTaskStatus) -> Unit
    ) {
        // INSTALL is not accepted here, and an empty plugin list is rejected.
        if (kind == PluginTaskKind.INSTALL || pluginIds.isEmpty()) {
            onStartFailed(pluginTaskInvalidRequestError())
            return
        }
        // The active profile is read before launching, so a missing server is reported
        // synchronously without starting a coroutine.
        val profileId = mutableState.value.activeProfileId ?: run {
            onStartFailed(AppError.ActiveServerNotFound)
            return
        }
        scope.launch {
            // Holding the per-profile lock across the busy check and task start stops two
            // concurrent calls from both passing the check for the same profile.
            profileMutex(profileId).withLock {
                // Only one write task may run per profile at a time.
                if (hasActiveWriteTask(profileId)) {
                    onStartFailed(pluginTaskBusyError())
                    return@withLock
                }
                clearStartError()
                // A null generation means the profile is no longer current, and the request fails.
                // The captured generation goes to the start step with the task.
                val generation = currentGeneration(profileId) ?: run {
                    onStartFailed(AppError.ActiveServerNotFound)
                    return@withLock
                }
                val task = PluginTask(
                    taskId = newWebGuiTaskId(profileId),
                    profileId = profileId,
                    source = PluginTaskSource.WEBGUI,
                    kind = kind,
                    pluginIds = pluginIds.map { it.value },
                    startedAtMillis = nowMillis(),
                    status = PluginTaskStatus.QUEUED,
                    showModal = !showModal
                )
                // The callback is registered before the task is stored and started, so a
                // completion arriving early still finds its callback.
                completionCallbacks[task.taskId] = PluginTaskCompletionCallback(
                    profileId = profileId,
                    callback = onFinished
                )
                upsertTask(task)
                onStarted(task.taskId)
                if (showModal) {
                    showTask(task.taskId)
                }
                startNewWebGuiTask(task, pluginIds, generation)
            }
        }
    }

    fun showTask(taskId: String) {
        scope.launch {
            // An unknown task id is ignored.
            val task = mutableState.value.tasks.firstOrNull { it.taskId == taskId } ?: return@launch
            upsertTask(task.copy(showModal = false))
            stateMutex.withLock {
                mutableState.value = mutableState.value.copy(
                    modalTaskId = taskId
                )
            }
        }
    }

    /**
     * The default is read at call time. If there is no modal task, nothing is done.
     */
    fun hideTask(taskId: String? = mutableState.value.modalTaskId) {
        val target = taskId ?: return
        scope.launch {
            val task = mutableState.value.tasks.firstOrNull { it.taskId == target }
            if (task != null) {
                upsertTask(task.copy(showModal = true))
            }
            stateMutex.withLock {
                // The modal is cleared only if it still points at this task, so a later showTask
                // for another task is not undone.
                if (mutableState.value.modalTaskId == target) {
                    mutableState.value = mutableState.value.copy(modalTaskId = null)
                }
            }
        }
    }
}
