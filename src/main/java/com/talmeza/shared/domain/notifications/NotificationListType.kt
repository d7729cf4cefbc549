/*
 * Names the list a notification belongs to; from() matches names exactly, so null or "archive"
 * gives UNKNOWN.
 */
package com.talmeza.shared.domain.notifications

enum class NotificationListType {
    UNREAD,
    ARCHIVE,
    UNKNOWN,
    ;

    companion object {
        fun from(rawValue: String?): NotificationListType {
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
