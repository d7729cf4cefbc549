/*
 * Starts a web GUI task of the given kind for a list of plugin ids through the repository; a
 * success carries a non-null Long, unlike the probe.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginTaskKind

class StartPluginWebGuiTaskUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(
    kind: PluginTaskKind,
    pluginIds: List<PluginId>,
  ): AppResult<Long> = repository.startWebGuiTask(kind, pluginIds)
}
