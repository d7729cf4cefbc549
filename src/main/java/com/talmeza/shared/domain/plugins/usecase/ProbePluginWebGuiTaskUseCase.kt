/*
 * Probes a web GUI task of a given kind for a list of plugin ids; unlike the start use case, a
 * successful result may hold a null Long.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginTaskKind

class ProbePluginWebGuiTaskUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(
    kind: PluginTaskKind,
    pluginIds: List<PluginId>,
  ): AppResult<Long?> = repository.probeWebGuiTask(kind, pluginIds)
}
