/*
 * Starts a plugin install by handing the request unchanged to the repository and returning its
 * AppResult, which wraps the resulting PluginInstallOperation.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginRepository

class InstallPluginUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(request: PluginInstallRequest): AppResult<PluginInstallOperation> =
    repository.installPlugin(request)
}
