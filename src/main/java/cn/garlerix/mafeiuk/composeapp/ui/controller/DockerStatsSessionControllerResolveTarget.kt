/*
 * Decides which server, if any, Docker stats should follow. The active server id becomes the
 * target only when it has a profile, a visible owner shows it, and the authorized session is for
 * that server; anything else gives null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile

internal class DockerStatsSessionControllerResolveTarget :
    suspend (Map<Any, DockerStatsOwnerState>, List<ServerProfile>, String?, AuthState) -> DockerStatsTarget? {
    override suspend fun invoke(
        ownerStates: Map<Any, DockerStatsOwnerState>,
        profiles: List<ServerProfile>,
        activeServerId: String?,
        currentAuthState: AuthState,
    ): DockerStatsTarget? {
        val activeProfileExists = activeServerId != null && profiles.any { it.id == activeServerId }
        val authorizedServerId = (currentAuthState as? AuthState.Authorized)?.serverProfile?.id
        val hasVisibleMatchingOwner = activeServerId != null &&
            ownerStates.values.any { owner ->
                owner.visible && owner.summaryServerId == activeServerId
            }
        return if (activeProfileExists && hasVisibleMatchingOwner && authorizedServerId == activeServerId) {
            // activeProfileExists is true only when activeServerId is non-null, so this check
            // cannot throw.
            DockerStatsTarget(requireNotNull(activeServerId))
        } else {
            null
        }
    }
}
