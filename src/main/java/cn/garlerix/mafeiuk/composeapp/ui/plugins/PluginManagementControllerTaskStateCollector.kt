package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PluginManagementControllerTaskStateCollector(
    private val controller: PluginManagementController,
) : FlowCollector<PluginTaskControllerState> {
    override suspend fun emit(value: PluginTaskControllerState) {
        // A null profile filters out every completion event, but activeTask is still updated
        // below.
        val profileId = controller.mutableState.value.profileId
        // Only completion events of the current profile that were not handled before.
        val completionEvents = profileId
            ?.let { currentProfileId ->
                value.completionEvents.filter { event ->
                    event.profileId == currentProfileId && controller.handledCompletionEventIds.add(event.eventId)
                }
            }
            .orEmpty()
        controller.mutableState.value = controller.mutableState.value.copy(activeTask = value.activeTask(profileId))
        completionEvents.forEach { event ->
            controller.consumePluginTaskCompletion(event.eventId)
            if (event.status == PluginTaskStatus.SUCCEEDED ||
                event.status == PluginTaskStatus.FAILED ||
                event.status == PluginTaskStatus.STATUS_UNKNOWN
            ) {
                // A refresh can run once per qualifying event, so several completions in one
                // emission trigger several refreshes.
                controller.refresh()
            }
        }
    }
}
