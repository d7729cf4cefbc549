/*
 * Loads the user directory snapshot for one profile through the repository and returns its
 * AppResult, leaving success and failure handling to callers.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserRepository

class GetUserDirectoryUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(profileId: String): AppResult<UserDirectorySnapshot> = repository.loadDirectory(profileId)
}
