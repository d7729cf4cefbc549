package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus

/**
 * Reconciles the state of official install and web GUI plugin tasks against
 * the list of installed plugins.
 */
internal class PluginTaskController(
    private val loadInstalledPlugins: suspend () -> AppResult<List<PluginSummary>>,
    private val pluginsChanged: () -> Unit,
    private val updateTask: (PluginTask) -> Unit,
    private val clearTask: (String) -> Unit,
) {
    internal suspend fun reconcileOfficialInstallTask(
        task: PluginTask,
        reportedStatus: PluginTaskStatus,
        generation: Long,
    ) {
        // Results for a profile generation that is no longer active are dropped before any load,
        // so a stale run never overwrites a newer task.
        if (!isActiveGeneration(task.profileId, generation)) return
        when (val result = loadInstalledPlugins()) {
            is AppResult.Success -> {
                val targetIds = task.pluginIds()
                val installedIds = result.data.mapTo(linkedSetOf()) { it.id.normalizedName }
                // Confirmation needs at least one target and every target installed; an empty
                // target list never confirms, it only passes through the reported status.
                val confirmed = targetIds.isNotEmpty() && targetIds.all { it.normalizedName in installedIds }
                val status = when {
                    confirmed -> PluginTaskStatus.SUCCEEDED
                    // A task with no targets has nothing to check, so a reported success is kept
                    // and marked NOT_REQUIRED rather than CONFIRMED.
                    targetIds.isEmpty() && reportedStatus == PluginTaskStatus.SUCCEEDED -> PluginTaskStatus.SUCCEEDED
                    // A reported failure is kept only when the installed list does not already
                    // show every target; otherwise the install is treated as succeeded.
                    reportedStatus == PluginTaskStatus.FAILED -> PluginTaskStatus.FAILED
                    else -> PluginTaskStatus.STATUS_UNKNOWN
                }
                finishTask(
                    task.copy(
                        status = status,
                        reconciliation = when {
                            confirmed -> PluginTaskReconciliation.CONFIRMED
                            targetIds.isEmpty() && reportedStatus == PluginTaskStatus.SUCCEEDED -> PluginTaskReconciliation.NOT_REQUIRED
                            status == PluginTaskStatus.FAILED -> PluginTaskReconciliation.FAILED
                            else -> PluginTaskReconciliation.STATUS_UNKNOWN
                        },
                    ),
                )
            }
            is AppResult.Error, AppResult.Loading -> finishTask(
                task.copy(
                    status = PluginTaskStatus.STATUS_UNKNOWN,
                    reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN,
                ),
            )
        }
    }

    /**
     * Unlike the official path, the generation is checked again after loading, and a Loading
     * result leaves the task untouched rather than finishing it.
     */
    internal suspend fun reconcileWebGuiTask(task: PluginTask, pluginIds: List<PluginId>, generation: Long) {
        if (!isActiveGeneration(task.profileId, generation)) return
        when (val result = loadInstalledPlugins()) {
            is AppResult.Success -> {
                if (!isActiveGeneration(task.profileId, generation)) return
                val installedIds = result.data.mapTo(linkedSetOf()) { it.id.normalizedName }
                when (task.kind) {
                    // A web GUI install gives no target ids to check here, so it always ends as
                    // STATUS_UNKNOWN.
                    PluginTaskKind.INSTALL -> finishTask(
                        task.copy(
                            status = PluginTaskStatus.STATUS_UNKNOWN,
                            reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN,
                        ),
                    )
                    PluginTaskKind.REMOVE -> {
                        // Ids are compared by normalizedName on both sides, so names that differ
                        // only in their raw form still match.
                        val targetId = pluginIds.singleOrNull()?.normalizedName
                        // With no single target (zero or several ids), removal counts as
                        // confirmed; with one id, only its absence from the installed list
                        // confirms it.
                        val confirmed = targetId?.let { it !in installedIds } ?: true
                        finishTask(
                            task.copy(
                                status = if (confirmed) {
                                    PluginTaskStatus.SUCCEEDED
                                } else {
                                    PluginTaskStatus.FAILED
                                },
                                reconciliation = if (confirmed) {
                                    PluginTaskReconciliation.CONFIRMED
                                } else {
                                    PluginTaskReconciliation.FAILED
                                },
                            ),
                        )
                    }
                    PluginTaskKind.UPDATE,
                    PluginTaskKind.UPDATE_ALL,
                    -> reconcileUpdates(task, pluginIds, installedIds, generation)
                }
            }
            is AppResult.Error -> finishTask(
                task.copy(
                    status = PluginTaskStatus.STATUS_UNKNOWN,
                    reconciliation = PluginTaskReconciliation.STATUS_UNKNOWN,
                ),
            )
            // The original official install path treats Loading like Error and finishes the task
            // as STATUS_UNKNOWN.
            AppResult.Loading -> Unit
        }
    }
}
