package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask
import kotlinx.coroutines.flow.FlowCollector

/** Forwards every persisted task list to the controller for merging. */
internal class PluginTaskControllerPersistedTasksCollector(
    private val controller: PluginTaskController,
) : FlowCollector<List<PluginTask>> {
    override suspend fun emit(value: List<PluginTask>) {
        // Called once per emitted list, in emission order; an empty list is passed through
        // unchanged.
        controller.mergePersistedTasks(value)
    }
}
