/*
 * Clears the controller's navigation when the Compose effect that returned this result leaves
 * composition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController

internal class ServerConnectionEntryPagesClearNavigationOnDispose(
    private val controller: ServerAddressController,
) : DisposableEffectResult {
    override fun dispose() {
        controller.clearNavigation()
    }
}
