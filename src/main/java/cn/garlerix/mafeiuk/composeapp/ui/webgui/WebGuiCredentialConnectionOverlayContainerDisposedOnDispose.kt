/*
 * Compose effect result that tells the platform bridge the container for the request's profile is
 * gone.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import androidx.compose.runtime.DisposableEffectResult

class WebGuiCredentialConnectionOverlayContainerDisposedOnDispose(
    private val platformBridge: AndroidWebGuiCredentialPlatformBridge,
    private val request: WebGuiCredentialAcquisitionRequest,
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition.
     */
    override fun dispose() {
        platformBridge.onContainerDisposed(request.profileId)
    }
}
