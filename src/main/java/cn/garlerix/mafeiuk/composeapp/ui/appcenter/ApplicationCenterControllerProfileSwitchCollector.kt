package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCenterControllerProfileSwitchCollector(
    private val controller: ApplicationCenterController,
) : FlowCollector<String?> {

    /**
     * Every emitted profile id triggers a profile switch on the controller.
     */
    override suspend fun emit(value: String?) {
        controller.switchProfile(value)
    }
}
