/*
 * Platform side of the credential flow: emits events and opens, shows login for, closes or clears
 * cookies per profile.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import kotlinx.coroutines.flow.Flow

interface WebGuiCredentialPlatformBridge {
    val events: Flow<WebGuiCredentialPlatformEvent>

    fun open(request: WebGuiCredentialAcquisitionRequest)

    fun showLogin(profileId: String)

    fun close(profileId: String)

    suspend fun clearProfileCookies(profileId: String, origin: String): CookieClearResult
}
