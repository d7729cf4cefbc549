/*
 * Reads the cached directory snapshot for one profile from the repository and returns its nullable
 * result unchanged.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserRepository

class GetCachedUserDirectoryUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(profileId: String): UserDirectorySnapshot? = repository.getCachedDirectory(profileId)
}
