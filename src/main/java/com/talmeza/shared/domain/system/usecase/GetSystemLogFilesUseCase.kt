/*
 * Wraps the log file listing as an invokable use case that makes one repository call and returns
 * its AppResult untouched.
 */
package com.talmeza.shared.domain.system.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.system.SystemLogFile
import com.talmeza.shared.domain.system.SystemRepository

class GetSystemLogFilesUseCase(
    private val repository: SystemRepository
) {
    suspend operator fun invoke(): AppResult<List<SystemLogFile>> = repository.getLogFiles()
}
