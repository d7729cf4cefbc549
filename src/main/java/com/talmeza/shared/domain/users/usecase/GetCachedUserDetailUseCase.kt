/*
 * Looks up a user's detail for one profile in the repository's cache and returns its nullable
 * result unchanged, so callers must handle null.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserRepository

class GetCachedUserDetailUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(
        profileId: String,
        userName: String,
    ): UserDetail? = repository.getCachedDetail(
        profileId = profileId,
        userName = userName,
    )
}
