/*
 * Checks whether a plugin's web GUI has an update by handing the plugin id straight to the
 * repository and returning its AppResult unchanged.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginUpdateCheck

class CheckPluginWebGuiUpdateUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(pluginId: PluginId): AppResult<PluginUpdateCheck> =
    repository.checkWebGuiUpdate(pluginId)
}
