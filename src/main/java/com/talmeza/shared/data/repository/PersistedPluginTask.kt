package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskSource
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.serialization.Serializable

@Serializable
internal data class PersistedPluginTask(
    val taskId: String,
    val profileId: String,
    val source: String,
    val kind: String,
    val targets: List<String>,
    val startedAtEpochMillis: Long,
    val status: String,
    val hidden: Boolean,
    val reconciliation: String,
) {
    // Returns null when an identifier is unsafe or a stored enum name is unknown.
    fun toDomain(): PluginTask? {
        // Checked before any enum lookup, so a record with a bad ID is dropped outright.
        if (taskId.isUnsafeIdentifier() || profileId.isUnsafeIdentifier()) return null
        // Names must match exactly, including case.
        val source = PluginTaskSource.entries.firstOrNull { it.name == this.source } ?: return null
        val kind = PluginTaskKind.entries.firstOrNull { it.name == this.kind } ?: return null
        val status = PluginTaskStatus.entries.firstOrNull { it.name == this.status } ?: return null
        val reconciliation = PluginTaskReconciliation.entries.firstOrNull { it.name == this.reconciliation } ?: return null
        // Targets that fromInstalledValue maps to null are dropped. Duplicates are removed,
        // keeping the first one in order.
        val targets = targets.mapNotNull { PluginId.fromInstalledValue(it)?.value }.distinct()
        // A negative start time becomes 0, so -5 gives 0. Logs start empty after a reload.
        return PluginTask(
            taskId = taskId,
            profileId = profileId,
            source = source,
            kind = kind,
            targets = targets,
            startedAtEpochMillis = startedAtEpochMillis.coerceAtLeast(0L),
            status = status,
            logLines = emptyList(),
            hidden = hidden,
            reconciliation = reconciliation,
        )
    }

    companion object {
        fun fromDomain(task: PluginTask): PersistedPluginTask = PersistedPluginTask(
            taskId = task.taskId,
            profileId = task.profileId,
            source = task.source.name,
            kind = task.kind.name,
            targets = task.targets.mapNotNull { PluginId.fromInstalledValue(it)?.value }.distinct(),
            startedAtEpochMillis = task.startedAtEpochMillis.coerceAtLeast(0L),
            status = task.status.name,
            hidden = task.hidden,
            reconciliation = task.reconciliation.name,
        )
    }
}
