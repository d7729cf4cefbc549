/*
 * Cancels the controller's operation and then clears its navigation when the owning Compose effect
 * is disposed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController

internal class ServerConnectionsScreenCancelOperationOnDispose(
    private val controller: ServerAddressController,
) : DisposableEffectResult {
    override fun dispose() {
        controller.cancelOperation()
        controller.clearNavigation()
    }
}
