package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Tasks are keyed by profile, and write tasks for one profile do not overlap.
 */
internal class PluginTaskController(
    private val installPlugin: suspend (PluginInstallRequest) -> AppResult<PluginInstallOperation>,
    private val nowMillis: () -> Long,
    private val scope: CoroutineScope,
) {
    private val mutableState = MutableStateFlow(PluginTaskControllerState())
    private val completionCallbacks = mutableMapOf<String, PluginTaskCompletionCallback>()

    fun startInstall(
        request: PluginInstallRequest,
        showModal: Boolean,
        onStarted: (String) -> Unit,
        onStartFailed: (AppError) -> Unit,
        onFinished: (PluginTaskStatus) -> Unit,
    ) {
        // The profile is read once before launching; everything after it works with this id even
        // if the active profile changes.
        val profileId = mutableState.value.activeProfileId
        if (profileId == null) {
            onStartFailed(AppError.ActiveServerNotFound)
            return
        }
        scope.launch {
            // Task starts for one profile run one at a time.
            val mutex = profileMutex(profileId)
            mutex.withLock {
                // Checked under the mutex so two concurrent starts cannot both see the profile as
                // idle.
                if (hasActiveWriteTask(profileId)) {
                    onStartFailed(pluginTaskBusyError())
                    return@withLock
                }
                // A null generation means the profile is no longer current, which is reported the
                // same way as having no active server.
                val generation = currentGeneration(profileId)
                if (generation == null) {
                    onStartFailed(AppError.ActiveServerNotFound)
                    return@withLock
                }
                clearStartError()
                when (val result = installPlugin(request)) {
                    is AppResult.Success -> {
                        val operation = result.data
                        // The active profile may have changed while installPlugin was suspended;
                        // if so, the task is recorded in the background and no modal is shown.
                        val started = mutableState.value.activeProfileId == profileId
                        val initialTask = operation.toTask(
                            profileId = profileId,
                            nowMillis = nowMillis(),
                            startedInBackground = !started || !showModal,
                        ).withInstallTargetFrom(request)
                        // The callback is registered before the task is published, so a completion
                        // seen during upsertTask or the handoff still finds onFinished.
                        completionCallbacks[initialTask.taskId] = PluginTaskCompletionCallback(profileId, onFinished)
                        upsertTask(initialTask)
                        onStarted(initialTask.taskId)
                        if (started && showModal) showTask(initialTask.taskId)
                        // Runs while the profile mutex is still held, so a second start for this
                        // profile waits until this task has been handed off.
                        handleOfficialOperation(initialTask, operation, generation)
                    }
                    is AppResult.Error -> {
                        // A failed start is still tracked as a provisional task and reconciled as failed.
                        val ownsPendingStart = mutableState.value.activeProfileId == profileId
                        val initialTask = provisionalOfficialInstallTask(
                            taskId = newProvisionalOfficialInstallTaskId(profileId),
                            profileId = profileId,
                            request = request,
                            nowMillis = nowMillis(),
                            startedInBackground = !ownsPendingStart || !showModal,
                        )
                        completionCallbacks[initialTask.taskId] = PluginTaskCompletionCallback(profileId, onFinished)
                        upsertTask(initialTask)
                        onStarted(initialTask.taskId)
                        if (ownsPendingStart && showModal) showTask(initialTask.taskId)
                        reconcileOfficialInstallTask(initialTask, PluginTaskStatus.FAILED, generation)
                    }
                    // A Loading result is not a usable start, so it is reported as a timeout and
                    // no task is created.
                    AppResult.Loading -> onStartFailed(AppError.Timeout)
                }
            }
        }
    }

}
