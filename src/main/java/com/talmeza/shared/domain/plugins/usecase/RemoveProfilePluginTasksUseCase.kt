/*
 * Clears the stored plugin tasks for one profile id by delegating to the task store.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.domain.plugins.PluginTaskStore

class RemoveProfilePluginTasksUseCase(
  private val store: PluginTaskStore,
) {
  suspend operator fun invoke(profileId: String) {
    store.removeProfileTasks(profileId)
  }
}
