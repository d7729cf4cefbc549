/*
 * Declares app identity text, a callback-start failure message, and start, stop and close calls
 * for a callback server.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

interface AuthorizationPlatformBridge {
    val appName: String
    val appDescription: String?
    val callbackStartFailureMessage: String
    suspend fun startCallbackServer(): String?
    suspend fun stopCallbackServer()
    fun closeCallbackServer()
}
