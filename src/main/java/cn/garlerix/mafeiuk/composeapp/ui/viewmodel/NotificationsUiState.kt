/*
 * Holds, as one immutable value, what a notifications view needs: the active server, the list
 * filters, the loaded summary with its loading status, error and timings, the state and outcome of
 * an action on a notification, and the current selection.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.notifications.NotificationsSummary
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Every field has a default, so NotificationsUiState() starts on unread notifications with no
 * importance filter, nothing loaded, no action running and an empty selection; copy() yields
 * changed states.
 */
data class NotificationsUiState(
    val activeServer: ServerProfile? = null,
    val selectedType: NotificationListType = NotificationListType.UNREAD,
    val selectedImportance: NotificationImportance? = null,
    val summary: NotificationsSummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val actionInProgress: Boolean = false,
    val actionTargetNotificationId: String? = null,
    val actionError: AppError? = null,
    val actionSuccess: NotificationActionSuccess? = null,
    val selectedNotificationIds: Set<String> = emptySet(),
    val canSelectNotifications: Boolean = false,
)
