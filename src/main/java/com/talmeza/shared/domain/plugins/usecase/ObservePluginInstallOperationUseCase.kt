/*
 * Returns the repository's flow of install updates for one operation id without suspending; each
 * emission is its own AppResult, so failures arrive as stream items.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginRepository
import kotlinx.coroutines.flow.Flow

class ObservePluginInstallOperationUseCase(
  private val repository: PluginRepository,
) {
  operator fun invoke(operationId: String): Flow<AppResult<PluginInstallUpdate>> =
    repository.observeInstallOperation(operationId)
}
