package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCenterWorkspaceControllerProfileSwitchCollector(
    private val controller: ApplicationCenterWorkspaceController,
) : FlowCollector<String?> {
    /**
     * Each emitted profile id is handed straight to the controller's profile switch, one at a time
     * in emission order.
     */
    override suspend fun emit(value: String?) {
        controller.switchProfile(value)
    }
}
