/*
 * Resolves one plugin's settings by forwarding its id and display name, both untouched, to the
 * repository and returning the PluginSettingsResolution result as given.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSettingsResolution

class LoadPluginSettingsUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(
    pluginId: PluginId,
    displayName: String,
  ): AppResult<PluginSettingsResolution> = repository.loadSettings(pluginId, displayName)
}
