/*
 * Holds a plugin task's event, task and profile identifiers with its kind and status as one
 * immutable value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus

/**
 * Data-class equality compares all five fields, so events differing only in eventId are unequal.
 */
data class PluginTaskCompletionEvent(
    val eventId: String,
    val taskId: String,
    val profileId: String,
    val kind: PluginTaskKind,
    val status: PluginTaskStatus
)
