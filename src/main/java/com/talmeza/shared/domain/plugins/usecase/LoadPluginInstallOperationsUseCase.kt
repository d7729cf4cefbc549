/*
 * Lists the install operations the repository reports as a one-time snapshot, returning its
 * AppResult unchanged with no filtering here.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginRepository

class LoadPluginInstallOperationsUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(): AppResult<List<PluginInstallOperation>> =
    repository.loadInstallOperations()
}
