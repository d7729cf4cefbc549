package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus

internal class PluginTaskController(
    private val loadInstallOperation: suspend (String) -> AppResult<PluginInstallOperation?>,
    private val probeWebGuiTask: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long?>,
) {
    // Reloads the official install operation of a task and continues tracking it; a missing
    // operation finishes the task as unknown, a failed lookup keeps it as unknown.
    internal suspend fun recoverOfficialTask(task: PluginTask, generation: Long) {
        // A stale generation returns before any lookup, so a task from a superseded profile
        // session is neither updated nor finished.
        if (!isActiveGeneration(task.profileId, generation)) return
        when (val result = loadInstallOperation(task.taskId)) {
            is AppResult.Error -> upsertTask(
                task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, stale = true, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN),
            )
            is AppResult.Success -> result.data?.let { operation ->
                val recovered = operation.toTask(
                    profileId = task.profileId,
                    startedAtEpochMillis = task.startedAtEpochMillis,
                    completesAfterRestart = true,
                    previous = task,
                )
                // The recovered task is stored before handling, so the handler starts from the
                // reloaded state even if it suspends.
                upsertTask(recovered)
                handleOfficialOperation(recovered, operation, generation)
            } ?: finishTask(
                task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, stale = true, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN),
            )
            // Loading leaves the task untouched; only Error and Success change its state.
            AppResult.Loading -> Unit
        }
    }

    // Probes the web GUI for a still running task; a running task gets observed again,
    // otherwise it is marked pending and reconciled.
    private suspend fun recoverWebGuiTask(task: PluginTask, generation: Long) {
        val pluginIds = task.pluginIds()
        // With no plugin ids there is nothing to probe, so the task is finished as unknown instead
        // of kept.
        if (pluginIds.isEmpty() || !isActiveGeneration(task.profileId, generation)) {
            finishTask(task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, stale = true, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN))
            return
        }
        when (val result = probeWebGuiTask(task.kind, pluginIds)) {
            is AppResult.Error -> upsertTask(
                task.copy(status = PluginTaskStatus.STATUS_UNKNOWN, stale = true, reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN),
            )
            is AppResult.Success -> {
                // A non-null value from the probe counts as still running; null means the web GUI
                // has no task for these plugins.
                val active = result.data != null
                // Status stays RUNNING either way; only a task not found running has its
                // reconciliation reset to PENDING.
                val recovered = task.copy(
                    status = PluginTaskStatus.RUNNING,
                    stale = true,
                    reconciliation = if (active) task.reconciliation else PluginTaskReconciliation.PENDING,
                )
                upsertTask(recovered)
                if (active) {
                    launchWebGuiObserver(recovered, generation)
                } else {
                    // The same plugin ids used for the probe are passed on, so reconciliation
                    // checks exactly what was probed.
                    reconcileWebGuiTask(recovered, pluginIds, generation)
                }
            }
            AppResult.Loading -> Unit
        }
    }
}
