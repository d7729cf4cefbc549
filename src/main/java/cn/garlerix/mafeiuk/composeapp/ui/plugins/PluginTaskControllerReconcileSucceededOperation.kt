package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CoroutineScope

/** Marks the task as running, then reconciles it as succeeded. */
internal class PluginTaskControllerReconcileSucceededOperation(
    private val task: PluginTask,
    private val controller: PluginTaskController,
    private val generation: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pending = task.copy(
            status = PluginTaskStatus.RUNNING,
            reconciliation = PluginTaskReconciliation.PENDING,
        )
        // The running/pending copy is stored first, and that same copy is passed on, so
        // reconciliation starts from the stored state.
        controller.upsertTask(pending)
        // generation must be non-null here; a null throws NullPointerException before
        // reconciliation runs, leaving the task stored as running and pending.
        controller.reconcileOfficialInstallTask(pending, PluginTaskStatus.SUCCEEDED, generation!!)
    }
}
