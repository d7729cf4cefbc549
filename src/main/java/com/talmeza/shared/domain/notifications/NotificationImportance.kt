/*
 * Maps raw importance strings to levels by exact, case-sensitive name, so null or "alert" yields
 * UNKNOWN.
 */
package com.talmeza.shared.domain.notifications

enum class NotificationImportance {
    ALERT,
    INFO,
    WARNING,
    UNKNOWN,
    ;

    companion object {
        fun from(rawValue: String?): NotificationImportance {
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
