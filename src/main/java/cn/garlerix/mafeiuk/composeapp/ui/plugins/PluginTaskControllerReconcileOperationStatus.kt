package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CoroutineScope

/** Marks the task as running, then reconciles it with the operation's status. */
internal class PluginTaskControllerReconcileOperationStatus(
    private val task: PluginTask,
    private val controller: PluginTaskController,
    private val operation: PluginInstallOperation,
    private val generation: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pending = task.copy(
            status = PluginTaskStatus.RUNNING,
            reconciliation = PluginTaskReconciliation.PENDING,
        )
        // The stored task and the reconciled task are the same copy.
        controller.upsertTask(pending)
        // Unlike the other closure, the target status comes from the operation; a null generation
        // throws here, after the pending copy is already stored.
        controller.reconcileOfficialInstallTask(pending, operation.status, generation!!)
    }
}
