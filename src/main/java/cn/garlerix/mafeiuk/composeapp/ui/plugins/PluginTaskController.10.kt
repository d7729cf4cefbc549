package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class PluginTaskController(
    private val scope: CoroutineScope
) {
    private suspend fun reconcileUpdates(
        task: PluginTask,
        pluginIds: List<PluginId>,
        installedNames: Set<String>,
        generation: Long
    ) {
        // 确认阶段缺失任何插件即视为失败。
        if (pluginIds.any { it.normalizedName !in installedNames }) {
            finishTask(task.copy(status = PluginTaskStatus.FAILED, reconciliation = PluginTaskReconciliation.FAILED))
            return
        }
        // At most four update checks run at once; all are joined before results are read.
        val semaphore = Semaphore(4)
        val results = MutableStateFlow<Map<String, AppResult<PluginUpdateCheck>>>(emptyMap())
        pluginIds.map { pluginId ->
            scope.launch(block = PluginTaskControllerReconcileUpdatesJobsClosure1x1(semaphore, results, pluginId, this))
        }.forEach { it.join() }
        // Skip finishing if the profile's generation changed while checks ran, so a stale
        // reconciliation never overwrites newer state.
        if (!isActiveGeneration(task.profileId, generation)) return
        val values = pluginIds.mapNotNull { results.value[it.normalizedName] }
        // 检查后仍有可用更新，说明更新确定未生效。
        val hasDefiniteFailure = values.any { it is AppResult.Success && it.data.state == PluginUpdateState.UPDATE_AVAILABLE }
        // Only all-LATEST results with one result per plugin count as success; a missing result
        // (no entry in the map) prevents SUCCEEDED.
        val allLatest = values.size == pluginIds.size && values.all { it is AppResult.Success && it.data.state == PluginUpdateState.LATEST }
        // Success takes precedence; any UPDATE_AVAILABLE yields FAILED, and errors or missing
        // results fall back to STATUS_UNKNOWN.
        val status = when { allLatest -> PluginTaskStatus.SUCCEEDED; hasDefiniteFailure -> PluginTaskStatus.FAILED; else -> PluginTaskStatus.STATUS_UNKNOWN }
        finishTask(task.copy(status = status, reconciliation = when (status) { PluginTaskStatus.SUCCEEDED -> PluginTaskReconciliation.CONFIRMED; PluginTaskStatus.FAILED -> PluginTaskReconciliation.FAILED; else -> PluginTaskReconciliation.STATUS_UNKNOWN }))
    }

    internal suspend fun appendLogLine(taskId: String, text: String, replaceLast: Boolean) {
        // Empty text never changes the log.
        if (text.isEmpty()) return
        val task = currentTask(taskId) ?: return
        // With replaceLast on an empty log, the text is appended instead.
        val boundedLines = if (replaceLast && task.logLines.isNotEmpty()) {
            task.logLines.toMutableList().also { it[it.lastIndex] = text }
        } else {
            task.logLines + text
        }.takeLast(500)
        upsertTask(task.copy(logLines = boundedLines))
    }

}
