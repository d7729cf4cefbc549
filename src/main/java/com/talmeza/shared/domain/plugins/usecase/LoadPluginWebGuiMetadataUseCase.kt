/*
 * Loads PluginSummary values through the repository's web GUI metadata call, the same type the
 * installed-plugins use case returns from a separate call.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSummary

class LoadPluginWebGuiMetadataUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(): AppResult<List<PluginSummary>> = repository.loadWebGuiMetadata()
}
