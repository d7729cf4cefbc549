/*
 * Marks one notification unread by its id through the repository and returns the result, whose
 * success value is that notification's item summary.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationItemSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class UnreadNotificationUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    suspend operator fun invoke(notificationId: String): AppResult<NotificationItemSummary> =
        notificationsRepository.unreadNotification(notificationId = notificationId)
}
