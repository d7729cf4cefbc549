/*
 * Fetches one page of notifications from the repository by list type, optional importance, offset
 * and limit, and returns the repository's result unchanged.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.notifications.NotificationsRepository
import com.talmeza.shared.domain.notifications.NotificationsSummary

class GetNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    /**
     * The defaults ask for the UNREAD list with no importance filter, offset 0 and limit 50. For
     * example, offset = 50 with limit = 50 asks for items starting after the first fifty. Neither
     * value is range-checked here.
     */
    suspend operator fun invoke(
        type: NotificationListType = NotificationListType.UNREAD,
        importance: NotificationImportance? = null,
        offset: Int = 0,
        limit: Int = 50,
    ): AppResult<NotificationsSummary> =
        notificationsRepository.getNotifications(
            type = type,
            importance = importance,
            offset = offset,
            limit = limit,
        )
}
