/*
 * States for a PluginTask's reconciliation field; NOT_REQUIRED is the task's default.
 */
package com.talmeza.shared.domain.plugins

enum class PluginTaskReconciliation {
    NOT_REQUIRED,
    PENDING,
    CONFIRMED,
    FAILED,
    STATUS_UNKNOWN,
}
