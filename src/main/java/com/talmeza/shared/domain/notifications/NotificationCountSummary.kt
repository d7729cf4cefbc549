/*
 * Counts notifications per importance; total is passed in, not computed from the other three.
 */
package com.talmeza.shared.domain.notifications

data class NotificationCountSummary(
    val info: Int,
    val warning: Int,
    val alert: Int,
    val total: Int,
)
