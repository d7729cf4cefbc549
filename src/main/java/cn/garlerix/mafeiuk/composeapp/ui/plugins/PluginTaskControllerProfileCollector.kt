package cn.garlerix.mafeiuk.composeapp.ui.plugins

import kotlinx.coroutines.flow.FlowCollector

/** Activates each emitted profile id on the controller. */
internal class PluginTaskControllerProfileCollector(
    private val controller: PluginTaskController,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Each emission activates its own profile id, in emission order.
        controller.activateProfile(value)
    }
}
