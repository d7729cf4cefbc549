/*
 * Returns the repository's flow of web GUI task stream events without suspending; each event
 * arrives wrapped in its own AppResult.
 */
package com.talmeza.shared.domain.plugins.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginRepository
import kotlinx.coroutines.flow.Flow

class ObservePluginWebGuiTaskUseCase(
  private val repository: PluginRepository,
) {
  operator fun invoke(): Flow<AppResult<PluginNchanStreamEvent>> = repository.observeWebGuiTask()
}
