package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class PluginManagementControllerUpdateCheckJob(
    private val semaphore: Semaphore,
    private val controller: PluginManagementController,
    private val requestGeneration: Long,
    private val profileId: String,
    private val pluginId: PluginId,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The permit only covers the network check, so the staleness check and publishing run
        // without holding it.
        val result = semaphore.withPermit {
            controller.checkWebGuiUpdate(pluginId)
        }
        // Results of an outdated request or another profile are dropped.
        if (!controller.isCurrent(requestGeneration, profileId)) {
            return false
        }
        when (result) {
            is AppResult.Success -> controller.publishUpdateCheck(result.data)
            is AppResult.Error -> controller.publishUpdateCheckError(pluginId, result.error)
            AppResult.Loading -> Unit
        }
        // True means a result was published; stale results and Loading both give false.
        return result !is AppResult.Loading
    }
}
