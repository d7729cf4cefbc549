/*
 * One plugin operation tied to a profile, stored and streamed through PluginTaskStore.
 */
package com.talmeza.shared.domain.plugins

/**
 * By default a task is visible, has no log lines and needs no reconciliation.
 */
data class PluginTask(
    val taskId: String,
    val profileId: String,
    val source: PluginTaskSource,
    val kind: PluginTaskKind,
    val targets: List<String>,
    val startedAtEpochMillis: Long,
    val status: PluginTaskStatus,
    val logLines: List<String> = emptyList(),
    val hidden: Boolean = false,
    val reconciliation: PluginTaskReconciliation = PluginTaskReconciliation.NOT_REQUIRED,
)
