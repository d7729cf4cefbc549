/*
 * Loads a single install operation by id from the repository; a success may hold null, so callers
 * must handle that apart from a failure.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginRepository

class LoadPluginInstallOperationUseCase(
  private val repository: PluginRepository,
) {
  suspend operator fun invoke(operationId: String): AppResult<PluginInstallOperation?> =
    repository.loadInstallOperation(operationId)
}
