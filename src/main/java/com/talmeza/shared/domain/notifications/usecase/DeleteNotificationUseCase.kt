/*
 * Deletes one notification by its id through the repository. On success it returns the overview
 * summary, unlike archive and unread by id, which return the single item's summary.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class DeleteNotificationUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    suspend operator fun invoke(notificationId: String): AppResult<NotificationOverviewSummary> =
        notificationsRepository.deleteNotification(notificationId = notificationId)
}
