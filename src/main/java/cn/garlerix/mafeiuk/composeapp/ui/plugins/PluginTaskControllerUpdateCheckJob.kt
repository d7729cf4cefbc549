package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginUpdateCheck

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Checks one plugin's update under the shared semaphore and records the result under its
 * normalized name.
 */
internal class PluginTaskControllerUpdateCheckJob(
    private val semaphore: Semaphore,
    private val results: MutableStateFlow<Map<String, AppResult<PluginUpdateCheck>>>,
    private val pluginId: PluginId,
    private val controller: PluginTaskController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The permit caps how many update checks run at once.
        val result = semaphore.withPermit {
            controller.checkWebGuiUpdate(pluginId)
        }
        // Read-then-write on value is not atomic, so concurrent jobs finishing together can lose
        // one entry.
        results.value = results.value + (pluginId.normalizedName to result)
    }
}
