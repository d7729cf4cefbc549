package cn.garlerix.mafeiuk.composeapp.ui.webgui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PlatformEventCollector(
    private val scope: CoroutineScope,
    private val coordinator: WebGuiCredentialAcquisitionCoordinator,
) : FlowCollector<WebGuiCredentialPlatformEvent> {
    /**
     * runCatching also captures cancellation exceptions, so a cancelled handler does not stop the
     * flow here either.
     */
    override suspend fun emit(value: WebGuiCredentialPlatformEvent) {
        // Failures while handling one event are swallowed so collection keeps going.
        scope.runCatching { coordinator.onPlatformEvent(value) }
    }
}
