/*
 * Deletes one stored plugin task by id through the task store, returning nothing.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.domain.plugins.PluginTaskStore

class RemovePluginTaskUseCase(
  private val store: PluginTaskStore,
) {
  suspend operator fun invoke(taskId: String) {
    store.remove(taskId)
  }
}
