/*
 * Adapts the loopback callback server and app resources to the shared authorization bridge: the
 * app's label becomes its name, a string resource supplies the start-failure message, and the
 * three server calls are forwarded unchanged.
 */
package cn.garlerix.mafeiuk.composeapp.platform

import android.content.Context
import cn.garlerix.mafeiuk.composeapp.R
import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthorizationPlatformBridge

internal class AndroidAuthorizationPlatformBridge(
    private val appContext: Context,
) : AuthorizationPlatformBridge {
    private val callbackServer = AndroidLoopbackAuthCallbackServer(appContext)

    override val appName: String = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
    override val appDescription: String? = null
    override val callbackStartFailureMessage: String = appContext.getString(R.string.auth_callback_start_failed)

    /**
     * Returns the localhost callback URL on the port the server has just bound.
     */
    override suspend fun startCallbackServer(): String = callbackServer.start()

    override suspend fun stopCallbackServer() = callbackServer.stop()

    override fun closeCallbackServer() = callbackServer.close()
}
