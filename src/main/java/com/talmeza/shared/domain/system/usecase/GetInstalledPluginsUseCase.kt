/*
 * Wraps the installed-plugin query as an invokable use case that makes one repository call and
 * passes its AppResult through.
 */
package com.talmeza.shared.domain.system.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.system.InstalledPlugin
import com.talmeza.shared.domain.system.SystemRepository

class GetInstalledPluginsUseCase(
    private val repository: SystemRepository
) {
    suspend operator fun invoke(): AppResult<List<InstalledPlugin>> = repository.getInstalledPlugins()
}
