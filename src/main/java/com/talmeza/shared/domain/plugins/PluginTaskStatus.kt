/*
 * Progress states for a PluginTask's status field, kept apart from its reconciliation state.
 */
package com.talmeza.shared.domain.plugins

enum class PluginTaskStatus {
    QUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    STATUS_UNKNOWN,
}
