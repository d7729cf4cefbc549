/*
 * Picks the count in a summary that matches an importance filter.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.notifications.NotificationCountSummary
import com.talmeza.shared.domain.notifications.NotificationImportance

internal fun NotificationCountSummary.countForImportance(importance: NotificationImportance?): Int =
    when (importance) {
        // No filter covers every importance, so the total is used.
        null -> total
        NotificationImportance.ALERT -> alert
        NotificationImportance.WARNING -> warning
        NotificationImportance.INFO -> info
        // UNKNOWN has no counter of its own.
        NotificationImportance.UNKNOWN -> 0
    }
