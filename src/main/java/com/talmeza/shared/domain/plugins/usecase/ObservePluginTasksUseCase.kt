/*
 * Returns the task store's tasks flow directly, for callers that watch the task list instead of
 * reading it once.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskStore
import kotlinx.coroutines.flow.Flow

class ObservePluginTasksUseCase(
  private val store: PluginTaskStore,
) {
  operator fun invoke(): Flow<List<PluginTask>> = store.tasks
}
