package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.webgui.AndroidWebGuiCookieSession
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess

import kotlinx.coroutines.CoroutineScope

internal class OpenAndroidPluginDestinationWithCookies(
    private val runtime: CommonFeaturePageRuntime,
    private val pendingAction: PendingWebGuiAction.OpenPlugins,
    private val url: String,
    private val onOpenWebService: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Opens the plugin page only when credentials are ready and cookies install; every other path
     * asks for credentials again with the same pending action.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val access = runtime.getWebGuiCredentialAccess(pendingAction.profileId)
        if (access !is WebGuiCredentialAccess.Ready) {
            runtime.requestWebGuiCredential(pendingAction)
            return
        }

        // A false result from installCookies falls back to the credential request instead of
        // opening the URL without a session.
        val cookieSession = AndroidWebGuiCookieSession()
        if (
            cookieSession.installCookies(
                targets = listOf(url),
                rawCookie = access.credential.sessionCookie,
                csrfToken = access.credential.csrfToken,
            )
        ) {
            onOpenWebService(url)
        } else {
            runtime.requestWebGuiCredential(pendingAction)
        }
    }
}
