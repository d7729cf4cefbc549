/*
 * Suspends for a one-time read of the stored plugin tasks; ObservePluginTasksUseCase gives the
 * live flow instead.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskStore

class GetPluginTasksUseCase(
  private val store: PluginTaskStore,
) {
  suspend operator fun invoke(): List<PluginTask> = store.getTasks()
}
