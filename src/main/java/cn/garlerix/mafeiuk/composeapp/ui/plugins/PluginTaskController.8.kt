package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class PluginTaskController(
    private val observeInstallOperation: (String) -> Flow<AppResult<PluginInstallUpdate>>,
    private val probeWebGuiTask: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long?>,
    private val scope: CoroutineScope,
    private val observationJobs: MutableMap<String, Job>
) {
    suspend fun handleWebGuiStreamFailure(task: PluginTask, generation: Long) {
        if (!isActiveGeneration(task.profileId, generation)) return
        val latest = currentTask(task.taskId) ?: task
        val pluginIds = pluginIds(latest)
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
                // The task read before the delay is reused as-is; nothing is re-read from
                // currentTask after waiting.
                val afterDelay = latest
                // The delay may outlast a generation switch, so the generation is checked again
                // before reattaching.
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
            // Loading carries no probe result, so the task is left unchanged.
            AppResult.Loading -> Unit
        }
    }

    private fun handleOfficialOperation(
        task: PluginTask,
        operation: PluginInstallOperation,
        generation: Long?
    ) {
        // A null generation or one no longer active means this update belongs to an older session
        // and is dropped.
        if (generation == null || !isActiveGeneration(task.profileId, generation)) return
        when (operation.status) {
            PluginTaskStatus.QUEUED, PluginTaskStatus.RUNNING -> launchOfficialObserver(
                task = task.copy(status = operation.status),
                generation = generation
            )
            PluginTaskStatus.SUCCEEDED -> scope.launch {
                handleOfficialSucceeded(
                    task = task,
                    taskController = this@PluginTaskController,
                    generation = generation
                )
            }
            PluginTaskStatus.FAILED, PluginTaskStatus.STATUS_UNKNOWN -> scope.launch {
                handleOfficialFailed(
                    task = task,
                    controller = this@PluginTaskController,
                    operation = operation,
                    generation = generation
                )
            }
        }
    }

    private fun launchOfficialObserver(task: PluginTask, generation: Long) {
        // Any earlier observer for the same task is cancelled first, so at most one collection per
        // task id runs at a time.
        observationJobs.remove(task.taskId)?.cancel()
        observationJobs[task.taskId] = scope.launch {
            try {
                observeInstallOperation(task.taskId)
                    .collect(OfficialOperationCollector(this@PluginTaskController, task, generation))
                // When the operation stream completes normally without a terminal status, the
                // latest stored task is recovered, unless the generation changed meanwhile.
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

}
