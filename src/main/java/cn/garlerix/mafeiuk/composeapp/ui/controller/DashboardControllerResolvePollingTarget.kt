/*
 * Reduces the server list, active id, polling settings, layout activity and auth state into one
 * DashboardPollingTarget for the apply step.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.dashboard.DashboardPollingSettings
import com.talmeza.shared.domain.server.ServerProfile

// Combines profiles, active server, polling settings, layout activity and auth state into one polling target.
internal class DashboardControllerResolvePollingTarget :
    suspend (List<ServerProfile>, String?, DashboardPollingSettings, DashboardLayoutActivity, AuthState) -> DashboardPollingTarget {

    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeId: String?,
        settings: DashboardPollingSettings,
        layoutState: DashboardLayoutActivity,
        currentAuthState: AuthState,
    ): DashboardPollingTarget {
        // An active id that is null or not in the list leaves activeProfile null, so the target
        // carries no server id.
        val activeProfile = profiles.firstOrNull { it.id == activeId }
        // Authorization is ready when the Authorized profile id equals the active one. Visible
        // cards keep layout order and drop those needing no dashboard request.
        return DashboardPollingTarget(
            activeServerId = activeProfile?.id,
            pollingSettings = settings,
            visibleCards = layoutState.layout
                .sanitized()
                .visibleCards
                .filterTo(linkedSetOf()) { it.requiresDashboardRequest() },
            isScreenActive = layoutState.isScreenActive,
            authorizationReady = (currentAuthState as? AuthState.Authorized)?.serverProfile?.id == activeProfile?.id,
            authorizationExpired = currentAuthState == AuthState.Expired,
            authorizationError = (currentAuthState as? AuthState.Failed)?.error,
            webGuiCardsResolved = layoutState.webGuiCredentialState.isResolvedForDashboard(activeProfile?.id),
        )
    }
}
