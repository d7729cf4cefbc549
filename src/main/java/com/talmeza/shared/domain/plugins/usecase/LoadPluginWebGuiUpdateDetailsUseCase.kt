/*
 * Fetches update details for one plugin's web GUI, handing the plugin id and display name
 * unchanged to the repository and returning its PluginUpdateDetails result as is.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginUpdateDetails

class LoadPluginWebGuiUpdateDetailsUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(
    pluginId: PluginId,
    displayName: String,
  ): AppResult<PluginUpdateDetails> = repository.loadWebGuiUpdateDetails(pluginId, displayName)
}
