/*
 * Saves a plugin task through the store's upsert, so one call serves both inserts and
 * replacements.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskStore

class SavePluginTaskUseCase(
  private val store: PluginTaskStore,
) {
  suspend operator fun invoke(task: PluginTask) {
    store.upsert(task)
  }
}
