/*
 * Unarchives a list of notification ids in one repository call. An empty list is rejected before
 * the repository is reached.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class UnarchiveNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    suspend operator fun invoke(
        notificationIds: List<String>,
    ): AppResult<NotificationOverviewSummary> =
        if (notificationIds.isEmpty()) {
            // An empty list returns AppError.ParseError and makes no repository call. Any
            // non-empty list is forwarded, even if its ids are blank strings.
            AppResult.Error(AppError.ParseError)
        } else {
            notificationsRepository.unarchiveNotifications(notificationIds = notificationIds)
        }
}
