package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeoutOrNull

internal class PluginTaskController(
    private val scope: CoroutineScope,
    private val observeWebGuiTask: () -> Flow<AppResult<PluginNchanStreamEvent>>,
    private val startWebGuiTaskRequest: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long>,
    private val webGuiConnectTimeoutMillis: Long,
) {
    private val observationJobs: MutableMap<String, Job> = mutableMapOf()

    private suspend fun startNewWebGuiTask(task: PluginTask, pluginIds: List<PluginId>, generation: Long) {
        val connected = CompletableDeferred<Boolean>()
        launchWebGuiObserver(task, generation, connected)
        // The request is only sent once the stream observer reports a connection in time.
        val didConnect = withTimeoutOrNull(webGuiConnectTimeoutMillis) { connected.await() } == true
        // A generation that is no longer active means the profile moved on; the observer is
        // dropped but no FAILED state is published for the stale task.
        if (!didConnect || !isActiveGeneration(task.profileId, generation)) {
            observationJobs.remove(task.taskId)?.cancel()
            if (isActiveGeneration(task.profileId, generation)) finishTask(task.copy(status = PluginTaskStatus.FAILED))
            return
        }
        when (val result = startWebGuiTaskRequest(task.kind, pluginIds)) {
            is AppResult.Success -> upsertTask(task.copy(status = PluginTaskStatus.RUNNING))
            is AppResult.Error -> {
                observationJobs.remove(task.taskId)?.cancel()
                publishStartError(result.error)
                finishTask(task.copy(status = PluginTaskStatus.FAILED))
            }
            // Loading is not a final outcome, so the task stays as it is.
            AppResult.Loading -> Unit
        }
    }
    
    private fun launchWebGuiObserver(
        task: PluginTask,
        generation: Long,
        connected: CompletableDeferred<Boolean>? = null,
    ) {
        // Only one observer per task id is kept; starting a new one cancels the previous.
        observationJobs.remove(task.taskId)?.cancel()
        // UNDISPATCHED runs the coroutine up to its first suspension before launch returns, so
        // collection has begun before the connect timeout starts counting.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                // The collector is expected to end collection by throwing
                // PluginTaskStreamTerminalException, which is swallowed below; reaching the next
                // lines means the stream ended on its own.
                observeWebGuiTask().collect(webGuiEventCollector(task, generation, connected))
                // Releases a waiting start with false so it fails immediately instead of waiting
                // out the full timeout.
                connected?.complete(false)
                if (isActiveGeneration(task.profileId, generation)) handleWebGuiStreamFailure(task, generation)
            } catch (_: PluginTaskStreamTerminalException) {
            } catch (exception: CancellationException) { throw exception }
        }
        observationJobs[task.taskId] = job
    }
}
