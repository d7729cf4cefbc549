/*
 * Feeds one plugin task's web GUI log stream into the controller, ignoring every value once the
 * controller no longer treats this generation as active for the task's profile. Log lines are
 * appended to the task. An error reports a failed connection and hands off to failure handling.
 * Completion marks the task running with reconciliation pending, stores it, and starts
 * reconciliation. Both of these end collection by throwing, and the optional deferred tells a
 * waiting caller whether the stream connected.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskStatus

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchWebGuiObserverCollector(
    private val controller: PluginTaskController,
    private val task: PluginTask,
    private val generation: Long,
    private val connected: CompletableDeferred<Boolean>?,
) : FlowCollector<AppResult<PluginNchanStreamEvent>> {
    override suspend fun emit(value: AppResult<PluginNchanStreamEvent>) {
        // Dropping stale generations keeps an older stream from changing a task after a newer one
        // has started.
        if (!controller.isActiveGeneration(task.profileId, generation)) {
            return
        }
        when (value) {
            AppResult.Loading -> Unit
            is AppResult.Error -> {
                // CompletableDeferred.complete does nothing if Connected already completed it, so
                // a waiter sees only the first outcome.
                connected?.complete(false)
                controller.handleWebGuiStreamFailure(task, generation)
                // Ends the collection of the stream.
                throw PluginTaskStreamTerminalException()
            }
            is AppResult.Success -> when (val event = value.data) {
                PluginNchanStreamEvent.Connected -> connected?.complete(true)
                is PluginNchanStreamEvent.LogLine -> {
                    controller.appendLogLine(task.taskId, event.text, event.replaceLast)
                }
                PluginNchanStreamEvent.Completed -> {
                    // Falls back to the captured task when the controller holds none with this id.
                    val current = controller.currentTask(task.taskId) ?: task
                    val reconcilingTask = current.copy(
                        status = PluginTaskStatus.RUNNING,
                        reconciliation = PluginTaskReconciliation.PENDING,
                    )
                    // Storing the task first means it already shows the pending state while
                    // reconciliation runs.
                    controller.upsertTask(reconcilingTask)
                    controller.reconcileWebGuiTask(
                        reconcilingTask,
                        reconcilingTask.pluginIds(),
                        generation,
                    )
                    // Ends the collection of the stream.
                    throw PluginTaskStreamTerminalException()
                }
            }
        }
    }
}
