/*
 * Describes a pending notification deletion of all, selected or one notification, each exposing
 * count.
 */
package cn.garlerix.mafeiuk.composeapp.ui.notifications

sealed interface PendingNotificationDelete {
    val count: Int

    data class All(override val count: Int) : PendingNotificationDelete
    data class Selected(override val count: Int) : PendingNotificationDelete
    data class Single(
        val notificationId: String,
        val notificationTitle: String,
    ) : PendingNotificationDelete {
        /**
         * Single always covers exactly one notification.
         */
        override val count: Int = 1
    }
}
