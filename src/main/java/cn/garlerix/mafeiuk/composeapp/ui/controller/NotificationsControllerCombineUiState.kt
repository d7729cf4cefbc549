/*
 * Merges the server profiles, active id, selected filters and content state into one UI state
 * value without doing any I/O. The active server is found by looking its id up in the profile
 * list, and the content fields are copied across unchanged.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.server.ServerProfile

internal class NotificationsControllerCombineUiState : suspend (
    List<ServerProfile>,
    String?,
    NotificationListType,
    NotificationImportance?,
    NotificationsContentState,
) -> NotificationsUiState {
    /**
     * A null id, or an id that matches no profile, leaves activeServer null.
     * canSelectNotifications is true only when a summary exists and lists at least one
     * notification.
     */
    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeId: String?,
        type: NotificationListType,
        importance: NotificationImportance?,
        state: NotificationsContentState,
    ): NotificationsUiState = NotificationsUiState(
        activeServer = profiles.find { profile -> profile.id == activeId },
        selectedType = type,
        selectedImportance = importance,
        summary = state.summary,
        isLoading = state.isLoading,
        error = state.error,
        lastUpdatedAtMillis = state.lastUpdatedAtMillis,
        lastRefreshDurationMillis = state.lastRefreshDurationMillis,
        actionInProgress = state.actionInProgress,
        actionTargetNotificationId = state.actionTargetNotificationId,
        actionError = state.actionError,
        actionSuccess = state.actionSuccess,
        selectedNotificationIds = state.selectedNotificationIds,
        canSelectNotifications = !state.summary?.notifications.isNullOrEmpty(),
    )
}
