package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

// Forwards each emitted profile id to the controller's profile switch.
internal class ApplicationCenterExecutionControllerProfileSwitchCollector(
    private val controller: ApplicationCenterExecutionController
) : FlowCollector<String?> {
    /**
     * Each emitted value is handed to switchProfile in turn, suspending until that call returns.
     */
    override suspend fun emit(value: String?) {
        controller.switchProfile(value)
    }
}
