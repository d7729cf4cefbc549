/*
 * Applies a plugin settings update by passing the request unchanged to the repository and
 * returning the PluginSettingsUpdateResult inside its AppResult, with no validation done here.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult

class UpdatePluginSettingsUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(
    request: PluginSettingsUpdateRequest,
  ): AppResult<PluginSettingsUpdateResult> = repository.updateSettings(request)
}
