/*
 * Holds one immutable snapshot of the notifications screen: the loaded summary, load status and
 * timing, the progress, target, error and success of an action on a notification, and the ids of
 * selected notifications.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationActionSuccess
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.notifications.NotificationsSummary

/**
 * Every field has a default, so a no-argument instance is the initial state: nothing loaded, no
 * errors, no action running and an empty selection; copy() can then replace just the fields that
 * change.
 */
data class NotificationsContentState(
    val summary: NotificationsSummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val actionInProgress: Boolean = false,
    val actionTargetNotificationId: String? = null,
    val actionError: AppError? = null,
    val actionSuccess: NotificationActionSuccess? = null,
    val selectedNotificationIds: Set<String> = emptySet()
)
