/*
 * Bridge that does nothing: it emits no events, ignores open, showLogin and close, and always
 * reports that there were no cookies to clear.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object NoOpWebGuiCredentialPlatformBridge : WebGuiCredentialPlatformBridge {
    override val events: Flow<WebGuiCredentialPlatformEvent> = emptyFlow()

    override fun open(request: WebGuiCredentialAcquisitionRequest) = Unit

    override fun showLogin(profileId: String) = Unit

    override fun close(profileId: String) = Unit

    override suspend fun clearProfileCookies(profileId: String, origin: String): CookieClearResult =
        CookieClearResult.NoCookies
}
