/*
 * Builds the active-server view from four upstream values. The server and the authorization flag
 * are derived by matching ids, so an unknown active id yields a null server instead of an error.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Combines the server list, the active server id, the entitlement readiness and the auth state
 * into a single [WebGuiCredentialController.ActiveServerSnapshot].
 */
internal class WebGuiCredentialControllerClosure1x1 : suspend (
    List<ServerProfile>,
    String?,
    WebGuiCredentialController.EntitlementReadinessSnapshot,
    AuthState,
) -> WebGuiCredentialController.ActiveServerSnapshot {
    /**
     * The server is the first profile whose id equals the active id. API authorization holds only
     * when the auth state is Authorized and its profile id equals the active id. For example,
     * being authorized on "a" while "b" is active gives false.
     */
    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeServerId: String?,
        entitlement: WebGuiCredentialController.EntitlementReadinessSnapshot,
        authState: AuthState,
    ): WebGuiCredentialController.ActiveServerSnapshot = WebGuiCredentialController.ActiveServerSnapshot(
        server = profiles.firstOrNull { it.id == activeServerId },
        activeServerId = activeServerId,
        isApiAuthorized = (authState as? AuthState.Authorized)?.serverProfile?.id == activeServerId,
        isEntitlementInitialCheckComplete = entitlement.isInitialCheckComplete,
    )
}
