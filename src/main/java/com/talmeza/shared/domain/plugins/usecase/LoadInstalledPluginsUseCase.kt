/*
 * Fetches the summaries of installed plugins from the repository in one suspending call, with no
 * filtering or mapping here.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSummary

class LoadInstalledPluginsUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(): AppResult<List<PluginSummary>> = repository.loadInstalledPlugins()
}
