package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class PluginManagementControllerUpdateDetailsLoader(
    private val candidates: List<PluginUpdateCandidate>,
    private val semaphore: Semaphore,
    private val controller: PluginManagementController,
) : suspend (CoroutineScope) -> List<Pair<PluginUpdateCandidate, AppResult<PluginUpdateDetails>>> {
    override suspend fun invoke(scope: CoroutineScope): List<Pair<PluginUpdateCandidate, AppResult<PluginUpdateDetails>>> {
        // One async task per candidate starts at once, but the semaphore caps how many load
        // details together.
        val tasks = candidates.map { candidate ->
            scope.async {
                val result = semaphore.withPermit {
                    controller.loadWebGuiUpdateDetails(candidate.id, candidate.displayName)
                }
                candidate to result
            }
        }
        // Results keep candidate order. If any task throws, awaitAll fails and the scope cancels
        // the rest.
        return tasks.awaitAll()
    }
}
