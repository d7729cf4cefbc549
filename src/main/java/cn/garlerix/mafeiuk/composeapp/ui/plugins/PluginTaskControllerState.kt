/*
 * Immutable plugin-task UI state whose getters derive the modal task and the newest unfinished
 * task per profile from one task list.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginTask

data class PluginTaskControllerState(
    val initialized: Boolean = false,
    val activeProfileId: String? = null,
    val tasks: List<PluginTask> = emptyList(),
    val modalTaskId: String? = null,
    val completionEvents: List<PluginTaskCompletionEvent> = emptyList(),
    val lastStartError: AppError? = null,
) {
    /**
     * Null when no id is set or no listed task has that id.
     */
    val modalTask: PluginTask? get() = modalTaskId?.let { requestedId ->
        tasks.firstOrNull { it.taskId == requestedId }
    }

    /**
     * Defaults to the active profile; yields null for a null profile or when every matching task
     * is terminal.
     */
    fun activeTask(profileId: String? = activeProfileId): PluginTask? =
        profileId?.let { activeProfileId ->
            tasks.asSequence()
                .filter { it.profileId == activeProfileId && !it.status.isTerminal() }
                .maxByOrNull { it.startedAtEpochMillis }
        }
}
