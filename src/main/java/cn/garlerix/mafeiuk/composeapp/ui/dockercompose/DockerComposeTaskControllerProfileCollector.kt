package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted string to the controller as the profile to activate, one call per emission
 * in collection order.
 */
internal class DockerComposeTaskControllerProfileCollector(
    private val controller: DockerComposeTaskController,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        controller.activateProfile(value)
    }
}
