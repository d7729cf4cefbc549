/*
 * Builds a request target from the server profiles, the active id, the selected filters and the
 * current authorization state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.server.ServerProfile

internal class NotificationsControllerResolveRequestTarget : suspend (
    List<ServerProfile>,
    String?,
    NotificationListType,
    NotificationImportance?,
    AuthState,
) -> NotificationsRequestTarget {
    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeId: String?,
        type: NotificationListType,
        importance: NotificationImportance?,
        currentAuthState: AuthState,
    ): NotificationsRequestTarget {
        // Looking the id up among the profiles turns an id with no matching profile into a null
        // activeServerId, and a null activeServerId later clears the content.
        val serverProfile: ServerProfile? = profiles.find { profile -> profile.id == activeId }
        // isScreenActive always starts as true here, and NotificationsControllerWithScreenActive
        // can replace it. authorizationExpired is set only for exactly AuthState.Expired.
        return NotificationsRequestTarget(
            activeServerId = serverProfile?.id,
            type = type,
            importance = importance,
            authorizationBusy = currentAuthState.blocksProtectedDataInteractions(),
            authorizationExpired = currentAuthState == AuthState.Expired,
            isScreenActive = true,
        )
    }
}
