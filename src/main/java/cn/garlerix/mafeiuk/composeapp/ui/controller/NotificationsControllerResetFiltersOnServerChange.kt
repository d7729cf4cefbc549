/*
 * Resets the notification filters when the observed server id changes. A shared atomic reference
 * remembers the last id seen.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.notifications.NotificationListType
import java.util.concurrent.atomic.AtomicReference

internal class NotificationsControllerResetFiltersOnServerChange(
    private val lastObservedServerId: AtomicReference<String?>,
    private val controller: NotificationsController,
) : suspend (String?) -> Unit {
    override suspend fun invoke(serverId: String?) {
        // A repeated id, including null after null, returns early and keeps the user's chosen
        // filters.
        if (serverId == lastObservedServerId.get()) return
        lastObservedServerId.set(serverId)
        // A different server resets the filters to their defaults.
        controller.selectedType.value = NotificationListType.UNREAD
        controller.selectedImportance.value = null
    }
}
