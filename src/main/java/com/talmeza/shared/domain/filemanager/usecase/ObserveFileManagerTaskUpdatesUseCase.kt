/*
 * Exposes the repository's task update stream as is. The call does not suspend, and failures
 * arrive as AppResult items inside the Flow rather than as a return value.
 */
package com.talmeza.shared.domain.filemanager.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import kotlinx.coroutines.flow.Flow

class ObserveFileManagerTaskUpdatesUseCase(
    private val repository: FileManagerRepository,
) {
    operator fun invoke(): Flow<AppResult<FileManagerTaskStreamEvent>> = repository.observeTaskUpdates()
}
