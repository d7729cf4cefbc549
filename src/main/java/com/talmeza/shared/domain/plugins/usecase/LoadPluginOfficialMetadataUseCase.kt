/*
 * Fetches the list of official plugin metadata from the repository and returns its AppResult as
 * is, with no caching or mapping here.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginOfficialMetadata
import com.talmeza.shared.domain.plugins.PluginRepository

class LoadPluginOfficialMetadataUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(): AppResult<List<PluginOfficialMetadata>> =
    repository.loadOfficialMetadata()
}
