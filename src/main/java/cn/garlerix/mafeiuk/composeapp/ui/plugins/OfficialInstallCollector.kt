/*
 * Collects a stream of install results for one plugin task and forwards them to
 * PluginTaskController. Each result is ignored unless the controller still treats this generation
 * as active for the task's profile. Output is appended before the status is handled. Error and
 * terminal outcomes pass to recovery or reconciliation, then throw
 * PluginTaskStreamTerminalException to end collection.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.flow.FlowCollector

internal class OfficialInstallCollector(
    private val controller: PluginTaskController,
    private val task: PluginTask,
    private val generation: Long
) : FlowCollector<AppResult<PluginInstallUpdate>> {
    override suspend fun emit(result: AppResult<PluginInstallUpdate>) {
        // A stale generation drops the result silently, so a superseded stream cannot overwrite
        // newer task state.
        if (!controller.isActiveGeneration(task.profileId, generation)) return
        when (result) {
            AppResult.Loading -> Unit
            is AppResult.Error -> {
                // Falls back to the constructor's task when the controller holds no stored copy.
                val current = controller.currentTask(task.taskId) ?: task
                controller.recoverOfficialTask(current, generation)
                throw PluginTaskStreamTerminalException()
            }

            is AppResult.Success -> {
                val update = result.data
                controller.appendOfficialOutput(task.taskId, update.output)
                when (update.status) {
                    PluginTaskStatus.QUEUED, PluginTaskStatus.RUNNING -> {
                        controller.updateTaskStatus(task.taskId, update.status)
                    }

                    // Stores the task as RUNNING with PENDING reconciliation before reconciling,
                    // so the reported status is checked rather than applied directly.
                    PluginTaskStatus.SUCCEEDED, PluginTaskStatus.FAILED, PluginTaskStatus.STATUS_UNKNOWN -> {
                        val current = controller.currentTask(task.taskId) ?: task
                        val pendingTask = current.copy(
                            status = PluginTaskStatus.RUNNING,
                            reconciliation = PluginTaskReconciliation.PENDING
                        )
                        controller.upsertTask(pendingTask)
                        controller.reconcileOfficialInstallTask(
                            task = pendingTask,
                            reportedStatus = update.status,
                            generation = generation
                        )
                        // Throwing ends collection, so no later emissions are processed.
                        throw PluginTaskStreamTerminalException()
                    }
                }
            }
        }
    }
}
