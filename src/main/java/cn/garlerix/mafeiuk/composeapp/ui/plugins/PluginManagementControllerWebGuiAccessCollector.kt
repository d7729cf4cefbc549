package cn.garlerix.mafeiuk.composeapp.ui.plugins

import kotlinx.coroutines.flow.FlowCollector

internal class PluginManagementControllerWebGuiAccessCollector(
    private val controller: PluginManagementController,
) : FlowCollector<PluginWebGuiAccessSnapshot> {
    override suspend fun emit(value: PluginWebGuiAccessSnapshot) {
        // Each snapshot is forwarded in emission order.
        controller.onWebGuiAccessChanged(value)
    }
}
