/*
 * Holds what the notifications screen should load: the server, the filters, the authorization
 * gates and whether the screen is visible. NotificationsControllerApplyRequestTarget acts on it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType

internal data class NotificationsRequestTarget(
    val activeServerId: String?,
    val type: NotificationListType,
    val importance: NotificationImportance?,
    val authorizationBusy: Boolean,
    val authorizationExpired: Boolean,
    val isScreenActive: Boolean,
)
