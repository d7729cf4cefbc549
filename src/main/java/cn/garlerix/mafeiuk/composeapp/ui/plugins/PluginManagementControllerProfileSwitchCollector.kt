package cn.garlerix.mafeiuk.composeapp.ui.plugins

import kotlinx.coroutines.flow.FlowCollector

internal class PluginManagementControllerProfileSwitchCollector(
    private val controller: PluginManagementController,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Every emitted id, including a repeat, is passed on.
        controller.switchProfile(value)
    }
}
