/*
 * Exposes the read of one log file's content as an invokable use case that forwards the path and
 * line count to the repository.
 */
package com.talmeza.shared.domain.system.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.system.SystemLogContent
import com.talmeza.shared.domain.system.SystemRepository

class GetSystemLogContentUseCase(
    private val repository: SystemRepository
) {
    /**
     * lines is always passed on explicitly, so this default of 400, not the repository's, applies
     * to calls made through here.
     */
    suspend operator fun invoke(path: String, lines: Int = 400): AppResult<SystemLogContent> {
        return repository.getLogFileContent(path, lines)
    }
}
