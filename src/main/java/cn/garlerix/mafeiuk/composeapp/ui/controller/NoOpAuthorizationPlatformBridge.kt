/*
 * Placeholder authorization bridge for platforms without a callback server. Starting the server
 * always fails, while stopping and closing do nothing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

object NoOpAuthorizationPlatformBridge : AuthorizationPlatformBridge {
    override val appName: String = "RaidMate"
    override val appDescription: String? = null
    override val callbackStartFailureMessage: String = "Authorization callback is not available on this platform."

    override suspend fun startCallbackServer(): String {
        // error throws IllegalStateException carrying callbackStartFailureMessage, so callers see
        // that same text.
        error(callbackStartFailureMessage)
    }

    override suspend fun stopCallbackServer() = Unit

    override fun closeCallbackServer() = Unit
}
